/*
 * Holds one day's point total, which reads as 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 今日积分记录
 */
public class Entity_DayPoints {

    /**
     * point : 积分
     */

    private int point;

    public int getPoint() {
        return point;
    }
}
