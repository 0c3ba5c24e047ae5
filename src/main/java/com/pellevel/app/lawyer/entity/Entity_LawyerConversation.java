/*
 * One conversation with a lawyer: who the lawyer is, plus the last message and its time. Every
 * string reads as "" when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 沟通过的律师
 */
public class Entity_LawyerConversation {

    /**
     * lawyerId : 律师ID
     * name : 名称
     * headimgurl : 头像
     * content : 最后一条消息
     * createdAt : 最后一条消息的时间
     */

    private int lawyerId;
    private String name;
    private String headimgurl;
    private String content;
    private String createdAt;

    /**
     * 0 when absent.
     */
    public int getLawyerId() {
        return lawyerId;
    }

    public String getName() {
        return name == null? "":name;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public String getContent() {
        return content == null? "":content;
    }

    /**
     * Kept as the text that arrived; nothing here parses it as a time.
     */
    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }
}
