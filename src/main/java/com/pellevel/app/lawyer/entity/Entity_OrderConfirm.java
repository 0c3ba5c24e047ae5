/*
 * An order waiting for confirmation inside a chat. It has read-only fields; the strings read as ""
 * when absent and the numbers as 0.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 聊天中待确认的订单
 */
public class Entity_OrderConfirm {

    /**
     * orderId : 订单ID
     * orderSn : 订单编号
     * orderType : 服务类型
     * payMoney : 订单金额
     * realName : 合作律师姓名
     * headimgurl : 合作律师头像
     * createdAt : 订单时间
     */

    private int orderId;
    private String orderSn;
    private int orderType;
    /**
     * A float, 0 when absent.
     */
    private float payMoney;
    private String realName;
    private String headimgurl;
    private String createdAt;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn == null? "":orderSn;
    }

    /**
     * 0 when absent.
     */
    public int getOrderType() {
        return orderType;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public String getRealName() {
        return realName == null? "":realName;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }
}
