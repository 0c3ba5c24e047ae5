/*
 * Small static helpers that act on an activity or context: making a window full screen, hiding the
 * soft keyboard, and reading a text file from the app's assets as UTF-8.
 */
package com.pellevel.app.lawyer.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * App 相关工具类
 */
public class AppUtils {

    /**
     * 全屏(隐藏状态栏), 需在 setContentView 之前调用
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 隐藏软键盘
     */
    public static void dismissInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // When no view has focus, the decor view is used, because hideSoftInputFromWindow needs a
        // window token from this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hides the keyboard whether the user or the app opened it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 读取 assets 下的 json 文件(UTF-8). Returns "" when the file cannot be read, so the callers'
     * JSON parsing fails with a JSONException.
     */
    public static String getJsonFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // The bytes are collected whole and decoded once at the end, so a multi-byte character
            // split across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream; a short read just writes the bytes it got.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.e("getJsonFromAssets", fileName + ": " + e);
            return "";
        } finally {
            // The stream is closed on both the success and the failure path. A failing close is
            // ignored because the result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
