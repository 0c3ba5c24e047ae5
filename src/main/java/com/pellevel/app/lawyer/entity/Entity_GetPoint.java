/*
 * One line of the point history: how the points were earned, how many, and when. The strings read
 * as "" when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 积分获取记录
 */
public class Entity_GetPoint {

    /**
     * type : 获取方式
     * point : 积分
     * createdAt : 获取时间
     */

    private String type;
    private int point;
    private String createdAt;

    public String getType() {
        return type == null? "":type;
    }

    /**
     * 0 when absent.
     */
    public int getPoint() {
        return point;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }
}
