/*
 * Holds the result of a login: error code and message, token, user id, birthday, channel code,
 * certification flag and extra parameters. errorCode starts at -1 until a constructor or
 * setErrorCode sets another value. setToken and setUserId also write their value into the
 * LoginContants singleton, so that shared object tracks the latest token and user id along with
 * this result.
 */
package com.bririnix.baselibrary.entity;

import android.text.TextUtils;

import com.bririnix.baselibrary.constant.LoginContants;

import java.util.HashMap;

public class SdkLoginResult {
    private int errorCode = -1;
    private String errorMesage;
    private String token;
    private String userId;
    private String userBirthday;
    private String channelCode;
    private boolean userCertification;

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    private HashMap<String, String> loginParams;

    /**
     * Leaves errorCode at -1 and sets a fixed failure message.
     */
    public SdkLoginResult() {
        errorMesage = "登录失败";
    }

    /**
     * A null or empty errMsg becomes an empty string, so getErrorMesage returns empty rather than
     * null unless setErrorMesage later stores null. errorCode stays -1.
     */
    public SdkLoginResult(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            errorMesage = errMsg;
        } else {
            errorMesage = "";
        }
    }

    /**
     * Follows the same message rule as the one-argument constructor, with the given code replacing
     * -1.
     */
    public SdkLoginResult(int errorcode, String errMsg) {
        errorCode = errorcode;
        if (!TextUtils.isEmpty(errMsg)) {
            errorMesage = errMsg;
        } else {
            errorMesage = "";
        }
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    /**
     * Updates LoginContants before the local field; a null token is passed to the singleton as
     * well.
     */
    public void setToken(String token) {
        LoginContants.getInstance().setToken(token);
        this.token = token;
    }

    public void setUserId(String userId) {
        LoginContants.getInstance().setUserId(userId);
        this.userId = userId;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Null until setLoginParams is called; the map is stored and returned by reference.
     */
    public HashMap<String, String> getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(HashMap<String, String> loginParams) {
        this.loginParams = loginParams;
    }

    @Override
    public String toString() {
        return "SdkLoginResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", loginParams=" + loginParams +
                '}';
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
