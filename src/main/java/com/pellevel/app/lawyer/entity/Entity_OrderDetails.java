/*
 * The full details of one order. It holds the state, the lawyer, the money split and the request
 * text and images. The strings and lists never come back null, and only the lawyer id can be set
 * afterwards.
 */
package com.pellevel.app.lawyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class Entity_OrderDetails {

    /**
     * orderId : 订单ID
     * orderSn : 订单编号
     * orderType : 服务类型
     * isAlone : 是否指定律师
     * status : 订单状态 (0 待付款, 1 进行中, 2 待评价, 3 已完成)
     * isReceive : 律师是否已接单
     * lawyerId : 合作律师ID
     * realName : 合作律师姓名
     * headimgurl : 合作律师头像
     * totalMoney : 订单金额
     * payMoney : 实付金额
     * couponMoney : 抵扣优惠券
     * point : 抵扣积分
     * createdAt : 订单时间
     * endTime : 电话咨询结束时间，如 "2018-06-01 12:00:00"
     * content : 需求内容
     * images : 图片地址
     */

    private int orderId;
    private String orderSn;
    private int orderType;
    private int isAlone;
    /**
     * An absent status reads as 0, the awaiting-payment case.
     */
    private int status;
    private int isReceive;
    private int lawyerId;
    private String realName;
    private String headimgurl;
    /**
     * totalMoney, payMoney and couponMoney are separate floats, each 0 when absent. No sum or
     * difference between them is computed in this class.
     */
    private float totalMoney;
    private float payMoney;
    private float couponMoney;
    /**
     * An int count of points used, 0 when absent.
     */
    private int point;
    private String createdAt;
    /**
     * Text in the form shown, "" when absent. Nothing here parses it into a time.
     */
    private String endTime;
    /**
     * The request content as a list of strings, not as one string.
     */
    private List<String> content;
    private List<String> images;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn == null? "":orderSn;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getIsAlone() {
        return isAlone;
    }

    public int getStatus() {
        return status;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public int getLawyerId() {
        return lawyerId;
    }

    /**
     * Lets a caller fill in the lawyer on the details it holds.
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

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public float getCouponMoney() {
        return couponMoney;
    }

    public int getPoint() {
        return point;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public String getEndTime() {
        return endTime == null? "":endTime;
    }

    /**
     * A null list becomes a new empty ArrayList on each call, so anything added to it is not kept.
     */
    public List<String> getContent() {
        return content == null? new ArrayList<String>():content;
    }

    /**
     * A caller casts the result to ArrayList: Gson fills the field with an ArrayList, and a
     * missing list comes back as a new ArrayList.
     */
    public List<String> getImages() {
        return images == null? new ArrayList<String>():images;
    }
}
