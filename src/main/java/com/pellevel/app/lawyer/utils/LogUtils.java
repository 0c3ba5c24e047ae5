/*
 * Sends error logging through the Logger library, with one switch, set at init, that turns all of
 * its output on or off.
 */
package com.pellevel.app.lawyer.utils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 日志工具类, 经由 Logger 输出
 */
public class LogUtils {

    /**
     * 初始化 Logger; isLoggable 为 false 时不输出任何日志(Logger 的直接调用也一样)
     */
    public static void init(final boolean isLoggable) {
        // Cleared first so that calling init again does not print every line twice.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isLoggable;
            }
        });
    }

    public static void e(String tag, String msg) {
        // msg goes in as the argument to "%s", so a percent sign inside it is printed as is
        // instead of being read as a format specifier.
        Logger.t(tag).e("%s", msg);
    }
}
