/*
 * A system message holding only a title and a time, each read back as "" when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 系统消息
 */
public class Entity_MsgSystem {

    /**
     * title : 标题
     * createdAt : 时间
     */

    private String title;
    private String createdAt;

    public String getTitle() {
        return title == null? "":title;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }
}
