/*
 * A lawyer's reply to a consultation order: the lawyer's ID, name, avatar address, reply text and
 * reply time. The string getters return an empty string in place of null, and lawyerId is 0 when
 * absent.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 律师对咨询订单的回复
 */
public class OrderReplyBean02 {

    /**
     * lawyerId : 回复律师ID
     * realName : 律师姓名
     * headimgurl : 律师头像
     * answer : 回复内容
     * time : 回复时间
     */

    private int lawyerId;
    private String realName;
    private String headimgurl;
    private String answer;
    private String time;

    public int getLawyerId() {
        return lawyerId;
    }

    public String getRealName() {
        return realName == null? "":realName;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public String getAnswer() {
        return answer == null? "":answer;
    }

    public String getTime() {
        return time == null? "":time;
    }
}
