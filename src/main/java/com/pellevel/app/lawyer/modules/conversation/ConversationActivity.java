/*
 * Runs a private chat with one lawyer inside the RongIM kit, with a toolbar for calling, sending a
 * red packet, rating, favouriting and confirming an order. onResume sets the own profile, reads
 * the lawyer's chat id from UserKeeper, derives the numeric lawyerId from it and asks the server
 * for the favourite state. The UserInfoProvider from initView and loadUserInfo keep lawyerUserId,
 * the RongIM user cache and the title in step with server answers. The string lawyerUserId
 * addresses chat messages and the rating and red packet screens, while the int lawyerId goes to
 * server calls and the order and phone screens. Message clicks send images, locations, red packets
 * and phone requests to their own screens, and results come back through onActivityResult.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_ChatUserInfo;
import com.pellevel.app.lawyer.entity.Entity_IsCollected;
import com.pellevel.app.lawyer.entity.Entity_OrderDetails;
import com.pellevel.app.lawyer.entity.Entity_RedExtra;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.consule.ForOneLawyerConsuleWithPhoneActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersDetailsActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.location.AMapLocationActivity;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;

public class ConversationActivity extends BaseActivity implements View.OnClickListener, RongIM.ConversationClickListener, RongIM.LocationProvider {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_redpa)
    TextView tvRedpa;

    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_orderconfirm)
    TextView tvOrderconfirm;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;

    /**
     * Request codes that tell onActivityResult which screen is answering: 1 for order
     * confirmation, 2 for the paid phone consultation opened from a received phone message.
     */
    private int orderRequestCode = 1, phoneConsultRequestCode=2;
    /**
     * Read once in initData and sent with the favourite check and toggle; the red packet dialog
     * reads its own copy from UserKeeper.
     */
    private String apiToken;
    /**
     * Overwritten by the UserInfoProvider and by loadUserInfo's success callback, so it holds the
     * partner id seen last, not only the one read in onResume.
     */
    private String lawyerUserId; //  聊天用户id
    /**
     * Set only in loadUserInfo's success callback; the dialog for a sent red packet takes its name
     * and portrait from here, so it shows the last profile that finished loading.
     */
    private UserInfo currentUserInfo; // 接收到的聊天用户信息
    /**
     * Numeric part of lawyerUserId, derived in onResume; stays 0 until a stored own id lets that
     * code run.
     */
    private int lawyerId;  //lawyer 数据库 用户id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("聊天中...");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All five toolbar buttons share the switch in onClick, which tells them apart by view id.
        tvPhone.setOnClickListener(this);
        tvRedpa.setOnClickListener(this);
        tvEvaluate.setOnClickListener(this);
        tvOrderconfirm.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        apiToken = UserKeeper.getContent(this, "api_token");
        // Both are set on RongIM itself, so map requests and portrait or message clicks from the
        // embedded conversation view arrive at this activity.
        RongIM.setLocationProvider(this);
        RongIM.setConversationClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String RUserid = UserKeeper.getContent(this, "RUserid");// 用户自己的融云id
        // Everything below needs the stored own RongIM id; without it no profile is set, no
        // favourite state is fetched and lawyerId keeps its old value.
        if (RUserid != null) {
            String name = UserKeeper.getContent(this, "name");
            String headimgurl = UserKeeper.getContent(this, "headimgurl");
            // The own profile is both set as current user and put into the kit's cache, so own
            // messages show this name and portrait.
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(RUserid, name, Uri.parse(headimgurl)));
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(RUserid, name, Uri.parse(headimgurl)));
            lawyerUserId = UserKeeper.getContent(this, "lawyerId_rim"); //律师用户id
            // The value passed here is whatever loadUserInfo already held; the profile requested
            // now reaches the cache later from its callback.
            RongIM.getInstance().refreshUserInfoCache(loadUserInfo(lawyerUserId)); //缓存接收到的律师用户信息
            // Takes the text after the first underscore as the number, e.g. "lawyer_42" gives 42;
            // with no underscore indexOf gives -1, so the whole string is parsed, and a
            // non-numeric tail throws NumberFormatException.
            lawyerId = Integer.parseInt(lawyerUserId.substring(lawyerUserId.indexOf("_") + 1));
            // The answer picks the favourite icon; a value other than 0 or 1, or an error, leaves
            // the icon as it is.
            ApiClient.getInstance(this).checkCollected(apiToken, lawyerId, new CallbackSubscriber(new ResultCallback<Entity_IsCollected>() {
                @Override
                public void onSuccess(Entity_IsCollected collected) {
                    if (collected.getIsCollect() == 0) { // 0:未收藏  1：已收藏
                        setCollectIcon(tvCollect, R.mipmap.icon_collect0); // 收藏图标--未收藏
                    } else if (collected.getIsCollect() == 1) {
                        setCollectIcon(tvCollect, R.mipmap.icon_collect1); // 收藏图标---已收藏
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            }));
            RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, lawyerUserId, 0, 10);
        }
    }

    @Override
    protected void initView() {

        LogUtils.e("CurrentUserId()>>>>>>>>initData", RongIM.getInstance().getCurrentUserId());// 登录的用户数据
        // Registered with caching on, so the kit asks only for ids it has not cached yet.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                LogUtils.e("lawyer_RIM_id>>>>>>>>UserInfoProvider", UserKeeper.getContent(ConversationActivity.this, "RUserid")); // 本地的用户id
                // Checked on every lookup, so any id other than the own one becomes lawyerUserId
                // at once, before the server has answered.
                if (!userId.equals(UserKeeper.getContent(ConversationActivity.this, "RUserid"))) { // 不等于用户id
                    lawyerUserId = userId;
                    LogUtils.e("lawyer_RIM_id>>>>>>>>equals", lawyerUserId); // 与之聊天的律师用户id
                }
                return loadUserInfo(userId);
            }
        }, true);
    }

    /**
     * Starts a server request for the profile of userId and returns currentUserInfo at once, that
     * is the profile from an earlier finished request, or null before the first one. The success
     * callback then builds the new UserInfo, puts it into the RongIM cache and may update
     * lawyerUserId and the title.
     */
    private UserInfo loadUserInfo(final String userId) {

        ApiClient.getInstance(this).getChatUserInfo(userId, new CallbackSubscriber(new ResultCallback<Entity_ChatUserInfo>() {
            @Override
            public void onSuccess(Entity_ChatUserInfo chatUserInfo) {
                // An empty requested id skips every update, even when the request succeeded.
                if (!StringUtils.isEmpty(userId)) {
                    currentUserInfo = new UserInfo(userId, chatUserInfo.getName(), Uri.parse(chatUserInfo.getPortraitUri()));
                    // The server's id replaces lawyerUserId unless the own user was requested.
                    if (!userId.equals(UserKeeper.getContent(ConversationActivity.this, "RUserid"))) { // 不等于用户id
                        lawyerUserId = chatUserInfo.getUserId();
                    }
                    if (currentUserInfo != null) {
                        RongIM.getInstance().refreshUserInfoCache(currentUserInfo);
                        // The title changes only for the chat partner, when the returned id
                        // matches the requested one.
                        if (userId.equals(lawyerUserId)) {
                            tvTile.setText(chatUserInfo.getName());// 显示与之聊天的用户name
                        }
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // On failure nothing is cached and currentUserInfo keeps its previous value.
                ToastUtils.showToast(ConversationActivity.this, "用户信息异常");
            }
        }));
        return currentUserInfo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect: // 收藏, 取消收藏
                // Made unclickable until the server answers, so repeated taps cannot send
                // overlapping toggles; both callbacks make it clickable again.
                tvCollect.setClickable(false);
                ApiClient.getInstance(this).collectLawyer(apiToken, lawyerId, new CallbackSubscriber(new ResultCallback<Entity_IsCollected>() {
                    @Override
                    public void onSuccess(Entity_IsCollected collected) {
                        tvCollect.setClickable(true);
                        // The server returns the state after toggling: 1 shows the filled icon, 0
                        // the empty one.
                        if (collected.getIsCollect() == 1) { // 1.收藏, 0.取消
                            setCollectIcon(tvCollect, R.mipmap.icon_collect1);
                            ToastUtils.showToast(ConversationActivity.this, "收藏成功");
                        } else if (collected.getIsCollect() == 0) {
                            setCollectIcon(tvCollect, R.mipmap.icon_collect0);
                            ToastUtils.showToast(ConversationActivity.this, "取消成功");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        tvCollect.setClickable(true);
                        ToastUtils.showToast(ConversationActivity.this, msg);
                    }
                }));

                break;
            case R.id.tv_evaluate:
                Intent intent = new Intent(this, EvaluateLawyerActivity.class);
                intent.putExtra("lawyerId", lawyerUserId);
                startActivity(intent);
                break;
            case R.id.tv_orderconfirm: //确认委托
                Intent intent1 = new Intent(this, ConfirmOrderActivity.class);
                intent1.putExtra("lawyerId", lawyerId);
                // Started for a result, so a returned Intent makes onActivityResult send the
                // agreement message to the lawyer.
                startActivityForResult(intent1, orderRequestCode);
                break;
            case R.id.tv_phone: // 致电律师
                Intent intent2 = new Intent(this, ForOneLawyerConsuleWithPhoneActivity.class);
                intent2.putExtra("lawyerId", lawyerId);
                // Started without a result, so no orderId comes back on this path; only a click on
                // a received phone message uses phoneConsultRequestCode.
                startActivity(intent2);
                break;
            case R.id.tv_redpa: // 发红包
                Intent intent3 = new Intent(this, SendRedPacketActivity.class);
                intent3.putExtra("lawyerId", lawyerUserId);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

    //设置收藏的icon
    private void setCollectIcon(TextView tvCollect, int resID) {
        Drawable collectDrawable = getResources().getDrawable(resID);
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // minimum size first; the icon goes in the top slot, above the label.
        collectDrawable.setBounds(0, 0, collectDrawable.getMinimumWidth(), collectDrawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(null, collectDrawable, null, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of returned data is checked, not resultCode, so any Intent coming back
        // from ConfirmOrderActivity sends the text below.
        if (requestCode == orderRequestCode) {
            if (data != null) {
                TextMessage message = TextMessage.obtain("已同意与律师合作");
                // Addressed to lawyerUserId as a private chat message, with null push content and
                // data; the send callbacks take no action.
                Message myMessage = Message.obtain(lawyerUserId, Conversation.ConversationType.PRIVATE, message);
                RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }else if(requestCode ==phoneConsultRequestCode){
            if (data!=null){
                // A missing orderId reads as 0 and, like any id that is not positive, opens
                // nothing.
                int orderId =  data.getIntExtra("orderId", 0);
                if (orderId>0){
                    Intent intent = new Intent(this, OrdersDetailsActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {

        startLocation();
    }


    /**
     * 用户头像点击事件
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @param targetId
     * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false, false 走 SDK 默认处理逻辑。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // Compares display names, not ids: lawyer details open only when an own name is stored and
        // the clicked user's name differs from it; the numeric id is the text after the first
        // underscore of targetId, as in onResume.
        String userName = UserKeeper.getContent(this, "name");
        if (!StringUtils.isEmpty(userName) && !user.getName().equals(userName)) {
            Intent in = new Intent(this, LawyerDetailsActivity.class);
            in.putExtra("lawyerId", Integer.parseInt(targetId.substring(targetId.indexOf("_") + 1)));
            startActivity(in);
        }
        // Returning true in every case keeps the kit's default portrait handling from running,
        // even when nothing was opened.
        return true;
    }

    /**
     * 用户头像长按事件
     *
     * @param context          上下文。
     * @param conversationType 会话类型。
     * @param user             被点击的用户的信息。
     * @param targetId
     * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false, false 走 SDK 默认处理逻辑。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        // False lets the kit handle long presses on portraits in its default way.
        return false;
    }

    /**
     * 消息点击事件
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        LogUtils.e("RongIM====onMessageClick", message.toString());
        // Stays true for the four handled content types even when nothing opens, as for an image
        // without a remote URI or a phone message this user sent; only other types go to the kit's
        // default handling.
        boolean handled = true;
        // 点击图片
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) message.getContent();
            if (imageMessage.getRemoteUri() != null) {
                // The picture viewer takes a list and a start index; here it gets a one-item list
                // opened at index 0.
                ArrayList<String> list = new ArrayList<String>();
                list.add(imageMessage.getRemoteUri().toString());
                Intent intent = new Intent(context, PictureAcitivity.class);
                intent.putStringArrayListExtra("picture", list);
                intent.putExtra("curItem", 0);
                startActivity(intent);
            }
            // 消息中的Location
        } else if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, AMapLocationActivity.class);
            intent.putExtra("location", message.getContent()); // 显示消息中的位置
            // The kit passes in its own Context, which need not be an Activity, and starting an
            // activity from a non-Activity context requires the new task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // 展示自定义红包
        } else if (message.getContent() instanceof RedPacketMessage) {
            RedPacketMessage content = (RedPacketMessage) message.getContent();
            // The direction picks the dialog mode: packets this user sent open with 1, received
            // ones with 0.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {//用户发送红包
                showRedPacketDialog(1, content);
            } else {
                showRedPacketDialog(0, content);// 接收到的红包
            }
        } else if (message.getContent() instanceof PhoneMessage) {
            PhoneMessage phoneMessage = (PhoneMessage) message.getContent();
            // Only received phone messages react. The result comes back under
            // phoneConsultRequestCode, and a positive orderId then opens the order details.
            if(message.getMessageDirection()!= Message.MessageDirection.SEND){//接收到电话咨询单
                Intent intent = new Intent(this, ForOneLawyerConsuleWithPhoneActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                intent.putExtra("sign",1);
                startActivityForResult(intent, phoneConsultRequestCode); // 支付咨询费 ---电话
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * 当点击消息中的链接时执行。
     *
     * @param context 上下文。
     * @param link    链接 url。
     * @param message 被点击的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        LogUtils.e("RongIM====onMessageLinkClick", message.toString());
// False lets the kit open links in its default way; logging is the only effect here.
return false;
    }


    /**
     * 消息长按事件
     *
     * @param context 上下文。
     * @param view    触发点击的 View。
     * @param message 长按的消息的实体信息。
     * @return 如果用户自己处理了点击后的逻辑，则返回 true, 否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        LogUtils.e("RongIM====onConversationPortraitClick", message.toString());

        // False hands long presses on messages to the kit's default handling.
        return false;
    }

    public void startLocation() { // 打开地图
        Intent intent = new Intent(this, AMapLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * sendFlag 1 means a packet the user sent, 0 a received one. The value is passed on as "send" when
     * paying.
     */
    private void showRedPacketDialog(final int sendFlag, final RedPacketMessage content) {
        // A new Dialog is built on each call; it is shown first, and then the inflated view is set
        // as its content.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_redpacket, null);
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().setContentView(view);
        ImageView iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        RoundedImageView iv_header = (RoundedImageView) view.findViewById(R.id.iv_header);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_remark = (TextView) view.findViewById(R.id.tv_remark);
        TextView tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        final TextView tv_pay = (TextView) view.findViewById(R.id.tv_pay);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String imgUrl = "";

        // serializeNulls only shapes the log output. Parsing gives null when the message has no
        // extra, and both later uses of entity_redExtra check for that.
        Gson gs=new GsonBuilder().serializeNulls().create();
        LogUtils.e("fromJson","content="+gs.toJson(content)+"");
        Entity_RedExtra entity_redExtra=gs.fromJson(content.getExtra(),Entity_RedExtra.class);
        LogUtils.e("fromJson","getExtra="+gs.toJson(entity_redExtra)+"");

        if (sendFlag == 1) {  //1:自己发送的红包,0:接收到的
            // Sent packets show the last loaded partner profile; if none has loaded yet, the text
            // stays as in the layout and the placeholder portrait appears.
            if (currentUserInfo != null) {
                tv_content.setText("您向"+currentUserInfo.getName() + "律师发了一个红包");
                imgUrl = currentUserInfo.getPortraitUri().toString();
            }
            tv_remark.setText(content.getRemark());
            // The sender gets no pay button for a packet they sent themselves.
            tv_pay.setVisibility(View.GONE);
        } else {
            if (content.getUserInfo()!= null){
                tv_content.setText( content.getUserInfo().getName()+"向您收取服务费");
                imgUrl = content.getUserInfo().getPortraitUri().toString();
            }
            tv_remark.setText(content.getRemark()); // 备注
            // isPay is compared as the string "1"; any other value, e.g. "0", shows the pay
            // button.
            if (content.getIsPay().equals("1")) { //1 支付完成
                tv_pay.setVisibility(View.GONE);
            } else {
               tv_pay.setText("去支付 >");
                tv_pay.setVisibility(View.VISIBLE);
                if (entity_redExtra!=null){
                    // The order id arrives as text in the extra; a non-numeric value throws
                    // NumberFormatException here.
                    int orderId = Integer.parseInt(entity_redExtra.getOrderId());
                    String apiToken = UserKeeper.getContent(this, "api_token");
                    ApiClient.getInstance(this).getOrderDetails(apiToken,orderId,new CallbackSubscriber(new ResultCallback<Entity_OrderDetails>() {
                        @Override
                        public void onSuccess(Entity_OrderDetails entity_orderDetails) {
                            if (entity_orderDetails!=null) {
                                LogUtils.e("RedPacketMessageProvider", "status="+entity_orderDetails.getStatus());
                                // A status above 0 from the server hides the button even though
                                // the message still reads as unpaid; until the answer arrives the
                                // button stays visible.
                                if (entity_orderDetails.getStatus()>0) {
                                    tv_pay.setVisibility(View.GONE);
                                }
                            }

                        }
                        @Override
                        public void onError(int code, String msg) {}
                    }));
                }

            }
        }

        RequestManager mGlideRequestManager = Glide.with(this);
        // With imgUrl left empty the placeholder stays; the image is scaled to 100 by 100 and
        // skips the disk cache, so each opening loads it again.
        mGlideRequestManager.load(imgUrl)
                .override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_user_defaultheader).into(iv_header);

        // The amount is shown as the extra's text; without a parsed extra the layout's default
        // text stays.
        if(entity_redExtra!=null)   tv_amount.setText(entity_redExtra.getAmount());

        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only unpaid packets open the payment screen; the lawyer id is read again from
                // UserKeeper instead of taken from lawyerUserId, and the extra JSON is passed on
                // unparsed.
                if (!content.getIsPay().equals("1")) {
                    String mLawyerId = UserKeeper.getContent(ConversationActivity.this, "lawyerId_rim");
                    Intent intent = new Intent(ConversationActivity.this, RedPacketOrderActivity.class);
                    intent.putExtra("lawyerId", mLawyerId);
                    intent.putExtra("remark", content.getRemark());
                    intent.putExtra("isPay", content.getIsPay());
                    intent.putExtra("extra", content.getExtra());
                    intent.putExtra("send", sendFlag); // 1是发出的消息
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static typing status listener on RongIMClient when the screen is destroyed.
        RongIMClient.setTypingStatusListener(null);
    }
}
