// Stand-in for RongCloud IMLib's RongIMClient: there is no RongCloud server here, so "connecting"
// takes the user id from the token and sent messages are kept in memory in this process, each as
// the bytes its MessageContent.encode() gives, decoded again with its registered type when fetched.
package io.rong.imlib;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

public class RongIMClient {

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** Registered message classes by their @MessageTag value. */
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();

    private static TypingStatusListener typingStatusListener;

    private final List<Record> records = new ArrayList<>();
    private int lastMessageId;
    private String currentUserId;

    static {
        registerBuiltInTypes();
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts afresh, as a new process would: no user connected, no messages, only the built-in
     * message types registered.
     */
    public static void init(Context context, String appKey) {
        // Wipes all stored messages and users, whereas RongCloud's init keeps earlier messages,
        // which it holds in a database on the device.
        synchronized (INSTANCE) {
            INSTANCE.records.clear();
            INSTANCE.lastMessageId = 0;
            INSTANCE.currentUserId = null;
            messageTypes.clear();
            registerBuiltInTypes();
            typingStatusListener = null;
        }
    }

    private static void registerBuiltInTypes() {
        registerMessageType(TextMessage.class);
        registerMessageType(ImageMessage.class);
        registerMessageType(LocationMessage.class);
        registerMessageType(InformationNotificationMessage.class);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        synchronized (INSTANCE) {
            messageTypes.put(tag.value(), type);
        }
    }

    /**
     * The user id is the token's text before its first "@" (the whole token if it has none). An
     * empty token is reported through onTokenIncorrect. Callbacks run before this returns.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        String userId = token == null ? "" : token.trim();
        int at = userId.indexOf('@');
        if (at >= 0) {
            userId = userId.substring(0, at);
        }
        if (userId.isEmpty()) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
        }
        if (callback != null) {
            callback.onSuccess(userId);
        }
        return INSTANCE;
    }

    public synchronized void logout() {
        currentUserId = null;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    /**
     * Stores the message (unless its type's flag says it is not kept) and reports it sent. The
     * callback's onError gets PARAMETER_ERROR for a message without content, conversation type or
     * target id, or whose content type is not registered.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // The callbacks run before this returns, and pushContent and pushData are ignored;
        // RongCloud's client sends through its server, calls back later, and uses pushContent for
        // the push notice shown offline.
        ErrorCode error = store(message);
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(message, error);
        } else {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData, SendMessageCallback callback) {
        Message message = Message.obtain(targetId, type, content);
        ErrorCode error = store(message);
        if (callback != null) {
            if (error != null) {
                callback.onError(message.getMessageId(), error);
            } else {
                callback.onSuccess(message.getMessageId());
            }
        }
        return message;
    }

    private synchronized ErrorCode store(Message message) {
        MessageContent content = message.getContent();
        if (content == null || message.getConversationType() == null
                || message.getTargetId() == null || message.getTargetId().isEmpty()) {
            return ErrorCode.PARAMETER_ERROR;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || messageTypes.get(tag.value()) != content.getClass()) {
            return ErrorCode.PARAMETER_ERROR;
        }
        message.setObjectName(tag.value());
        // Sending is not refused when no user is connected: the message is stored with a null
        // sender, whereas RongCloud's client fails the send with an error code.
        message.setSenderUserId(currentUserId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentTime(System.currentTimeMillis());
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            Record record = new Record();
            record.messageId = ++lastMessageId;
            record.owner = currentUserId;
            record.conversationType = message.getConversationType();
            record.targetId = message.getTargetId();
            record.senderUserId = currentUserId;
            record.direction = Message.MessageDirection.SEND;
            record.objectName = tag.value();
            record.data = content.encode();
            record.sentTime = message.getSentTime();
            records.add(record);
            message.setMessageId(record.messageId);
        }
        return null;
    }

    /**
     * Test hook (the stand-in has no other side): stores content as a message the other side,
     * senderUserId, sent to the current user in the conversation, encoded like a sent message.
     * Returns the stored message.
     */
    public synchronized Message insertIncomingMessage(Conversation.ConversationType type, String targetId,
                                                      String senderUserId, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null || messageTypes.get(tag.value()) != content.getClass()) {
            throw new IllegalArgumentException("message type not registered: " + content.getClass().getName());
        }
        Record record = new Record();
        record.messageId = ++lastMessageId;
        record.owner = currentUserId;
        record.conversationType = type;
        record.targetId = targetId;
        record.senderUserId = senderUserId;
        record.direction = Message.MessageDirection.RECEIVE;
        record.objectName = tag.value();
        record.data = content.encode();
        record.sentTime = System.currentTimeMillis();
        records.add(record);
        return record.toMessage();
    }

    /**
     * Up to count messages of the conversation, newest first, older than oldestMessageId (any
     * value of 0 or less starts from the newest).
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId,
                                                         int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0 && result.size() < count; i--) {
            Record record = records.get(i);
            if (record.isIn(currentUserId, type, targetId)
                    && (oldestMessageId <= 0 || record.messageId < oldestMessageId)) {
                result.add(record.toMessage());
            }
        }
        return result;
    }

    /** The current user's conversations, the one with the newest message first. */
    public synchronized List<Conversation> getConversationList() {
        Map<String, Record> latest = new LinkedHashMap<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            String key = record.conversationType + "/" + record.targetId;
            if (equal(record.owner, currentUserId) && !latest.containsKey(key)) {
                latest.put(key, record);
            }
        }
        List<Conversation> result = new ArrayList<>();
        for (Record record : latest.values()) {
            result.add(new Conversation(record.conversationType, record.targetId,
                    record.toMessage().getContent()));
        }
        return result;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** One stored message: its content as encoded bytes. */
    private static class Record {
        int messageId;
        String owner;
        Conversation.ConversationType conversationType;
        String targetId;
        String senderUserId;
        Message.MessageDirection direction;
        String objectName;
        byte[] data;
        long sentTime;

        boolean isIn(String user, Conversation.ConversationType type, String target) {
            return equal(owner, user) && conversationType == type && targetId.equals(target);
        }

        Message toMessage() {
            Message message = Message.obtain(targetId, conversationType, decode());
            message.setMessageId(messageId);
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(direction);
            message.setObjectName(objectName);
            message.setSentTime(sentTime);
            return message;
        }

        private MessageContent decode() {
            Class<? extends MessageContent> type = messageTypes.get(objectName);
            if (type == null) {
                throw new IllegalStateException("message type not registered: " + objectName);
            }
            try {
                Constructor<? extends MessageContent> constructor = type.getConstructor(byte[].class);
                return constructor.newInstance((Object) data.clone());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot decode " + objectName + " with " + type.getName(), e);
            }
        }
    }

    /**
     * Only PARAMETER_ERROR exists here; RongCloud's ErrorCode has many more codes, for instance
     * for network and connection failures.
     */
    public enum ErrorCode {
        PARAMETER_ERROR
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        /** The token is empty, so no user id can be had from it. */
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    /** Nobody else types in this stand-in, so the listener is kept but never called. */
    public interface TypingStatusListener {
    }
}
