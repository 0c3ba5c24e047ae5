/*
 * Result of creating a recharge order: its numeric ID and its amount, both 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 充值下单结果
 */
public class Entity_Recharge {

    /**
     * chargeId : 充值单ID
     * amount : 充值金额
     */

    private int chargeId;
    private float amount;

    public int getChargeId() {
        return chargeId;
    }

    public float getAmount() {
        return amount;
    }
}
