/*
 * One change to the promotion balance. The strings read as "" when absent, and the numbers read as
 * 0.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 推广收益（资金变动）记录
 */
public class Entity_MoneyLog {

    /**
     * note : 说明
     * createdAt : 时间
     * type : 变动类型 (1 收入, 2 支出)
     * amount : 变动金额
     * money : 变动后余额
     */

    private String note;
    private String createdAt;
    private int type;
    /**
     * amount is the size of the change and money is the balance after it; both are floats.
     */
    private float amount;
    private float money;

    public String getNote() {
        return note == null? "":note;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }

    public float getMoney() {
        return money;
    }
}
