/*
 * Carries the result of placing a payment order: the order number, the pay method, the pay status
 * and the payload handed to the payment SDK. Every getter turns a missing value into an empty
 * string, so callers can compare or display each field without a null check.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 支付下单结果
 */
public class Entity_PayOrder {

    /**
     * orderSn : 订单编号
     * payType : 支付方式 (wxPay, alipay, balance)
     * payStatus : 支付状态 ("0" 未支付, 其他 已支付)
     * payData : 交给支付SDK的数据：微信为JSON对象字符串，支付宝为订单信息字符串
     */

    private String orderSn;
    private String payType;
    private String payStatus;
    private String payData;

    public String getOrderSn() {
        return orderSn == null? "":orderSn;
    }

    public String getPayType() {
        return payType == null? "":payType;
    }

    public String getPayStatus() {
        return payStatus == null? "":payStatus;
    }

    public String getPayData() {
        return payData == null? "":payData;
    }
}
