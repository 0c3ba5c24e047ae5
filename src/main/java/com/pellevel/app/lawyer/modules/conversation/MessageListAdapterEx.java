/*
 * Extends the IM kit's message list adapter and adds nothing beyond passing the context to the
 * parent constructor.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * The message list adapter ConversationFragmentEx shows its messages with.
 */
public class MessageListAdapterEx extends MessageListAdapter {

    public MessageListAdapterEx(Context context) {
        super(context);
    }
}
