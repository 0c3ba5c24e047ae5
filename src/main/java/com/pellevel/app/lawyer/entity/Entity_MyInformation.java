/*
 * The current user's profile and account summary. The strings read as "" when absent and the ints
 * read as 0.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 我的信息
 */
public class Entity_MyInformation {

    /**
     * id : 用户ID
     * name : 昵称
     * headimgurl : 头像
     * sex : 性别 (1 男, 其他 女)
     * amount : 余额，如 "12.50"
     * point : 积分
     * coupon : 优惠券数量
     * isAgent : 推广状态 (0 审核中, 1 通过, 2 未通过, 3 未申请)
     */

    private int id;
    private String name;
    private String headimgurl;
    private int sex;
    /**
     * Text such as "12.50", not a number. Its getter gives "" when absent, and a numeric parse
     * rejects that.
     */
    private String amount;
    private int point;
    private int coupon;
    /**
     * An absent value reads as 0, the under-review state, not 3 for never applied.
     */
    private int isAgent;

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null? "":name;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getAmount() {
        return amount == null? "":amount;
    }

    public int getPoint() {
        return point;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getIsAgent() {
        return isAgent;
    }
}
