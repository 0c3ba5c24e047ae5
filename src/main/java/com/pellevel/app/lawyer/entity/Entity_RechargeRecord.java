/*
 * One past recharge: amount, payment time and payment method. The string getters return an empty
 * string instead of null, and amount defaults to 0.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 充值记录
 */
public class Entity_RechargeRecord {

    /**
     * amount : 充值金额
     * paidAt : 充值时间
     * payType : 支付方式 (alipay, wxPay)
     */

    private float amount;
    private String paidAt;
    private String payType;

    public float getAmount() {
        return amount;
    }

    public String getPaidAt() {
        return paidAt == null? "":paidAt;
    }

    public String getPayType() {
        return payType == null? "":payType;
    }
}
