/*
 * Holds app-wide constants for request codes, paging, the login cache file name, image limits and
 * the exit broadcast action.
 */
package com.pellevel.app.lawyer.constant;

/**
 * 常量信息
 */
public final class MyConstants {

    /**
     * REQUEST_CODE is 1 and RESULT_CODE is 2; the hex literals are plain small integers.
     */
    public static final int REQUEST_CODE = 0x0001;
    public static final int RESULT_CODE = 0x0002;

    //数据加载动画延迟
    public static final int REFRESH_TIME = 1000;
    //单页数据个数
    public static final int PAGE_SIZE = 10;
    public static final int ONLY_PAGE_SIZE = 50;
    //首页
    public static final int FIRST_PAGE = 1;
    //登录信息缓存文件名
    public static final String USER_LOGIN = "user_login.xml";

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    //图像大小
    public static final int IMAGE_SIZE = 500*1024;
    /**
     * Width and height are both 480. IMAGE_SIZE above evaluates to 500 * 1024 = 512000.
     */
    public static final int IMAGE_W = 480;
    public static final int IMAGE_H = 480;

    public static final int OTHER_MONEY = 50000;

    //退出账号广播
    public static final String EXIT_ACTION = "action.exit";
}
