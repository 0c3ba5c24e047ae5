/*
 * Summarises an agent's promotion: the number of referred users, total earnings, the withdrawable
 * balance and the QR code image address. The numeric fields are 0 when absent, and qrCode reads as
 * "" instead of null.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 推广信息
 */
public class Entity_PromotionInfo {

    /**
     * users : 推广人数
     * totalMoney : 累计收益
     * money : 可提现金额
     * qrCode : 推广二维码图片地址
     */

    private int users;
    private float totalMoney;
    private float money;
    private String qrCode;

    public int getUsers() {
        return users;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getMoney() {
        return money;
    }

    public String getQrCode() {
        return qrCode == null? "":qrCode;
    }
}
