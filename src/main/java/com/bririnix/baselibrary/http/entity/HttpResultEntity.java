/*
 * Carries the result of a network request: a status, an error code that is 0 unless set, and the
 * response body as text.
 */
package com.bririnix.baselibrary.http.entity;

/**
 * 功    能：网络请求结果
 */
public class HttpResultEntity {
    private int status;
    private int errorCode = 0;
    private String resultStr;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getResultStr() {
        return resultStr;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }
}
