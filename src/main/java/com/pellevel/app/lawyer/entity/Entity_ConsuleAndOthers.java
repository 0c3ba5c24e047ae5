/*
 * The result of placing an order: the order id and the amount still to pay.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 下单结果（咨询、顾问、合同、文书、随行律师、打官司）
 */
public class Entity_ConsuleAndOthers {

    /**
     * orderId : 订单ID
     * amount : 需支付金额，大于0时需发起支付
     */

    private int orderId;
    /**
     * A float that reads as 0.0 when absent, the case where no payment is started.
     */
    private float amount;

    public int getOrderId() {
        return orderId;
    }

    public float getAmount() {
        return amount;
    }
}
