/*
 * One order in the user's order list. Only the lawyer id and the new-reply count can be changed on
 * an item after it is read.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 我的订单
 */
public class Entity_MyOrder {

    /**
     * orderId : 订单ID
     * orderSn : 订单编号
     * orderType : 服务类型 (1 图文咨询 … 8 充值, 9 红包)
     * status : 订单状态 (0 待付款, 1 进行中, 2 待评价, 3 已完成)
     * payMoney : 订单金额
     * lawyerId : 合作律师ID
     * realName : 合作律师姓名
     * headimgurl : 合作律师头像
     * createdAt : 订单时间
     * isAlone : 是否指定律师
     * isRecvie : 律师是否已接单
     * replyCount : 回复数
     * newReplyCount : 新回复数
     */

    private int orderId;
    private String orderSn;
    private int orderType;
    /**
     * An absent status reads as 0, the awaiting-payment case.
     */
    private int status;
    /**
     * A float, 0 when absent.
     */
    private float payMoney;
    private int lawyerId;
    private String realName;
    private String headimgurl;
    private String createdAt;
    private int isAlone;
    private int isRecvie;
    private int replyCount;
    /**
     * Counted apart from replyCount; neither count is derived from the other here.
     */
    private int newReplyCount;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn == null? "":orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    /**
     * Lets a caller fill in the lawyer on an item it already holds.
     */
    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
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

    public int getIsAlone() {
        return isAlone;
    }

    public int getIsRecvie() {
        return isRecvie;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getNewReplyCount() {
        return newReplyCount;
    }

    /**
     * Lets a caller change the new-reply count on the item it holds without fetching the list
     * again.
     */
    public void setNewReplyCount(int newReplyCount) {
        this.newReplyCount = newReplyCount;
    }
}
