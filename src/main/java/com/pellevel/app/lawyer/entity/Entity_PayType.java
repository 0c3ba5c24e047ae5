/*
 * Describes one payment option offered to the user: its identifier, display title and icon
 * address. Each getter returns an empty string in place of null.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 支付方式
 */
public class Entity_PayType {

    /**
     * name : 支付方式标识 (wxPay, alipay, balance)
     * title : 显示名称
     * logo : 图标地址
     */

    private String name;
    private String title;
    private String logo;

    public String getName() {
        return name == null? "":name;
    }

    public String getTitle() {
        return title == null? "":title;
    }

    public String getLogo() {
        return logo == null? "":logo;
    }
}
