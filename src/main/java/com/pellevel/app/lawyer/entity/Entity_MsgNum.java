/*
 * Wraps one unread count, which reads as 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 未读消息数量
 */
public class Entity_MsgNum {

    private int num;

    public int getNum() {
        return num;
    }
}
