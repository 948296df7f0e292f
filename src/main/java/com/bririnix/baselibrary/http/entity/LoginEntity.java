/*
 * Login reply: a result code, an error message, and the user's id, token, birthday, certification
 * flag and channel code.
 */
package com.bririnix.baselibrary.http.entity;

public class LoginEntity {
    /**
     * The code is kept as a String, so callers compare text rather than numbers.
     */
    private String code;
    /**
     * Has a setter but no getter, so it is visible only through toString.
     */
    private String errorMsg;
    private String userId;
    private String token;
    /**
     * Stored as text exactly as set; this class does not parse or check its format.
     */
    private String userBirthday;
    /**
     * Stays false until setUserCertification(true) is called.
     */
    private boolean userCertification;
    private String channelCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public String toString() {
        // Prints every field, including errorMsg and the token, with unset strings shown as 'null'
        // inside quotes.
        return "LoginEntity{" +
                "code='" + code + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", userBirthday='" + userBirthday + '\'' +
                ", userCertification=" + userCertification +
                ", channelCode='" + channelCode + '\'' +
                '}';
    }
}
