/*
 * Chat user info with three string fields, each read back as "" when absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 聊天对象的用户信息
 */
public class Entity_ChatUserInfo {

    /**
     * userId : 聊天用户ID，如 "lawyer_12"
     * name : 名称
     * portraitUri : 头像地址
     */

    private String userId;
    private String name;
    private String portraitUri;

    /**
     * An id such as "lawyer_12" is kept whole as one string and is never split into parts here.
     */
    public String getUserId() {
        return userId == null? "":userId;
    }

    public String getName() {
        return name == null? "":name;
    }

    public String getPortraitUri() {
        return portraitUri == null? "":portraitUri;
    }
}
