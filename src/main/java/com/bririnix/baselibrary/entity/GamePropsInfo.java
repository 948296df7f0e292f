/*
 * Carries the details of one item order: server, item id, name, price, quantity and description,
 * role data, extend data and the game's order id. Every String field starts as an empty string
 * rather than null, price starts at 0 and quantity at 1, so a fresh object can be read without
 * null checks. IMCHInterface.showPayView takes an instance of it as its payment input.
 */
package com.bririnix.baselibrary.entity;

public class GamePropsInfo {

    private String serverId = "";
    private String propsId = "";
    private String propsName = "";
    /**
     * Whole-number price in hundredths of the display unit, since getPropsPriceAtYuan multiplies
     * it by 0.01.
     */
    private int propsPrice = 0;
    /**
     * Defaults to 1, so an unset quantity reads as one item.
     */
    private int propsNumber = 1;
    private String propsDesc = "";
    private String roleId = "";
    private String roleName = "";
    private String roleLevel = "";
    private String serverName = "";
    private String extend = "";
    private String gameOrderId = "";

    public String getGameOrderId() {
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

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

    public String getPropsName() {
        return propsName;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public int getPropsPrice() {
        return propsPrice;
    }

    /**
     * Turns propsPrice into a two-decimal string: 1999 becomes 19.99 and 5 becomes 0.05. The
     * double product is narrowed to float before formatting. String.format uses the default
     * locale, so some locales print a comma as the separator.
     */
    public String getPropsPriceAtYuan() {
        float p = (float) (propsPrice * .01);
        return String.format("%.2f", p);
    }

    public void setPropsPrice(int propsPrice) {
        this.propsPrice = propsPrice;
    }

    public int getPropsNumber() {
        return propsNumber;
    }

    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getPropsId() {
        return propsId;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public String getPropsDesc() {
        return propsDesc;
    }

    public void setPropsDesc(String propsDesc) {
        this.propsDesc = propsDesc;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        // Prints serverName under the label gameServer and serverId under the label zoneId, so log
        // output does not match the field names. roleId, roleName, roleLevel and gameOrderId are
        // left out.
        return "GamePropsInfo" +
                "{" +
                "" +
                ", extend='" + extend + '\'' +
                ", gameServer='" + serverName + '\'' +
                ", propsName='" + propsName + '\'' +
                ", propsDesc='" + propsDesc + '\'' +
                ", propsPrice=" + propsPrice +
                ", propsNumber=" + propsNumber +
                ", zoneId='" + serverId + '\'' +
                ", propsId='" + propsId + '\'' +
                '}';
    }
}
