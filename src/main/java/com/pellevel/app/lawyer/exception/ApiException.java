/*
 * Runtime exception whose message packs a code and a text as "code#msg", for example 401 and
 * "expired" give "401#expired"; CallbackSubscriber splits such a message back at the '#'.
 */
package com.pellevel.app.lawyer.exception;

import com.pellevel.app.lawyer.utils.LogUtils;

public class ApiException extends RuntimeException {
    public ApiException(int code, String msg) {
        this(buildMessage(code, msg));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String buildMessage(int code, String msg) {
        String ex = code + "#" + msg;
        LogUtils.e("ApiException>>>>>>>", ex);
        return ex;
    }
}
