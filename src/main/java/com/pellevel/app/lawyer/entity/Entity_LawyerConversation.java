package com.pellevel.app.lawyer.entity;

/**
 * 沟通过的律师
 */
public class Entity_LawyerConversation {

    /**
     * lawyerId : 律师ID
     * name : 名称
     * headimgurl : 头像
     */

    private int lawyerId;
    private String name;
    private String headimgurl;

    public int getLawyerId() {
        return lawyerId;
    }

    public String getName() {
        return name == null? "":name;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }
}
