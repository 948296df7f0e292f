/*
 * Holds a game role's data as strings: id, name, balance, leval, VIP level, zone id and name,
 * guild, submit type and roleCombat. Each field starts as an empty string, so unset values read as
 * empty rather than null. IMCHInterface.submitRoleInfo takes an instance of it.
 */
package com.bririnix.baselibrary.entity;

public class RolesInfo {
    /**
     * The fields have package access, so code in the entity package can read or write them
     * directly, without the accessors.
     */
    String roleId = "";
    String roleName = "";
    String balance = "";
    /**
     * The accessors and toString all keep the leval spelling, so callers must use getLeval and
     * setLeval.
     */
    String leval = "";
    String vipLevel = "";
    String zoneId = "";
    String zoneName = "";
    String guildName = "";
    String submitType = "";
    String roleCombat = "";

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLeval() {
        return leval;
    }

    public void setLeval(String leval) {
        this.leval = leval;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getRoleCombat() {
        return roleCombat;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, each value in quotes.
        return "RolesInfo{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", balance='" + balance + '\'' +
                ", leval='" + leval + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", zoneName='" + zoneName + '\'' +
                ", guildName='" + guildName + '\'' +
                ", submitType='" + submitType + '\'' +
                ", roleCombat='" + roleCombat + '\'' +
                '}';
    }
}
