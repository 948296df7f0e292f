/*
 * Lazily created singleton holding a single payment status flag, which starts false and has no
 * synchronization.
 */
package com.bririnix.baselibrary.constant;

public class PayContants {
    private boolean payStatus;


    public static final PayContants getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }


    private static class SingletonHolder {
        private static final PayContants INSTANCE = new PayContants();
    }

}
