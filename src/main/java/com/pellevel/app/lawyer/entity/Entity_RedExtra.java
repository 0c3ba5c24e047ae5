/*
 * Holds the order ID, amount and creation time that a red packet message carries as JSON in its
 * extra. Unlike Entity_RedPacket, the ID and the amount are strings here. Each getter returns ""
 * for null, so an extra that lacks a field still yields a non-null value.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 红包消息的附加信息，以JSON存放在红包消息的 extra 中
 */
public class Entity_RedExtra {

    /**
     * orderId : 红包订单ID（数字字符串）
     * amount : 红包金额
     * createdAt : 发送时间，如 "2018-06-01 12:00:00"
     */

    private String orderId;
    private String amount;
    private String createdAt;

    public String getOrderId() {
        return orderId == null? "":orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount == null? "":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
