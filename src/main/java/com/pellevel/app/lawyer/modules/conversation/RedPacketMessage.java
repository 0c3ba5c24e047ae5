/*
 * Custom IM message content for a red packet in a chat. obtain builds an outgoing message from
 * four strings. The byte constructor decodes a received message from JSON, including the sender's
 * user info. encode writes the same keys back, and parcelling wraps the encoded bytes, so both
 * directions share one format.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * 红包消息: a red packet (service fee) in a chat. extra is an Entity_RedExtra as JSON (order id,
 * amount, creation time); isPay "1" means paid. Encoded as JSON together with the sender's user info.
 */
@MessageTag(value = "app:RedPacketMsg", flag = MessageTag.ISCOUNTED)
public class RedPacketMessage extends MessageContent {
    private String content;
    private String remark;
    private String isPay;
    private String extra;

    /**
     * Private so that outgoing messages are created through obtain. No user info is set on this
     * path.
     */
    private RedPacketMessage() {
    }

    public RedPacketMessage(byte[] data) {
        super(data);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Each key is read only when present, so an absent key decodes to null rather than to
            // optString's empty string.
            content = json.has("content") ? json.optString("content") : null;
            remark = json.has("remark") ? json.optString("remark") : null;
            isPay = json.has("isPay") ? json.optString("isPay") : null;
            extra = json.has("extra") ? json.optString("extra") : null;
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a red packet message", e);
        }
    }

    /**
     * extra is taken as an already serialized string and stored as is, without being parsed or
     * checked.
     */
    public static RedPacketMessage obtain(String content, String remark, String isPay, String extra) {
        RedPacketMessage message = new RedPacketMessage();
        message.content = content;
        message.remark = remark;
        message.isPay = isPay;
        message.extra = extra;
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public String getIsPay() {
        return isPay;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
            // Null fields drop out of the JSON because put with null removes the key. The decoder
            // then turns them back into null.
            json.put("remark", remark);
            json.put("isPay", isPay);
            json.put("extra", extra);
            json.put("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<RedPacketMessage> CREATOR = new Creator<RedPacketMessage>() {
        @Override
        public RedPacketMessage createFromParcel(Parcel source) {
            // createByteArray reads back exactly the array that writeToParcel wrote, and the JSON
            // constructor decodes it.
            return new RedPacketMessage(source.createByteArray());
        }

        @Override
        public RedPacketMessage[] newArray(int size) {
            return new RedPacketMessage[size];
        }
    };
}
