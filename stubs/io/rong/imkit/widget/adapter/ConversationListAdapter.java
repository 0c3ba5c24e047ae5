// Stand-in for RongCloud IMKit's ConversationListAdapter: the current user's conversations, each
// row showing the other side's name and the newest message's summary. The rows are read from
// the stand-in RongIMClient when the adapter is made and on every notifyDataSetChanged.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
        load();
    }

    private void load() {
        conversations.clear();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            UserInfo userInfo = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            String title = userInfo != null ? userInfo.getName() : conversation.getTargetId();
            conversations.add(new UIConversation(conversation, title));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        load();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.addView(new TextView(context));
        row.addView(new TextView(context));
        return row;
    }

    /**
     * Each row shows only the title and the summary, whereas IMKit's rows also show the portrait,
     * the time and the unread count.
     */
    protected void bindView(View v, int position, UIConversation data) {
        LinearLayout row = (LinearLayout) v;
        ((TextView) row.getChildAt(0)).setText(data.getUIConversationTitle());
        ((TextView) row.getChildAt(1)).setText(data.getMessageContent() == null ? ""
                : MessageListAdapter.summaryOf(data.getMessageContent()));
    }
}
