/*
 * Custom IM message content for a phone consultation invite. The byte constructor parses content
 * and the sender's user object out of JSON, and encode writes them back. Parcel transport only
 * wraps the encoded bytes, so every path goes through the same JSON format.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 电话消息: a lawyer's invitation to a phone consultation. Encoded as JSON together with the
 * sender's user info.
 */
@MessageTag(value = "app:PhoneMsg", flag = MessageTag.ISCOUNTED)
public class PhoneMessage extends MessageContent {
    private String content;

    public PhoneMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // has is checked first because optString would turn a missing key into an empty
            // string. This way a missing content stays null.
            content = json.has("content") ? json.optString("content") : null;
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            // Bytes that are not valid JSON fail construction instead of producing an empty
            // message.
            throw new IllegalArgumentException("not a phone message", e);
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value removes the key, so a null content is left out and decodes
            // back to null.
            json.put("content", content);
            json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole message travels as its encoded JSON, which createFromParcel hands back to the
        // byte constructor.
        dest.writeByteArray(encode());
    }

    public static final Creator<PhoneMessage> CREATOR = new Creator<PhoneMessage>() {
        @Override
        public PhoneMessage createFromParcel(Parcel source) {
            return new PhoneMessage(source.createByteArray());
        }

        @Override
        public PhoneMessage[] newArray(int size) {
            return new PhoneMessage[size];
        }
    };
}
