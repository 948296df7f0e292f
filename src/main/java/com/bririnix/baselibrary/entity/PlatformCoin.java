/*
 * Describes one platform coin for a user: its zone, name, the amount held, the isCanChange flag
 * and extra info. zoneId starts as "1", coinNumber as 0 and isCanChange as false, while propsName
 * and extrainfo stay null until they are set.
 */
package com.bririnix.baselibrary.entity;

public class PlatformCoin {
    /**
     * Defaults to "1" rather than empty, unlike the zone and server fields in the other entities.
     */
    private String zoneId = "1";
    // 当前钱币的名称
    private String propsName;
    // 用户所拥有的钱币数量
    private int coinNumber = 0;
    /**
     * Read through isCanChange() and written through setCanChange(), following the boolean
     * property naming pattern.
     */
    private boolean isCanChange = false;
    //当前钱币的额外信息
    private String extrainfo;

    public int getCoinNumber() {
        return coinNumber;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    public void setCanChange(boolean canChange) {
        isCanChange = canChange;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    @Override
    public String toString() {
        return "PlatformCoin{" +
                "zoneId='" + zoneId + '\'' +
                ", propsName='" + propsName + '\'' +
                ", coinNumber=" + coinNumber +
                ", isCanChange=" + isCanChange +
                ", extrainfo='" + extrainfo + '\'' +
                '}';
    }
}
