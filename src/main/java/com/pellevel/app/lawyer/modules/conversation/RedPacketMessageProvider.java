/*
 * Renders RedPacketMessage items in a RongIM conversation and shows whether each packet is paid.
 * newView inflates the row and tags it with a RedPacketViewHolder. bindRedPacket fills the title
 * and remark from the message direction and content. If the message is not marked paid, it parses
 * the order id from the message's JSON extra and asks ApiClient for the order details. The
 * asynchronous reply updates the status only if the row still shows the same message, which the
 * holder's messageId tracks. The other overrides pass their arguments to same-shaped helpers.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_OrderDetails;
import com.pellevel.app.lawyer.entity.Entity_RedExtra;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 红包消息
 */
@ProviderTag(messageContent = RedPacketMessage.class, showPortrait = true, centerInHorizontal = false, showProgress = true)
public class RedPacketMessageProvider extends IContainerItemProvider.MessageProvider<RedPacketMessage> {
    /**
     * bindRedPacket uses this for ApiClient and UserKeeper, so a row must have been created by
     * newView in this instance before it is bound.
     */
    public Context context;

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_redpackage_message, null);
        RedPacketViewHolder viewHolder = new RedPacketViewHolder();
        viewHolder.titleView = (TextView) view.findViewById(R.id.textView1);
        viewHolder.remarkView = (TextView) view.findViewById(R.id.textView2);
        viewHolder.imageView = view.findViewById(R.id.rc_img);
        // The status text lives in the view with id rc_content and starts out showing the pending
        // or paid wording set below.
        viewHolder.statusView = (TextView) view.findViewById(R.id.rc_content);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RedPacketMessage content, UIMessage message) {
        bindRedPacket(v, position, content, message);
    }

    @Override
    public Spannable getContentSummary(RedPacketMessage content) {
        return buildSummary(content);
    }

    @Override
    public void onItemClick(View view, int position, RedPacketMessage content, UIMessage message) {
        handleItemClick(view, position, content, message);
    }

    @Override
    public void onItemLongClick(View view, int position, RedPacketMessage content, UIMessage message) {
        handleItemLongClick(view, position, content, message);
    }

    /**
     * Runs on every bind, including recycled rows. Each bind of an unpaid packet therefore issues
     * a new order-details request.
     */
    public void bindRedPacket(View v, int position, RedPacketMessage content, UIMessage message) {
        RedPacketViewHolder viewHolder = (RedPacketViewHolder) v.getTag();
        // This is recorded before the request starts so the callback can tell whether the row has
        // since been rebound to another message.
        viewHolder.messageId = message.getMessageId(); // 该行当前显示的消息
        // Both directions show the same remark; only the title wording differs.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            viewHolder.titleView.setText("律师，辛苦了");
            viewHolder.remarkView.setText(content.getRemark());
        } else {
            viewHolder.titleView.setText("律师不易，请支持一下");
            viewHolder.remarkView.setText(content.getRemark());
        }
        LogUtils.e("RedPacketMessageProvider", "IsPay=" + content.getIsPay());
        // Only the exact string "1" counts as paid. Any other value, such as "0", shows the
        // pending text and then queries the server.
        if (content.getIsPay().equals("1")) {
            viewHolder.statusView.setText("已支付");
        } else {
            viewHolder.statusView.setText("等待支付");
            Gson gson = new GsonBuilder().serializeNulls().create();

            // Gson returns null for a null JSON string, and the null check below then skips the
            // request.
            Entity_RedExtra extra = gson.fromJson(content.getExtra(), Entity_RedExtra.class);
            if (extra != null) {
                // The order id must be a decimal string: "42" becomes 42, while a non-numeric
                // value throws NumberFormatException here.
                int orderId = Integer.parseInt(extra.getOrderId());
                // The token is read under the key "api_token". The reply arrives later, after this
                // method has returned.
                ApiClient.getInstance(context).getOrderDetails(UserKeeper.getContent(context, "api_token"), orderId, new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast assumes this callback always delivers an Entity_OrderDetails.
                        Entity_OrderDetails data = (Entity_OrderDetails) object;
                        if (data != null) {
                            LogUtils.e("RedPacketMessageProvider", "status=" + data.getStatus());
                            // A recycled row that now shows another message keeps its status.
                            if (data.getStatus() > 0 && viewHolder.messageId == message.getMessageId()) {
                                // For example, status 2 with a matching message id switches the
                                // row to paid. Status 0, or a row now bound to another id, keeps
                                // the pending text.
                                viewHolder.statusView.setText("已支付");
                            }
                        }

                    }

                    // Errors are ignored, so the row keeps showing the pending text.
                    @Override
                    public void onError(int errorCode, String error) {

                    }
                }));
            }


        }


    }

    /**
     * messageId ties a reused row to the message it currently displays, which the asynchronous
     * callback checks.
     */
    class RedPacketViewHolder {
        TextView titleView;
        TextView remarkView;
        View imageView;
        TextView statusView;
        int messageId;
    }

    /**
     * Wraps getContent as a SpannableString with no spans added.
     */
    public Spannable buildSummary(RedPacketMessage content) {
        return new SpannableString(content.getContent());
    }

    /**
     * Logs the clicked message; neither direction takes any further action.
     */
    public void handleItemClick(View view, int position, RedPacketMessage content, UIMessage message) {
        LogUtils.e("RongIM====onItemClick", message.toString());
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {

        }
    }

    public void handleItemLongClick(View view, int position, RedPacketMessage content, UIMessage message) {

    }

}
