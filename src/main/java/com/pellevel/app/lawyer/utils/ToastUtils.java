/*
 * Shows a short toast from any thread, posting it to the main looper when the caller is elsewhere.
 */
package com.pellevel.app.lawyer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    /**
     * 显示短时 Toast. Some callers run on worker threads (image uploads), so the toast is posted
     * to the main thread when called from elsewhere.
     */
    public static void showToast(final Context context, final String msg) {
        // On a thread without a looper, myLooper() is null; that also differs from the main
        // looper, so the toast takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
