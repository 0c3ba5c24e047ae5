/*
 * A carousel banner with read-only fields. The strings read as "" when absent and the ints read as
 * 0.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 轮播图
 */
public class Entity_Banner {

    /**
     * image : 图片地址
     * action : 点击动作 (1 打开链接, 2 律师详情, 3 律师个人展示区)
     * url : 链接地址
     * actionId : 动作对象ID（律师ID）
     */

    private String image;
    private int action;
    private String url;
    private int actionId;

    public String getImage() {
        return image == null? "":image;
    }

    /**
     * An absent action reads as 0, which none of the listed actions use.
     */
    public int getAction() {
        return action;
    }

    public String getUrl() {
        return url == null? "":url;
    }

    public int getActionId() {
        return actionId;
    }
}
