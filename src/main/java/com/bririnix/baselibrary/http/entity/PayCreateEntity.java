/*
 * Reply to creating a payment order: the channelPay flag and the order number are readable by
 * callers. Status, error message and the extra parameter can be set but have no getters here.
 */
package com.bririnix.baselibrary.http.entity;

public class PayCreateEntity {
    private String status;
    private String errorMsg;
    /**
     * False until set, like every boolean field here.
     */
    private boolean channelPay;
    private String orderNo;
    private String extraParam;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isChannelPay() {
        return channelPay;
    }

    public void setChannelPay(boolean channelPay) {
        this.channelPay = channelPay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
