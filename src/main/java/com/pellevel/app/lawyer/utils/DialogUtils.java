/*
 * Builds a ProgressDialog with the given title, message and flags, without showing it.
 */
package com.pellevel.app.lawyer.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框工具类
 */
public class DialogUtils {

    /**
     * 创建进度对话框. The dialog is only built here; callers keep it and call show()/dismiss()
     * themselves around each request.
     */
    public static ProgressDialog createProgressDialog(Context context, String title, String message,
                                                      boolean indeterminate, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        // With cancelable false, the back key does not close the dialog, so the caller must
        // dismiss it after both success and failure.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
