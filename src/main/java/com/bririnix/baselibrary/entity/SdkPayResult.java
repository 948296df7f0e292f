/*
 * Plain holder for a payment outcome: a numeric error code and its message, which stay 0 and null
 * until their setters run.
 */
package com.bririnix.baselibrary.entity;

public class SdkPayResult {
    private int errorCode;
    private String errorMesage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }
}
