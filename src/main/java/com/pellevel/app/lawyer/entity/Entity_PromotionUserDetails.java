/*
 * Details of one referred user: name, registration time, last-login time, recharge count and
 * recharge amount. All five values are kept as strings, even the count and the amount. Every
 * getter maps null to an empty string, so a user with no recharges or no login record still yields
 * non-null text.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 推广用户明细
 */
public class Entity_PromotionUserDetails {

    /**
     * name : 用户名
     * registerTime : 注册时间
     * lastLoginTime : 最近登录时间
     * times : 充值次数
     * money : 充值金额
     */

    private String name;
    private String registerTime;
    private String lastLoginTime;
    private String times;
    private String money;

    public String getName() {
        return name == null? "":name;
    }

    public String getRegisterTime() {
        return registerTime == null? "":registerTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime == null? "":lastLoginTime;
    }

    /**
     * A String because it goes straight into setText, where an int would be read as a resource id.
     */
    public String getTimes() {
        return times == null? "":times;
    }

    public String getMoney() {
        return money == null? "":money;
    }
}
