/*
 * Process-wide holder of the current login session: status, user and channel ids, account, token,
 * device id and raw login parameters. The holder class creates one instance lazily on the first
 * getInstance call. Callers then read and write its fields through plain getters and setters, with
 * no synchronization or validation.
 */
package com.bririnix.baselibrary.constant;

import java.util.HashMap;

public class LoginContants {
    private boolean loginStatus;
    private String userId;
    private String channelUserId;
    private String account;
    private String token;
    private String deviceId;
    /**
     * Raw map with no type parameters; the setter keeps the caller's reference.
     */
    private HashMap loginParams;
    /**
     * Starts false and changes only through setmRepeatCreate.
     */
    private boolean mRepeatCreate = false;


    public static final LoginContants getInstance() {
        return SingletonHolder.INSTANCE;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public HashMap getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(HashMap loginParams) {
        this.loginParams = loginParams;
    }

    public boolean ismRepeatCreate() {
        return mRepeatCreate;
    }

    public void setmRepeatCreate(boolean mRepeatCreate) {
        this.mRepeatCreate = mRepeatCreate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }


    /**
     * Class initialization by the JVM creates INSTANCE once, on first access, without explicit
     * locking.
     */
    private static class SingletonHolder {
        private static final LoginContants INSTANCE = new LoginContants();
    }
}
