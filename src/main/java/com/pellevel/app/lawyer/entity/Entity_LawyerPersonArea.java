/*
 * One post in a lawyer's showcase: author, time, text and images. Every getter returns a non-null
 * value, so a post can be drawn without null checks.
 */
package com.pellevel.app.lawyer.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师个人展示区的一条动态
 */
public class Entity_LawyerPersonArea {

    /**
     * lawyerId : 律师ID
     * realName : 姓名
     * headimgurl : 头像
     * createdAt : 发布时间
     * content : 内容
     * images : 图片地址
     */

    private int lawyerId;
    private String realName;
    private String headimgurl;
    private String createdAt;
    private String content;
    private List<String> images;

    /**
     * 0 when absent.
     */
    public int getLawyerId() {
        return lawyerId;
    }

    public String getRealName() {
        return realName == null? "":realName;
    }

    public String getHeadimgurl() {
        return headimgurl == null? "":headimgurl;
    }

    public String getCreatedAt() {
        return createdAt == null? "":createdAt;
    }

    public String getContent() {
        return content == null? "":content;
    }

    /**
     * A null image list becomes a fresh empty list on each call, so a post without images shows
     * none instead of failing on null.
     */
    public List<String> getImages() {
        return images == null? new ArrayList<String>():images;
    }
}
