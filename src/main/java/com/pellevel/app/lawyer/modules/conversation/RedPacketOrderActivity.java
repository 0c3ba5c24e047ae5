/*
 * Shows the bill for one red-packet order passed in through intent extras, and lets the user pay
 * it while it is unpaid. initData reads the extras, parses the "extra" JSON into redExtra, loads
 * the partner's name and portrait, and subscribes to RxBus_PayAbout events; loadOrderStatus
 * re-checks an unpaid order with the server. The submit button opens showPayDialog, which fetches
 * the pay types, keeps the chosen name in a one-slot array and calls payOrder, whose reply goes to
 * WeChat, Alipay or balance handling. Every success path ends in onPaySuccess, which closes the
 * page and, depending on sendType, sends a red-packet message or a payment notice to targetId.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvRechargeRecordAdapter;
import com.pellevel.app.lawyer.alipay.AuthResult;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_ChatUserInfo;
import com.pellevel.app.lawyer.entity.Entity_OrderDetails;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.Entity_RechargeRecord;
import com.pellevel.app.lawyer.entity.Entity_RedExtra;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;

    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;


    @BindView(R.id.iv_line1)
    View ivLine1;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.iv_line2)
    View ivLine2;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private List<Entity_RechargeRecord> listData = new ArrayList<>();
    private RecylvRechargeRecordAdapter mAdapter = null;
    /**
     * Holds the RxBus subscription made in initData, and is disposed in onDestroy so payment
     * events stop reaching a destroyed page.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable = null;
    /**
     * Conversation id read from the "lawyerId" extra; it is the receiver of the messages sent
     * after payment, and the text after its first underscore becomes lawyerUserId.
     */
    private String targetId;
    /**
     * extraJson is the raw "extra" string and redExtra its parsed form; redExtra supplies amount,
     * time and orderId, and is turned back into JSON as the red-packet message payload.
     */
    public String extraJson;
    public Entity_RedExtra redExtra;
    public String remark;//红包备注信息
    /**
     * Only the exact string "1" counts as paid; any other non-empty value shows the unpaid state
     * and re-checks the server.
     */
    public String payFlag; // 0 支付未成功 1 支付成功
    /**
     * A value of 1 makes onPaySuccess send a red-packet message; any other value, including the
     * default 0 when the extra is absent, sends a payment notice.
     */
    public int sendType;//发送方式
    public int lawyerUserId;//律师用户id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("账单详情");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before the RxBus subscription below, because that subscription's onSubscribe
        // adds its Disposable here.
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();

        tvSubmit.setOnClickListener(this);
        targetId = getIntent().getStringExtra("lawyerId");
        remark = getIntent().getStringExtra("remark");
        payFlag = getIntent().getStringExtra("isPay");
        extraJson = getIntent().getStringExtra("extra");
        sendType = getIntent().getIntExtra("send", 0);
        tvRemark.setText(remark);
        LogUtils.e("RedPacketOrderActivity", "remark=" + remark + ",isPay=" + payFlag + ",extra=" + extraJson + ",send=" + sendType);
        // Gson returns null when extraJson is null, so redExtra can be null and the later uses
        // check for that.
        Gson gson = new GsonBuilder().serializeNulls().create();
        redExtra = gson.fromJson(extraJson, Entity_RedExtra.class);
        if (redExtra != null) {
            tvTime.setText(redExtra.getCreatedAt());
            tvAmount.setText("¥" + redExtra.getAmount());
        }

        // A null or empty flag leaves status text and button as the layout defines them, and no
        // server check is made.
        if (!StringUtils.isEmpty(payFlag)) {
            if (payFlag.equals("1")) {
                tvStatus.setText("已支付");
                tvSubmit.setVisibility(View.GONE);
            } else {
                tvStatus.setText("未支付");
                tvSubmit.setVisibility(View.VISIBLE);
                // The page may switch to paid later if the server reports the order as paid.
                loadOrderStatus();
            }
        }
        // Example: "x_25" gives indexOf 1, so substring(2) is "25" and lawyerUserId is 25; with no
        // underscore indexOf is -1 and the whole id is parsed.
        lawyerUserId = Integer.parseInt(targetId.substring(targetId.indexOf("_") + 1));
        // Fills avatar and name of the conversation partner; on error nothing changes and the
        // header stays as laid out.
        ApiClient.getInstance(this).getChatUserInfo(targetId, new CallbackSubscriber(new ResultCallback<Entity_ChatUserInfo>() {
            @Override
            public void onSuccess(Entity_ChatUserInfo userInfo) {
                showUserInfo(userInfo);
            }

            @Override
            public void onError(int code, String errStr) {
            }

            public void showUserInfo(Entity_ChatUserInfo ui) {
                // Disk caching is off, so the portrait is fetched again on each visit; it is
                // scaled to 100 by 100 pixels.
                Glide.with(RedPacketOrderActivity.this).load(ui.getPortraitUri())
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_user_defaultheader)
                        .into(ivHeader);

                tvName.setText(ui.getName());
            }

        }));

        // Payment outcomes posted on RxBus reach this page through this subscription for as long
        // as it lives.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handlePayResult((RxBus_PayAbout) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Events whose order type is not 9 are ignored. A failed payment closes the
                    // page after a toast; a successful one runs onPaySuccess only when it is
                    // flagged as paid now, and otherwise is just logged.
                    public void handlePayResult(RxBus_PayAbout bus) {
                        Gson gson = new GsonBuilder().serializeNulls().create();
                        String payText = gson.toJson(bus);
                        LogUtils.e("RedPacketOrderActivity", "payText=" + payText);
                        if (bus.getOrderType() == 9) { //红包
                            if (!bus.isPaySuccessFul()) { //支付失败了
                                Toast.makeText(RedPacketOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                if (bus.isPayNow()) { // 现在支付的
                                    Toast.makeText(RedPacketOrderActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                    onPaySuccess(); //发送红包消息或者支付通知
                                }

                            }
                        }

                    }
                });
    }

    /**
     * Asks the server for the order named by redExtra's orderId; a status above 0 switches the
     * page to paid and hides the button, while a lower status, a null reply or an error keeps the
     * unpaid view. Nothing happens when redExtra is null.
     */
    public void loadOrderStatus() {
        if (redExtra != null) {
            int orderId = Integer.parseInt(redExtra.getOrderId());
            String api_token = UserKeeper.getContent(this, "api_token");
            ApiClient.getInstance(this).getOrderDetails(api_token, orderId, new CallbackSubscriber(new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    showOrderStatus((Entity_OrderDetails) o);
                }

                @Override
                public void onError(int code, String errStr) {

                }

                public void showOrderStatus(Entity_OrderDetails orderDetails) {
                    if (orderDetails != null) {
                        LogUtils.e("RedPacketMessageProvider", "status=" + orderDetails.getStatus());
                        if (orderDetails.getStatus() > 0) { //已支付
                            tvStatus.setText("已支付");
                            tvSubmit.setVisibility(View.GONE);
                        }
                    }
                }

            }));
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * Only the page's submit button is registered with this listener in initData, so this is the
     * single case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                showPayDialog();
                break;
        }
    }

    /**
     * Builds a pay sheet from R.layout.dialog_pay. The sheet's own tv_submit, which hides the
     * activity field of the same name here, starts the payment, and the pay methods fill in
     * asynchronously after the sheet is already shown.
     */
    private void showPayDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView ivCancle = view.findViewById(R.id.iv_cancle);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvShow = view.findViewById(R.id.tv_show);

        LinearLayout llPayWay01 = view.findViewById(R.id.ll_01);
        ImageView iv01 = view.findViewById(R.id.iv_01);
        ImageView iv01_check = view.findViewById(R.id.iv_check01);
        TextView tv01 = view.findViewById(R.id.tv_01);
        View line03 = view.findViewById(R.id.line3);

        LinearLayout llPayWay02 = view.findViewById(R.id.ll_02);
        ImageView iv02 = view.findViewById(R.id.iv_02);
        ImageView iv02_check = view.findViewById(R.id.iv_check02);
        TextView tv02 = view.findViewById(R.id.tv_02);
        View line04 = view.findViewById(R.id.line4);

        LinearLayout llPayWay03 = view.findViewById(R.id.ll_03);
        ImageView iv03 = view.findViewById(R.id.iv_03);
        ImageView iv03_check = view.findViewById(R.id.iv_check03);
        TextView tv03 = view.findViewById(R.id.tv_03);

        TextView tvSubmit = view.findViewById(R.id.tv_submit);

        final Dialog mPayDialog = builder.create();
        mPayDialog.show();
        // The custom view replaces the window content after show(), and the window is then pinned
        // to the bottom of the screen.
        mPayDialog.getWindow().setContentView(view);
        mPayDialog.getWindow().setGravity(Gravity.BOTTOM);
        if (redExtra != null) {
            tvContent.setText("立即支付金额" + redExtra.getAmount() + "元");
        }
        // One-element array so the anonymous callbacks below can change the chosen method name; it
        // stays empty until the pay type list arrives.
        final String[] payName = {""};
        String api_token = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(RedPacketOrderActivity.this).getPayTypes(api_token, new CallbackSubscriber(new ResultCallback<List<Entity_PayType>>() {
            @Override
            public void onSuccess(List<Entity_PayType> payTypes) {
                showPayTypes(payTypes);
            }

            @Override
            public void onError(int code, String errStr) {
            }

            // Selects the first type by default, then shows one row per entry for lists of one to
            // three, with separator lines only between shown rows; for more than three entries no
            // row is made visible here, though the first type stays selected. An empty or null
            // list changes nothing.
            public void showPayTypes(List<Entity_PayType> list) {
                if (list != null && list.size() > 0) {
                    tvShow.setText(list.get(0).getTitle());
                    payName[0] = list.get(0).getName();
                    if (list.size() == 1) {
                        llPayWay01.setVisibility(View.VISIBLE);
                        tv01.setText(list.get(0).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv01);
                    } else if (list.size() == 2) {
                        llPayWay01.setVisibility(View.VISIBLE);
                        tv01.setText(list.get(0).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv01);
                        line03.setVisibility(View.VISIBLE);

                        llPayWay02.setVisibility(View.VISIBLE);
                        tv02.setText(list.get(1).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(1).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv02);
                    } else if (list.size() == 3) {
                        llPayWay01.setVisibility(View.VISIBLE);
                        tv01.setText(list.get(0).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv01);
                        line03.setVisibility(View.VISIBLE);

                        llPayWay02.setVisibility(View.VISIBLE);
                        tv02.setText(list.get(1).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(1).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv02);
                        line04.setVisibility(View.VISIBLE);

                        llPayWay03.setVisibility(View.VISIBLE);
                        tv03.setText(list.get(2).getTitle());
                        Glide.with(RedPacketOrderActivity.this).load(list.get(2).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv03);
                    }
                    // Each row marks its own check icon, hides the other two, copies its title
                    // into tvShow and stores the matching entry's name, which submit then sends; a
                    // row's listener reads its list index, so only rows made visible above match a
                    // real entry.
                    llPayWay01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv01_check.setVisibility(View.VISIBLE);
                            iv02_check.setVisibility(View.INVISIBLE);
                            iv03_check.setVisibility(View.INVISIBLE);
                            tvShow.setText(tv01.getText());
                            payName[0] = list.get(0).getName();
                        }
                    });

                    llPayWay02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv02_check.setVisibility(View.VISIBLE);
                            iv01_check.setVisibility(View.INVISIBLE);
                            iv03_check.setVisibility(View.INVISIBLE);
                            tvShow.setText(tv02.getText());
                            payName[0] = list.get(1).getName();
                        }
                    });

                    llPayWay03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv03_check.setVisibility(View.VISIBLE);
                            iv01_check.setVisibility(View.INVISIBLE);
                            iv02_check.setVisibility(View.INVISIBLE);
                            tvShow.setText(tv03.getText());
                            payName[0] = list.get(2).getName();
                        }
                    });


                }
            }

        }));

        // Closes the sheet first, then asks the server to create the payment for this order with
        // the chosen method name; nothing is requested when redExtra is null.
        tvSubmit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPayDialog.dismiss();
                if (redExtra != null) {
                    ApiClient.getInstance(RedPacketOrderActivity.this).payOrder(api_token, Integer.parseInt(redExtra.getOrderId()), 0, 0, payName[0], new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            handlePayOrder((Entity_PayOrder) o);
                        }

                        @Override
                        public void onError(int code, String errStr) {
                            // A failed request is only logged; the sheet is already closed and the
                            // page stays unpaid.
                            LogUtils.e("pay", code + errStr);
                        }

                        // Saves payType and orderType "9" in UserKeeper before any hand-off. Pay
                        // status "0" sends the user to the WeChat or Alipay SDK, with other types
                        // ignored; any other status with type "balance" counts as paid at once,
                        // tells money listeners to refresh and runs onPaySuccess.
                        public void handlePayOrder(Entity_PayOrder payOrder) {
                            LogUtils.e("getPayOrder", "OrderSn=" + payOrder.getOrderSn() + ",payData=" + payOrder.getPayData()
                                    + ",status=" + payOrder.getPayStatus() + ",payType=" + payOrder.getPayType());
                            UserKeeper.setContent(RedPacketOrderActivity.this, "payType", payOrder.getPayType());
                            UserKeeper.setContent(RedPacketOrderActivity.this, "orderType", "9");
                            if ("0".equals(payOrder.getPayStatus())) {
                                if ("wxPay".equals(payOrder.getPayType())) {
                                    payWithWechat(payOrder);
                                } else if ("alipay".equals(payOrder.getPayType())) {
                                    payWithAlipay(payOrder);
                                }
                            } else if ("balance".equals(payOrder.getPayType())) {
                                LogUtils.e("MyPayUtils", "余额支付成功");
                                Rxbus_MoneyChange moneyChange = new Rxbus_MoneyChange();
                                moneyChange.setRefrseh(true);
                                RxBus.getDefault().post(moneyChange);
                                onPaySuccess();
                            }
                        }

                    }));
                }

            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.dismiss();
            }
        });


    }

    /**
     * Marks the payment as immediate in UserKeeper, then maps the server's payData JSON keys
     * appid, partnerid, prepayid, timestamp, noncestr, package and sign one to one onto a PayReq
     * sent through the shared wxApi. A missing key throws JSONException, which is only printed, so
     * no request goes out.
     */
    public void payWithWechat(Entity_PayOrder payOrder) {
        try {
            UserKeeper.setContent(this, "moneyType", "pay");
            UserKeeper.setContent(this, "payTimeType", "now");

            JSONObject json = new JSONObject(payOrder.getPayData());
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.timeStamp = json.getString("timestamp");
            req.nonceStr = json.getString("noncestr");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            // No result comes back through this method; the outcome can only reach the page as an
            // event on the RxBus subscription.
            BaseApplication.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Distinct what codes that payHandler switches on; payWithAlipay posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 4;
    private static final int SDK_AUTH_FLAG = 5;

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread and its branches may show toasts and finish the page.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; a match runs onPaySuccess, while any
                    // other status only shows a failure toast and keeps the page open for another
                    // try.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(RedPacketOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess(); //发送红包消息或者支付通知
                    } else {
                        Toast.makeText(RedPacketOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Either outcome only shows a toast with the auth code; no other state
                    // changes.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(RedPacketOrderActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(RedPacketOrderActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * posted to payHandler to be handled on the main thread.
     */
    private void payWithAlipay(final Entity_PayOrder payOrder) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RedPacketOrderActivity.this);
                Map<String, String> result = alipay.payV2(payOrder.getPayData(), true);
                LogUtils.e("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Disposing stops handlePayResult from running after the page is gone, since RxBus would
     * otherwise keep delivering to this listener.
     */
    @Override
    protected void onDestroy() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * finish() only schedules closing, so the sends that follow still run and read this activity's
     * fields such as targetId, redExtra and remark.
     */
    private void onPaySuccess() {
        if (sendType == 1) {
            finish();
            sendRedPacketMessage();
        } else {
            finish();
            sendPaymentNotification();
        }
    }

    /**
     * Posts an Rxbus_MoneyChange refresh, then sends a RedPacketMessage to the private
     * conversation targetId holding fixed text, the remark, "1" and redExtra turned back into
     * JSON; serializeNulls writes null fields out as explicit nulls. Send results are only logged.
     */
    private void sendRedPacketMessage() {
        Rxbus_MoneyChange moneyChange = new Rxbus_MoneyChange();
        moneyChange.setRefrseh(true);
        RxBus.getDefault().post(moneyChange);
        String sendText = "律师辛苦了";
        Gson gson = new GsonBuilder().serializeNulls().create();
        String extra = gson.toJson(redExtra);
        LogUtils.e("sendRedpaMessage", "-----extra--" + extra);
        RedPacketMessage redPacketMessage = RedPacketMessage.obtain(sendText, remark, "1", extra);
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, redPacketMessage,
                null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtils.e("sendRedpaMessage", "-----onSuccess--" + integer);
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        LogUtils.e("sendRedpaMessage", "-----onError--" + errorCode);
                    }
                });


    }

    /**
     * Builds the notice from the stored user name and redExtra's amount, so an amount of 50 gives
     * the name followed by "已支付服务费50元"; send results are only logged.
     */
    private void sendPaymentNotification() {
        String sendText = UserKeeper.getContent(this, "name") + "已支付服务费" + redExtra.getAmount() + "元";
        InformationNotificationMessage paymentMessage = InformationNotificationMessage.obtain(sendText);
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, paymentMessage,
                null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        LogUtils.e("InformationNotificationMessage", "-----onSuccess--" + integer);
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        LogUtils.e("InformationNotificationMessage", "-----onError--" + errorCode);
                    }
                });

    }
}
