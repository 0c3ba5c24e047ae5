/*
 * Lets the user pick or type an amount, creates a red-packet order on the server, lets them choose
 * how to pay, and then sends a chat message recording the payment to the other user. initData
 * wires the amount inputs and loads the recipient's profile. It also subscribes to RxBus_PayAbout
 * events, because results for payment types that finish outside this screen arrive through that
 * bus. Submitting calls addRedPacket, then showPayDialog, then payOrder, which branches into
 * payByWeChat, payByAlipay or a balance payment. All three success paths end in onSendSuccess,
 * which posts the RongIM messages and finishes. The amount field and orderId are shared across
 * these steps and are read again when the message is built.
 */
package com.pellevel.app.lawyer.modules.conversation;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.adapter.RecylvRechargeRecordAdapter;
import com.pellevel.app.lawyer.alipay.AuthResult;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_ChatUserInfo;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.Entity_RechargeRecord;
import com.pellevel.app.lawyer.entity.Entity_RedExtra;
import com.pellevel.app.lawyer.entity.Entity_RedPacket;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for sending a red packet to the chat user whose id arrives in the "lawyerId" intent
 * extra.
 */
public class SendRedPacketActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Numeric part of targetId, parsed once in initData and passed to addRedPacket as the
     * recipient.
     */
    public int lawyerUserId;
    /**
     * Set from the addRedPacket response before the payment dialog opens, and later written into
     * the red-packet message extra, so it must be assigned before any success path runs.
     */
    public int orderId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_line1)
    View ivLine1;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.iv_line2)
    View ivLine2;
    @BindView(R.id.tv_text03)
    TextView tvText03;
    @BindView(R.id.cb_item01)
    CheckBox cbItem01;
    @BindView(R.id.cb_item02)
    CheckBox cbItem02;
    @BindView(R.id.cb_item03)
    CheckBox cbItem03;
    @BindView(R.id.tv_text04)
    TextView tvText04;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * The amount string that is submitted and shown in tvMoney. The edit field's watcher and the
     * three preset checkboxes both write it, and the last one to change wins. It is empty when
     * nothing is chosen, which blocks submission.
     */
    private String amount = "";
    private String apiToken;
    /**
     * Full chat id of the recipient, used both for the profile lookup and as the RongIM
     * private-conversation target.
     */
    private String targetId;

    private List<Entity_RechargeRecord> rechargeRecords = new ArrayList<Entity_RechargeRecord>();
    private RecylvRechargeRecordAdapter rechargeRecordAdapter = null;
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Holds only the RxBus subscription so onDestroy can stop bus delivery to this activity.
     */
    private CompositeDisposable disposables = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sendredpa;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("发红包");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must be created before the RxBus subscription below, because its onSubscribe adds the
        // Disposable to this container.
        disposables = new CompositeDisposable();
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "." is excluded because Float.parseFloat cannot parse it; an empty field
                // also resets the amount.
                if (!editable.toString().isEmpty() && !editable.toString().equals(".")) {
                    // Caps typed amounts. Entering "12000" parses to 12000 > 10000, so the field
                    // is rewritten to "10000". That rewrite fires this watcher again, and on that
                    // pass 10000 is not > 10000, so the else branch runs and the loop stops.
                    if (Float.parseFloat(editable.toString()) > 10000) {
                        edtMoney.setText("10000");
                        tvMoney.setText("10000");
                        amount = "10000";
                    } else {
                        tvMoney.setText(editable + "");
                        amount = editable.toString();
                    }
                } else { // 未填写金额
                    // With nothing typed, the preview shows 0 but amount is emptied so that submit
                    // rejects it.
                    tvMoney.setText("0");
                    amount = "";
                }
            }
        });
        cbItem01.setOnClickListener(this);
        cbItem02.setOnClickListener(this);
        cbItem03.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        checkBoxes.add(cbItem01);
        checkBoxes.add(cbItem02);
        checkBoxes.add(cbItem03);
        // Tapping the amount field drops any preset selection. amount keeps the preset value until
        // the user actually changes the text.
        edtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    uncheckBox(cbItem01);
                    uncheckBox(cbItem02);
                    uncheckBox(cbItem03);
                }
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally and takes focus.
                return false;
            }
        });
        // Reused for addRedPacket; showPayDialog reads the same key again for its own calls.
        apiToken = UserKeeper.getContent(this, "api_token");
        // The recipient id is split at the first underscore: "lawyer_42" gives indexOf 6,
        // substring from 7, and so 42. With no underscore, indexOf returns -1 and the whole string
        // is parsed.
        targetId = getIntent().getStringExtra("lawyerId");
        // 取 id 中下划线之后的数字部分
        lawyerUserId = Integer.parseInt(targetId.substring(targetId.indexOf("_") + 1));
        // Fills the header with the recipient's name and portrait. On error nothing is shown, but
        // the rest of the screen still works.
        ApiClient.getInstance(this).getChatUserInfo(targetId, new CallbackSubscriber(new ResultCallback<Entity_ChatUserInfo>() {
            @Override
            public void onSuccess(Entity_ChatUserInfo result) {
                showUserInfo(result);
            }

            @Override
            public void onError(int code, String msg) {

            }

            void showUserInfo(Entity_ChatUserInfo userInfo) {
                // Loads the portrait at 100x100 without disk caching, with the default header
                // shown until it arrives.
                Glide.with(SendRedPacketActivity.this).load(userInfo.getPortraitUri())
                        .override(100, 100)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.icon_user_defaultheader)
                        .into(ivHeader);

                tvName.setText(userInfo.getName());
            }
        }));
        // Receives payment results sent from outside this screen. Events for other order types
        // reach this subscriber too and are ignored by the orderType check.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout payText) {
                handlePayAbout(payText);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            void handlePayAbout(RxBus_PayAbout payText) {
                LogUtils.e("SendRedPacketActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(payText));
                if (payText.getOrderType() == 9) //红包
                {
                    // A failed payment closes the screen entirely, so the user must start over to
                    // try again.
                    if (!payText.isPaySuccessFul()) {
                        Toast.makeText(SendRedPacketActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    // A successful event without isPayNow set is ignored here, so no message is
                    // sent for it.
                    if (payText.isPayNow()) {
                        Toast.makeText(SendRedPacketActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                        onSendSuccess();
                    }
                }
            }
        });

    }


    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_item01:
                uncheckBox(cbItem02);
                uncheckBox(cbItem03);
                // The field is cleared before amount is set. Clearing triggers the watcher, which
                // empties amount, so assigning in the other order would wipe the preset value.
                edtMoney.setText("");
                amount = "10";
                tvMoney.setText(amount);
                break;
            case R.id.cb_item02:
                uncheckBox(cbItem01);
                uncheckBox(cbItem03);
                edtMoney.setText("");
                amount = "20";
                tvMoney.setText(amount);
                break;
            case R.id.cb_item03:
                uncheckBox(cbItem01);
                uncheckBox(cbItem02);
                edtMoney.setText("");
                amount = "50";
                tvMoney.setText(amount);
                break;
            case R.id.tv_submit:

                // Guards against both an untouched screen and a field left empty or holding only
                // ".".
                if (StringUtils.isEmpty(amount)) {
                    ToastUtils.showToast(this, "请选择或填写金额");
                    break;
                }

                // Creates the red-packet order for the current amount. Only on success does the
                // payment dialog open; on error nothing happens and the user can submit again.
                ApiClient.getInstance(this).addRedPacket(apiToken, amount, lawyerUserId, new CallbackSubscriber(new ResultCallback<Entity_RedPacket>() {
                    @Override
                    public void onSuccess(Entity_RedPacket result) {
                        handleRedPacket(result);
                    }


                    @Override
                    public void onError(int code, String msg) {

                    }

                    void handleRedPacket(Entity_RedPacket redPacket) {
                        // Stored on the activity because sendRedPacketMessages runs later, from a
                        // different callback, and needs this id.
                        orderId = redPacket.getOrderId();
                        showPayDialog(redPacket);
                    }
                }));
                break;
        }
    }

    /**
     * Shows a bottom dialog listing the server's payment types, then on submit asks the server to
     * pay the order with the chosen type. The type list is fetched after the dialog is already
     * visible, so its rows and their click handlers are only set up once that response arrives.
     */
    private void showPayDialog(Entity_RedPacket redPacket) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancle);
        final TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        final TextView tv_show = (TextView) view.findViewById(R.id.tv_show);
        final LinearLayout ll_01 = (LinearLayout) view.findViewById(R.id.ll_01);
        ImageView iv_01 = (ImageView) view.findViewById(R.id.iv_01);
        final ImageView iv_check01 = (ImageView) view.findViewById(R.id.iv_check01);
        final TextView tv_01 = (TextView) view.findViewById(R.id.tv_01);
        View line3 = view.findViewById(R.id.line3);
        final LinearLayout ll_02 = (LinearLayout) view.findViewById(R.id.ll_02);
        ImageView iv_02 = (ImageView) view.findViewById(R.id.iv_02);
        final ImageView iv_check02 = (ImageView) view.findViewById(R.id.iv_check02);
        final TextView tv_02 = (TextView) view.findViewById(R.id.tv_02);
        View line4 = view.findViewById(R.id.line4);
        final LinearLayout ll_03 = (LinearLayout) view.findViewById(R.id.ll_03);
        ImageView iv_03 = (ImageView) view.findViewById(R.id.iv_03);
        final ImageView iv_check03 = (ImageView) view.findViewById(R.id.iv_check03);
        final TextView tv_03 = (TextView) view.findViewById(R.id.tv_03);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);

        final Dialog dialog = builder.create();
        // The custom view is set on the window after show(), once the dialog's window exists, so
        // it replaces the AlertDialog's own content.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        tv_content.setText("立即支付金额" + redPacket.getAmount() + "元");

        // A one-element array so the anonymous listeners below can change the chosen payment type
        // name. It stays empty until the type list arrives.
        final String payTypeNames[] = {""};

        final String token = UserKeeper.getContent(SendRedPacketActivity.this, "api_token");


        // The first returned type is preselected: its title goes to tv_show and its name to
        // payTypeNames. That holds until the user taps another row.
        ApiClient.getInstance(SendRedPacketActivity.this).getPayTypes(token, new CallbackSubscriber(new ResultCallback<List<Entity_PayType>>() {
            @Override
            public void onSuccess(List<Entity_PayType> result) {
                handlePayTypes(result);
            }

            @Override
            public void onError(int code, String msg) {

            }


            void handlePayTypes(final List<Entity_PayType> resp_payTypes) {
                // With a null or empty list the rows get no click handlers and the preselected
                // name stays empty.
                if (null != resp_payTypes && resp_payTypes.size() > 0) {
                    tv_show.setText(resp_payTypes.get(0).getTitle());
                    payTypeNames[0] = resp_payTypes.get(0).getName();

                    // Only counts of 1, 2 or 3 reveal rows, each revealing one more row and
                    // divider. Index i of the list always maps to row i+1.
                    if (resp_payTypes.size() == 1) {
                        ll_01.setVisibility(View.VISIBLE);
                        tv_01.setText(resp_payTypes.get(0).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_01);
                    } else if (resp_payTypes.size() == 2) {
                        ll_01.setVisibility(View.VISIBLE);

                        tv_01.setText(resp_payTypes.get(0).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_01);

                        line3.setVisibility(View.VISIBLE);
                        ll_02.setVisibility(View.VISIBLE);

                        tv_02.setText(resp_payTypes.get(1).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(1).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_02);
                    } else if (resp_payTypes.size() == 3) {
                        ll_01.setVisibility(View.VISIBLE);

                        tv_01.setText(resp_payTypes.get(0).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(0).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_01);

                        line3.setVisibility(View.VISIBLE);
                        ll_02.setVisibility(View.VISIBLE);

                        tv_02.setText(resp_payTypes.get(1).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(1).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_02);

                        line4.setVisibility(View.VISIBLE);
                        ll_03.setVisibility(View.VISIBLE);

                        tv_03.setText(resp_payTypes.get(2).getTitle());
                        Glide.with(SendRedPacketActivity.this)
                                .load(
                                        resp_payTypes.get(2).getLogo())
                                .override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_03);
                    }
                    // Each row handler moves the check mark to its own row, copies its title into
                    // tv_show, and records the name of the matching list entry.
                    ll_01.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_check01.setVisibility(View.VISIBLE);
                            iv_check02.setVisibility(View.INVISIBLE);
                            iv_check03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv_01.getText());
                            payTypeNames[0] = resp_payTypes.get(0).getName();

                        }
                    });

                    ll_02.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_check02.setVisibility(View.VISIBLE);
                            iv_check01.setVisibility(View.INVISIBLE);
                            iv_check03.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv_02.getText());
                            payTypeNames[0] = resp_payTypes.get(1).getName();

                        }
                    });
                    ll_03.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iv_check03.setVisibility(View.VISIBLE);
                            iv_check01.setVisibility(View.INVISIBLE);
                            iv_check02.setVisibility(View.INVISIBLE);
                            tv_show.setText(tv_03.getText());
                            payTypeNames[0] = resp_payTypes.get(2).getName();

                        }
                    });

                }
            }
        }));

        // Dismisses first so the dialog cannot be submitted again while payOrder is running. The
        // payment type name is read when the button is tapped, not when the dialog was built.
        tv_submit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
                // Pays the order id from the addRedPacket response with whatever type name is
                // current in payTypeNames.
                ApiClient.getInstance(SendRedPacketActivity.this).payOrder(token, redPacket.getOrderId(), 0, 0, payTypeNames[0], new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handlePayOrder((Entity_PayOrder) result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(SendRedPacketActivity.this, msg);
                    }

                    void handlePayOrder(Entity_PayOrder createOrderResp) {
                        LogUtils.e("getPayOrder", "OrderSn=" + createOrderResp.getOrderSn() +
                                ",payData=" + createOrderResp.getPayData() +
                                ",status=" + createOrderResp.getPayStatus() +
                                ",payType=" + createOrderResp.getPayType());

                        // The pay type and order type are saved in UserKeeper before any external
                        // payment is started.
                        UserKeeper.setContent(SendRedPacketActivity.this, "payType", createOrderResp.getPayType());
                        UserKeeper.setContent(SendRedPacketActivity.this, "orderType", "9");

                        // A pay status of "0" means the order still has to be paid through an
                        // external app, chosen by payType. Types other than "wxPay" and "alipay"
                        // do nothing in this branch.
                        if ("0".equals(createOrderResp.getPayStatus())) {
                            if ("wxPay".equals(createOrderResp.getPayType()))
                                payByWeChat(createOrderResp);
                            else if ("alipay".equals(createOrderResp.getPayType()))
                                payByAlipay(createOrderResp);
                        } else
                        {
                            // Any other status counts as already settled. Only "balance" is acted
                            // on: it refreshes money displays and sends the chat messages right
                            // away.
                            if ("balance".equals(createOrderResp.getPayType()))  //余额支付成功
                            {
                                LogUtils.e("MyPayUtils", "余额支付成功");
                                Rxbus_MoneyChange rxbus_moneyChange = new Rxbus_MoneyChange();
                                rxbus_moneyChange.setRefrseh(true);
                                RxBus.getDefault().post(rxbus_moneyChange);
                                onSendSuccess();

                            }


                        }
                    }
                }));

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Builds a payment request from the server's payData JSON and hands it to the shared wxApi.
     * The outcome is not returned here; this screen only learns of it through the RxBus_PayAbout
     * subscription.
     */
    public void payByWeChat(Entity_PayOrder createOrderResp) {


        try {
            UserKeeper.setContent(this, "moneyType", "pay");
            UserKeeper.setContent(this, "payTimeType", "now");
            // Every key below must be present in payData. If getString throws on a missing key,
            // the catch prints it and no request is sent. The dialog is already dismissed by then,
            // so the user sees no message.
            JSONObject data = new JSONObject(createOrderResp.getPayData());

            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.timeStamp = data.getString("timestamp");
            req.nonceStr = data.getString("noncestr");
            req.packageValue = data.getString("package");
            req.sign = data.getString("sign");
            BaseApplication.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 支付宝支付
     */
    private void payByAlipay(final Entity_PayOrder createOrderResp) {
        // payV2 blocks until the payment flow returns, so it runs on a new thread. The result is
        // passed back to the main thread through handler.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SendRedPacketActivity.this);
                // The second argument asks the SDK to show its own loading indicator while the
                // payment runs.
                Map<String, String> result = alipay.payV2(createOrderResp.getPayData(), true);
                LogUtils.e("msp", result.toString());


                Message msg = new Message();

                // The code 4 pairs with case 4 in handler, which reads msg.obj as the result map.
                msg.what = 4;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Created in a field initializer during activity construction, so it is bound to the main
     * thread's looper. That lets it show Toasts and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    // PayResult reads the status out of the map that payV2 returned.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SendRedPacketActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onSendSuccess();


                    } else {
                        Toast.makeText(SendRedPacketActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Parses an auth result map into AuthResult and shows success or failure along
                // with the auth code.
                case 5:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(SendRedPacketActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(SendRedPacketActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Stops RxBus events from reaching this activity after it is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }


    /**
     * The single success path for every payment method. It sends the chat messages and closes the
     * screen without waiting for the send callbacks.
     */
    private void onSendSuccess() {
        sendRedPacketMessages();
        finish();
    }

    /**
     * 发送 红包成功后消息
     */
    private void sendRedPacketMessages() {
        // Tells other subscribers to refresh balance displays.
        Rxbus_MoneyChange rxbus_moneyChange = new Rxbus_MoneyChange();
        rxbus_moneyChange.setRefrseh(true);
        RxBus.getDefault().post(rxbus_moneyChange);


        // The local send time in "yyyy-MM-dd HH:mm:ss" becomes createdAt in the message extra.
        SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String createTime = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        // The extra carries orderId, amount and time as JSON with nulls serialized. amount is read
        // here, at send time, so it must not change between payment and this call.
        Entity_RedExtra redExtra = new Entity_RedExtra();
        redExtra.setOrderId(orderId + "");
        redExtra.setAmount(amount);
        redExtra.setCreatedAt(createTime);
        String extra = new GsonBuilder().serializeNulls().create().toJson(redExtra);

        // A blank remark falls back to a default label shown on the red packet.
        String text = edtRemark.getText().toString().trim();
        if (StringUtils.isEmpty(text))
            text = "服务费";
        LogUtils.e("sendRedpaMessage", "extra=" + extra + ",remark=" + text);
        // RedPacketMessage.obtain receives the title, the remark, a fixed "1" and the JSON extra.
        RedPacketMessage redPacketMessage = RedPacketMessage.obtain("红包", text, "1", extra);

        // The sender identity comes from values saved in UserKeeper, not from the RongIM session.
        String id = UserKeeper.getContent(this, "RUserid");
        String name = UserKeeper.getContent(this, "name");
        String url = UserKeeper.getContent(this, "headimgurl");
        UserInfo userInfo = new UserInfo(id, name, Uri.parse(url));
        redPacketMessage.setUserInfo(userInfo);

        LogUtils.e("sendRedpaMessage", "info=" + redPacketMessage.getJSONUserInfo());

        // Sent as a private-conversation message to the same targetId as the profile lookup. Both
        // callbacks only log, because the activity is finishing.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, redPacketMessage, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                handleSent(integer);
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("sendRedpaMessage", "-----onError--" + errorCode);
            }

            void handleSent(Integer integer) {
                LogUtils.e("sendRedpaMessage", "-----onSuccess--" + integer);

            }
        });
        // A separate notice that the sender has paid the service fee of the given amount. It is
        // sent independently of the red packet, so one can succeed while the other fails.
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage.obtain(name + "已支付服务费" + amount + "元");
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, targetId, informationNotificationMessage, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onSuccess(Integer integer) {
                handleSent(integer);
            }

            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                LogUtils.e("InformationNotificationMessage", "-----onError--" + errorCode);

            }

            void handleSent(Integer integer) {
                LogUtils.e("InformationNotificationMessage", "-----onSuccess--" + integer);
            }
        });
    }


    /**
     * Unchecks only a checked box, so an unchecked box is left untouched.
     */
    private void uncheckBox(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }


}
