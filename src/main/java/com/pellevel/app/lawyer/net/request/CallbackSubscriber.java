/*
 * RxJava Observer that forwards each emitted item to a ResultCallback's onSuccess and turns errors
 * into numeric codes for onError. Network timeouts, connection and unknown-host failures and
 * malformed JSON map to fixed codes (1000, 1001, 1020). A message written as "code#msg", as
 * ApiException builds it, is split back into its code and text, and anything else becomes 1003
 * with an empty message.
 */
package com.pellevel.app.lawyer.net.request;

import com.google.gson.stream.MalformedJsonException;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

public class CallbackSubscriber<T> implements Observer<T> {

    private ResultCallback callback;
    private Disposable disposable;

    public CallbackSubscriber(ResultCallback tResultCallback) {
        callback = tResultCallback;
    }


    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;

    }

    @Override
    public void onNext(T t) {
        // With a null callback, each emitted item is dropped.
        if (callback != null)
            callback.onSuccess(t);

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof CompositeException) {
            List<Throwable> throwables = ((CompositeException) e).getExceptions();
            // Each cause is reported on its own, so one CompositeException can call the callback's
            // onError several times.
            for (Throwable throwable : throwables) {
                if (throwable instanceof SocketTimeoutException) {
                    callback.onError(1000, "");
                } else if (throwable instanceof ConnectException) {
                    callback.onError(1001, "");
                } else if (throwable instanceof UnknownHostException) {
                    callback.onError(1001, "");
                } else if (throwable instanceof MalformedJsonException) {
                    callback.onError(1020, "");
                } else {
                    // Any other cause (a server or parse error) is reported as a single error is.
                    onError(throwable);
                }
            }
        } else {
            int errorCode;
            String message = e.getMessage();
            // "401#expired" gives code 401 and text "expired"; "500#" splits to just "500", so the
            // text becomes "500"; a non-numeric part before the '#' makes parseInt throw.
            if (message != null && message.contains("#")) {
                errorCode = Integer.parseInt(message.split("#")[0]);
                if (message.split("#").length > 1) {
                    callback.onError(errorCode, message.split("#")[1]);
                } else {
                    callback.onError(errorCode, message.split("#")[0]);
                }
            } else {
                errorCode = 1003;
                callback.onError(errorCode, "");
            }
            LogUtils.e("", errorCode + message);
        }


    }

    @Override
    public void onComplete() {

    }
}
