/*
 * Result of creating a red packet order: a numeric order ID and an amount, both 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 红包下单结果
 */
public class Entity_RedPacket {

    /**
     * orderId : 红包订单ID
     * amount : 红包金额
     */

    private int orderId;
    private float amount;

    public int getOrderId() {
        return orderId;
    }

    public float getAmount() {
        return amount;
    }
}
