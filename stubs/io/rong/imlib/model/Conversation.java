// Stand-in for RongCloud IMLib's Conversation: a conversation with its newest message.
package io.rong.imlib.model;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    private final MessageContent latestMessage;

    public Conversation(ConversationType conversationType, String targetId, MessageContent latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    /**
     * Only two types here; RongCloud's enum also has GROUP, CHATROOM, SYSTEM and others.
     */
    public enum ConversationType {
        PRIVATE, DISCUSSION
    }
}
