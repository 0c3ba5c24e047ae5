// Stand-in for the QQ SDK's Tencent: there is no QQ here, so sharing does nothing. An outcome can
// still be delivered as QQ would, through the caller's onActivityResult with request code 10103:
// RESULT_OK completes (or fails, if the data has a non-zero int "key_error_code", with
// "key_error_msg" and "key_error_detail"), any other result code cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final int REQUEST_QQ_SHARE = 10103;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Does nothing and never calls the listener, whereas the real SDK opens QQ and reports the
     * outcome later through onActivityResult.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    }

    /**
     * Returns whether the result was a QQ share's. The completed response is the JSON in the
     * data's "key_response" string, or an empty JSON object.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_QQ_SHARE || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return true;
        }
        int errorCode = data == null ? 0 : data.getIntExtra("key_error_code", 0);
        if (errorCode != 0) {
            listener.onError(new UiError(errorCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        try {
            listener.onComplete(response == null ? new JSONObject() : new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "response is not JSON", response));
        }
        return true;
    }
}
