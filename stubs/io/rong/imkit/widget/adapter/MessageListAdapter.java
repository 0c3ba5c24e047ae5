// Stand-in for RongCloud IMKit's MessageListAdapter: the rows of a conversation. Each row shows the
// sender's name (in place of a portrait) and the view that the message class's registered
// provider makes and binds; a message class without a provider gets its summary as plain text.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * Rows are plain views built in code, with no portrait images. Built-in types such as TextMessage
 * or ImageMessage get no provider unless the app registers one, so they show summaryOf text. IMKit
 * instead inflates its own row layout and registers providers for its built-in types when it
 * starts.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIMessage> messages = new ArrayList<>();

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        messages.clear();
    }

    public void addCollection(Collection<UIMessage> collection) {
        messages.addAll(collection);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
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
        row.setPadding(padding, padding / 2, padding, padding / 2);
        ViewHolder holder = new ViewHolder();
        holder.name = new TextView(context);
        holder.content = new FrameLayout(context);
        row.addView(holder.name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(holder.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTag(holder);
        return row;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, final int position, final UIMessage data) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        final MessageContent content = data.getContent();
        final IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean center = tag != null ? tag.centerInHorizontal() : content instanceof InformationNotificationMessage;
        boolean showName = tag != null ? tag.showPortrait() : !center;

        ((LinearLayout) v).setGravity(center ? Gravity.CENTER_HORIZONTAL
                : data.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);

        final UserInfo sender = RongIM.getInstance().getUserInfo(data.getSenderUserId());
        String name = sender != null ? sender.getName() : data.getSenderUserId();
        holder.name.setVisibility(showName && name != null ? View.VISIBLE : View.GONE);
        holder.name.setText(name);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if (listener != null && sender != null) {
                    listener.onUserPortraitClick(context, data.getConversationType(), sender, data.getTargetId());
                }
            }
        });
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                return listener != null && sender != null
                        && listener.onUserPortraitLongClick(context, data.getConversationType(), sender, data.getTargetId());
            }
        });

        View child;
        if (holder.content.getChildCount() > 0 && holder.contentProvider == provider) {
            child = holder.content.getChildAt(0);
        } else {
            holder.content.removeAllViews();
            child = provider != null ? provider.newView(context, holder.content) : new TextView(context);
            holder.content.addView(child);
            holder.contentProvider = provider;
        }
        if (provider != null) {
            provider.bindView(child, position, content, data);
        } else {
            ((TextView) child).setText(summaryOf(content));
        }
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if ((listener == null || !listener.onMessageClick(context, view, data.getMessage())) && provider != null) {
                    provider.onItemClick(view, position, content, data);
                }
            }
        });
        child.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
                if ((listener == null || !listener.onMessageLongClick(context, view, data.getMessage())) && provider != null) {
                    provider.onItemLongClick(view, position, content, data);
                }
                return true;
            }
        });
    }

    /** The registered provider's summary, else a summary of the built-in message types. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static CharSequence summaryOf(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        } else if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            String poi = ((LocationMessage) content).getPoi();
            return poi == null ? "[位置]" : "[位置] " + poi;
        }
        // A type with no provider and no case above shows its @MessageTag value in brackets, or
        // else its simple class name, so a class tagged "app:Card" shows "[app:Card]". IMKit would
        // use its unknown-message provider instead.
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag != null ? tag.value() : content.getClass().getSimpleName()) + "]";
    }

    private static class ViewHolder {
        TextView name;
        FrameLayout content;
        /** The provider that made the content view; null for the plain summary text. */
        Object contentProvider;
    }
}
