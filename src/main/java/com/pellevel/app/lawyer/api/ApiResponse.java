/*
 * Holds the code, message and generic data payload that Gson fills from the JSON fields of the
 * same names. getMessage turns a missing message into an empty string, while data stays null when
 * absent. toString logs code and message and adds the payload only for codes it treats as success.
 */
package com.pellevel.app.lawyer.api;

import com.google.gson.annotations.SerializedName;
import com.pellevel.app.lawyer.utils.LogUtils;

public class ApiResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public T getData() {
        return data;
    }


    @Override
    public String toString() {

        StringBuffer buffer;
        // Codes 200 and 101 count as success here; only then is the payload appended, after the
        // log call, so the log never shows the data.
        if (code == 200 || code == 101) {
            buffer = new StringBuffer();
            buffer.append("code=").append(code).append(" message=").append(message);
            LogUtils.e("ApiResponse>>>>>>>code==200", buffer.toString());
            if (data != null) {
                buffer.append(" Data:").append(data.toString());
            }
        } else {
            buffer = new StringBuffer();
            buffer.append("code=").append(code).append(" message=").append(message);
            LogUtils.e("ApiResponse>>>>>>>code！=200", buffer.toString());
        }
        return buffer.toString();
    }
}
