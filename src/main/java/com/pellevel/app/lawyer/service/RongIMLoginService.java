/*
 * Connects the chat client with a chat token and records the chat user id that comes back. The
 * call is asynchronous: startLogin returns at once, and one of the three callbacks runs later.
 */
package com.pellevel.app.lawyer.service;

import android.content.Context;

import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 融云登录: connects to the chat service with the user's chat token.
 */
public class RongIMLoginService {

    /**
     * On success the user's own chat id is stored under "RUserid"; a failure only logs.
     */
    public static void startLogin(Context context, String token) {
        // The application context is captured so the callback does not hold on to a screen that
        // may already be gone when the answer arrives.
        final Context appContext = context.getApplicationContext();
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                UserKeeper.setContent(appContext, "RUserid", userId);
                LogUtils.e("RongIMLoginService", "connected, userId=" + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.e("RongIMLoginService", "connect error " + errorCode);
            }

            // A rejected token is only logged; nothing here fetches a new token or retries.
            @Override
            public void onTokenIncorrect() {
                LogUtils.e("RongIMLoginService", "token incorrect");
            }
        });
    }
}
