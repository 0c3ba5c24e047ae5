/*
 * Has the same fields, types and null handling as Entity_Login, kept as its own class for the
 * WeChat login result.
 */
package com.pellevel.app.lawyer.entity;

/**
 * 微信登录结果
 */
public class Entity_LoginWX {

    /**
     * id : 用户ID
     * api_token : 接口令牌
     * token : 聊天令牌
     * name : 昵称
     * phone : 手机号
     * sex : 性别 (2 女, 其他 男)
     */

    private int id;
    /**
     * Like every string getter here, getApi_token returns "" when the field is absent.
     */
    private String api_token;
    private String token;
    private String name;
    private String phone;
    private int sex;

    public int getId() {
        return id;
    }

    public String getApi_token() {
        return api_token == null? "":api_token;
    }

    public String getToken() {
        return token == null? "":token;
    }

    public String getName() {
        return name == null? "":name;
    }

    public String getPhone() {
        return phone == null? "":phone;
    }

    public int getSex() {
        return sex;
    }
}
