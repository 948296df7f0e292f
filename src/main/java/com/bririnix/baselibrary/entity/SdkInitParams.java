/*
 * Groups the identifiers the SDK is set up with: game app id, SDK app id, key and type, plus a
 * debug flag. The strings start empty and isDebug starts true, so debug stays on unless
 * setDebug(false) is called.
 */
package com.bririnix.baselibrary.entity;

public class SdkInitParams {

    private String gameAppId = "";
    private String sdkAppId = "";
    private String sdkAppKey = "";
    private String sdkAppType = "";

    private boolean isDebug = true;

    public String getGameAppId() {
        return gameAppId;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Paired with isDebug(), following the boolean property naming pattern.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSdkAppKey() {
        return sdkAppKey;
    }

    public void setSdkAppKey(String sdkAppKey) {
        this.sdkAppKey = sdkAppKey;
    }

    public String getSdkAppType() {
        return sdkAppType;
    }

    public void setSdkAppType(String sdkAppType) {
        this.sdkAppType = sdkAppType;
    }


    @Override
    public String toString() {
        // Prints all five fields, including sdkAppKey, after a leading comma.
        return "SdkInitParams" +
                "{" +
                "" +
                ", gameAppId='" + gameAppId + '\'' +
                ", sdkAppId='" + sdkAppId + '\'' +
                ", sdkAppKey='" + sdkAppKey + '\'' +
                ", sdkAppType='" + sdkAppType + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }
}
