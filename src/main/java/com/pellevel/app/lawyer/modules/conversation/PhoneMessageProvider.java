/*
 * Renders PhoneMessage items in a RongIM conversation list and supplies their summary text.
 * newView inflates the row once and stores a PhoneViewHolder as the view tag. bindView,
 * getContentSummary and the two click callbacks each pass their arguments unchanged to a public
 * helper of the same shape. So bindMessage expects only views that came from newView.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellevel.app.lawyer.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 电话消息
 */
@ProviderTag(messageContent = PhoneMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class PhoneMessageProvider extends IContainerItemProvider.MessageProvider<PhoneMessage> {
    /**
     * Holds the Context from the most recent newView call; every inflated row overwrites it.
     */
    public Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        // Inflating with a null parent means the layout params on the root of item_phone_message
        // are not resolved against group.
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_message, null);
        PhoneViewHolder viewHolder = new PhoneViewHolder();
        viewHolder.textView = (TextView) view.findViewById(R.id.textView1);
        viewHolder.imageView = view.findViewById(R.id.rc_img);
        // bindMessage casts this tag back, so a view not created by newView would fail there with
        // ClassCastException.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, PhoneMessage content, UIMessage message) {
        bindMessage(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(PhoneMessage content) {
        return buildSummary(content);
    }

    @Override
    public void onItemClick(View view, int position, PhoneMessage content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, PhoneMessage content, UIMessage message) {
        handleItemLongClick(view, position, content, message);

    }

    /**
     * Reads the cached holder and changes text only for received messages. For sent messages the
     * text view keeps whatever it already shows.
     */
    public void bindMessage(View v, int position, PhoneMessage content, UIMessage message) {
        PhoneViewHolder viewHolder = (PhoneViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
        } else {
            // When getUserInfo is null, the generic invitation wording is used, so the name lookup
            // never dereferences null.
            if (content.getUserInfo() != null) {
                viewHolder.textView.setText(content.getUserInfo().getName() + "向您发起了电话咨询邀请");
            } else {
                viewHolder.textView.setText("对方向您发起了电话咨询邀请");
            }

        }
    }

    /**
     * Caches the views found once in newView, so binding does not repeat findViewById.
     */
    class PhoneViewHolder {
        TextView textView;
        View imageView;
    }

    /**
     * Wraps getContent as a SpannableString with no spans added.
     */
    public Spannable buildSummary(PhoneMessage content) {
        return new SpannableString(content.getContent());
    }

    public void handleItemClick(View view, int position, PhoneMessage content, UIMessage message) {
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {

        }
    }

    public void handleItemLongClick(View view, int position, PhoneMessage content, UIMessage message) {

    }
}
