/*
 * Holds the outcome of a props purchase as two strings, errorStatu and msg; ISdkBuyPropsListener
 * delivers it. Values come from the constructor or the setters and are shown by toString.
 */
package com.bririnix.baselibrary.entity;

public class BuyPropsResult {
    private String errorStatu;
    private String msg;

    /**
     * Stores both values as given; a null is kept and shows as null in toString.
     */
    public BuyPropsResult(String errorStatu, String msg) {
        this.errorStatu = errorStatu;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BuyPropsResult{" +
                "errorStatu='" + errorStatu + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public String getErrorStatu() {
        return errorStatu;
    }

    public void setErrorStatu(String errorStatu) {
        this.errorStatu = errorStatu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
