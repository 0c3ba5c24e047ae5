/*
 * Callback pair that receives either a result of type T or an error code with a message.
 */
package com.pellevel.app.lawyer.callback;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(int code, String msg);

}
