/*
 * One withdrawal record: the amount, the bank, the application time and the review status. The
 * string getters return "" for null. A missing status reads as 0, which is the same value as 审核中.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 提现记录
 */
public class Entity_PromotionHis {

    /**
     * amount : 提现金额
     * bankName : 银行名称
     * createdAt : 申请时间
     * status : 状态 (0 审核中, 1 通过, 2 拒绝)
     */

    private float amount;
    private String bankName;
    private String createdAt;
    private int status;

    public float getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName == null? "":bankName;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public int getStatus() {
        return status;
    }
}
