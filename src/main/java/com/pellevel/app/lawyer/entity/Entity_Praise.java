/*
 * Carries the like count returned after a like, which is 0 when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 点赞结果
 */
public class Entity_Praise {

    /**
     * praise : 点赞后的点赞数
     */

    private int praise;

    public int getPraise() {
        return praise;
    }
}
