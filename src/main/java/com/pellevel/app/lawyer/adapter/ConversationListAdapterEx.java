/*
 * Customizes the chat library's conversation list adapter so that discussion conversations use the
 * REMIND_ONLY unread type, while view creation and every other conversation type pass straight
 * through to the base adapter.
 */
package com.pellevel.app.lawyer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapterEx extends ConversationListAdapter {

    private Context m_context;

    public ConversationListAdapterEx(Context context) {
        super(context);
        m_context = context;
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        // The unread type is changed before super.bindView so that the base class draws the row
        // with it; null data skips the check and is handed on unchanged.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.DISCUSSION))

            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);

        super.bindView(v, position, data);
    }

}
