/*
 * Integer result codes: top-level codes for SDK events, plus nested groups of per-operation result
 * values.
 */
package com.bririnix.baselibrary.constant;

public class SDKContants {
    public static final int RESULT_SUCCESS = 0;
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAIL = 2;
    public static final int LOGIN_SUCCESS = 3;
    public static final int LOGIN_FAIL = 4;
    public static final int PAY_CREATE_SUCCESS = 5;
    public static final int PAY_CREATE_FAIL = 6;
    public static final int PAY_SUCCESS = 7;
    public static final int PAY_FAIL = 8;
    public static final int UP_ROLE_SUCCESS = 9;
    public static final int UP_ROLE_FAIL = 16;
    /**
     * RESULT_FAIL has the same value 1 as INIT_SUCCESS, so a comparison against one also matches
     * the other.
     */
    public static final int RESULT_FAIL = 1;
    public static final int WAPPAY_RESULT_SUCCESS = 17;
    public static final int WAPPAY_RESULT_FAIL = 18;


    /**
     * The nested classes are non-static, but their constants are still read through the class
     * name, such as SDKContants.PayResult.PAY_FAIL.
     */
    public class InitResult {
        public static final int INIT_SUCCESS = 0;
        public static final int LOGIN_FAIL = -1;
    }

    public class LoginResult {
        public static final int LOGIN_SUCCESS = 0;
        public static final int LOGIN_FAIL = -1;
    }

    /**
     * Zero is success and negative is failure; positive values mark other payment states.
     */
    public class PayResult {
        public static final int PAY_SUCCESS = 0;
        public static final int PAY_FAIL = -1;
        public static final int PAY_ZFB_ING = 1;
        public static final int PAY_ZFB_UNRESULT = 2;
    }
}
