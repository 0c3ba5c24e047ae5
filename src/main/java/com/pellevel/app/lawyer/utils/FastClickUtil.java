/*
 * Process-wide click throttle: one shared timestamp decides whether a click comes too soon after
 * the last accepted one.
 */
package com.pellevel.app.lawyer.utils;

import android.content.Context;

/**
 * 防止快速重复点击
 */
public class FastClickUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static FastClickUtil instance;
    private static long lastClickTime = 0;

    private FastClickUtil() {
    }

    public static synchronized FastClickUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FastClickUtil();
        }
        return instance;
    }

    /**
     * Returns true when the previous click (on any view) was less than 1000 ms ago; otherwise
     * records this click and returns false. The first click is never fast.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Clicks at 0, 500 and 1000 ms give false, true,
        // false, because the one at 1000 ms is measured from 0, not from 500.
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
