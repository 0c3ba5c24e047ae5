/*
 * Carries a single order count. num has no setter here and reads as 0 until it is filled.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 订单数量
 */
public class Entity_OrderNum {

    private int num;

    public int getNum() {
        return num;
    }
}
