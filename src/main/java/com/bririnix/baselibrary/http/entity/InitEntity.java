/*
 * Result of an init request: a status string, flags for whether login and payment are enabled, and
 * an error message.
 */
package com.bririnix.baselibrary.http.entity;

public class InitEntity {
    private String status;
    private boolean loginStatus;
    private boolean payStatus;
    private String errorMsg;

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Both flags are false until a setter runs, so a result that never set them reports login and
     * payment as off.
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so an unset status or errorMsg prints as
        // 'null'.
        return "InitEntity{" +
                "status='" + status + '\'' +
                ", loginStatus=" + loginStatus +
                ", payStatus=" + payStatus +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
