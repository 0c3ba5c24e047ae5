/*
 * Wraps one code string given at construction; getWxcode returns "" instead of null.
 */
package com.pellevel.app.lawyer.entity;

public class Rxbus_WxCode {
    private String wxcode;

    public Rxbus_WxCode(String wxcode) {
        this.wxcode = wxcode;
    }

    public String getWxcode() {
        if (wxcode==null) return "";
        return wxcode;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }
}
