// Stand-in for RongCloud IMLib's MessageContent: the base of every message type. A subclass has a
// @MessageTag, encode() giving its bytes, and a constructor taking those bytes back.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** The attached user as JSON ("id", "name", "portrait"), or null if none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.put("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** The reverse of getJSONUserInfo; null for null. */
    protected UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        Uri portrait = json.has("portrait") ? Uri.parse(json.optString("portrait")) : null;
        return new UserInfo(json.has("id") ? json.optString("id") : null,
                json.has("name") ? json.optString("name") : null, portrait);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
