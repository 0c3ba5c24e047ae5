/*
 * A personal message with its read flag, which is the only field a caller can change.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 我的消息
 */
public class Entity_Msg {

    /**
     * data : 消息内容
     * createdAt : 时间
     * isRead : 是否已读 (0 未读)
     * id : 消息id
     */

    private int id;
    private String data;
    private String createdAt;
    private int isRead;

    public String getData() {
        return data == null? "":data;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public int getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * Lets a caller mark this message as read on the object it holds; 0 means unread.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
