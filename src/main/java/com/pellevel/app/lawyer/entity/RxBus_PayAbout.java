/*
 * Event that carries the outcome of a payment to the page that placed the order. The constructor
 * fixes three values: whether the payment was started on the spot, whether it succeeded, and the
 * order type. payType and payInfo are set afterwards and stay null until their setters run.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 支付结果事件，经 RxBus 发给下单页面
 */
public class RxBus_PayAbout {

    /**
     * isPayNow : 是否为当场发起的支付
     * isPaySuccessFul : 是否支付成功
     * orderType : 订单类型 (1 图文咨询, 2 电话咨询, 3 顾问 … 9 红包)
     * payType : 支付方式 (wxPay, alipay, balance)
     * payInfo : 发起支付处的标记，如 "charge"、"order"、"image"
     */

    private boolean isPayNow;
    private boolean isPaySuccessFul;
    private int orderType;
    private String payType;
    private String payInfo;

    public RxBus_PayAbout(boolean isPayNow, boolean isPaySuccessFul, int orderType) {
        this.isPayNow = isPayNow;
        this.isPaySuccessFul = isPaySuccessFul;
        this.orderType = orderType;
    }

    public boolean isPayNow() {
        return isPayNow;
    }

    public boolean isPaySuccessFul() {
        return isPaySuccessFul;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Returns "" when no tag was set, so receivers can compare it with equals without checking for
     * null.
     */
    public String getPayInfo() {
        return payInfo == null? "":payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
