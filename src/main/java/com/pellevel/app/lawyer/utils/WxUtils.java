/*
 * Reports whether the WeChat package is installed by asking the package manager for its info.
 */
package com.pellevel.app.lawyer.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信相关工具类
 */
public class WxUtils {

    /**
     * 是否安装了微信客户端(com.tencent.mm)
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
