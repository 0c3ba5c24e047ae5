/*
 * Shows the cash balance and tops it up. A typed amount creates a recharge on the server, a bottom
 * dialog lists the server's payment types, and the chosen type places a pay order that goes to the
 * WeChat or Alipay SDK. Alipay results return through payHandler, and RxBus_PayAbout events also
 * report results; both success paths call updateBalance, which adds rechargeAmount to the
 * "restMoney" value kept in UserKeeper. The token and payment details also live in UserKeeper, and
 * onDestroy drops queued handler messages and the bus subscription.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.AuthResult;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_PayOrder;
import com.pellevel.app.lawyer.entity.Entity_PayType;
import com.pellevel.app.lawyer.entity.Entity_Recharge;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.helper.AbstractClickDoubleListener;
import com.pellevel.app.lawyer.helper.AppManager;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 现金
 */
public class MoneyRechargeActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.edt_count)
    EditText edtCount;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.iv_line1)
    View ivLine1;
    @BindView(R.id.iv_greenline)
    ImageView ivGreenline;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.ll_middle)
    RelativeLayout llMiddle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_takemoney)
    TextView tvTakeMoney;
    @BindView(R.id.tv_charge_details)
    TextView tvChargedetails;
    private CompositeDisposable disposables = null;
    /**
     * Read once in initData and sent with the createRecharge request from the submit button.
     */
    private String apiToken;

    /**
     * 充值支付时，充值金额
     */
    private float rechargeAmount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moneyrecharge;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("现金");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Typed input is limited to digits, so the text that reaches parseFloat in the watcher and
        // in the submit handler is empty or a plain non-negative integer.
        edtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 限制输入上限为50000
                if (!s.toString().isEmpty() && Float.parseFloat(s.toString()) > 50000) {
                    // Replacing the text runs this watcher again, but "50000" is not above the
                    // limit, so the second pass changes nothing; typing 60000, for example, leaves
                    // 50000.
                    edtCount.setText("50000");
                }
            }
        });

        // Stays zero until handleRecharge stores the amount of a recharge the server has created.
        rechargeAmount = 0;
        apiToken = UserKeeper.getContent(MoneyRechargeActivity.this, "api_token");

    }

    @Override
    protected void initView() {
        // Created before the bus subscription below, whose onSubscribe adds its Disposable here so
        // onDestroy can release it.
        disposables = new CompositeDisposable();
        tvTakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoneyRechargeActivity.this, TakeMoneyActivity.class);
                startActivity(intent);
            }
        });
        tvChargedetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoneyRechargeActivity.this, RechargeMoneyHistoryActivity.class);
                startActivity(intent);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAmount = edtCount.getText().toString();
                if (StringUtils.isEmpty(strAmount)) {
                    ToastUtils.showToast(MoneyRechargeActivity.this, "请填入充值金额");
                } else {
                    // The digit-only field parses without error, and input such as "0" or "000"
                    // gives 0, which the next check rejects.
                    float amount = Float.parseFloat(strAmount);
                    if (amount <= 0) {
                        ToastUtils.showToast(MoneyRechargeActivity.this, "请填入充值金额");
                        return;
                    }
                    // The server creates the recharge. Its response, not the typed number,
                    // supplies the amount and the charge id that the pay dialog uses.
                    ApiClient.getInstance(MoneyRechargeActivity.this).createRecharge(apiToken, amount, new CallbackSubscriber<Entity_Recharge>(new ResultCallback<Entity_Recharge>() {
                        @Override
                        public void onSuccess(Entity_Recharge startpayBean) {
                            handleRecharge(startpayBean);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            LogUtils.e("login>>>>>>>>>>>>>", code + msg);
                            // Code and message are joined with no separator, so code 500 with
                            // message "error" shows "500error".
                            ToastUtils.showToast(MoneyRechargeActivity.this, code + msg);
                        }
                    }));
                }
            }
        });

        // 充值支付支付完成后调用该方法刷新
        RxBus.getDefault()
                .toObservable(RxBus_PayAbout.class)
                .subscribe(new Observer<RxBus_PayAbout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RxBus_PayAbout rxBusPayAbout) {
                        handlePayAbout(rxBusPayAbout);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Acts only on events whose payInfo is "charge". A failed payment shows a failure toast. A
     * successful one shows a success toast and adds the recharge to the balance only when
     * isPayNow() is true, and otherwise nothing happens. The Gson copy, with nulls included, is
     * used only for the log line.
     */
    public void handlePayAbout(RxBus_PayAbout payAbout) {
        LogUtils.e("MoneyRechargeActivity", "=============");
        if (payAbout != null) {
            String payText = new GsonBuilder().serializeNulls().create().toJson(payAbout);
            LogUtils.e("MoneyRechargeActivity", "payText=" + payText);
            if (payAbout.getPayInfo().equals("charge")) {
                if (!payAbout.isPaySuccessFul()) {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                } else if (payAbout.isPayNow()) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    updateBalance();
                }
            }
        }
    }

    /**
     * Keeps the server's amount in rechargeAmount so that a later successful payment can add it to
     * the balance, then opens the pay dialog.
     */
    private void handleRecharge(Entity_Recharge recharge) {
        LogUtils.e("MoneyRechargeActivity.this", ">>>>>>" + recharge.getChargeId());
        rechargeAmount = recharge.getAmount();
        showPayDialog(recharge);
    }

    /**
     * Builds a payment dialog fixed to the bottom of the screen and loads the available payment
     * types into its rows. On submit it places a pay order for this recharge with the selected
     * type.
     */
    private void showPayDialog(final Entity_Recharge recharge) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        ImageView ivcancle = (ImageView) view.findViewById(R.id.iv_cancle);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        final TextView tvShow = (TextView) view.findViewById(R.id.tv_show);
        tvContent.setText("立即支付金额" + recharge.getAmount() + "元");
        final LinearLayout llPayOne = (LinearLayout) view.findViewById(R.id.ll_01);
        final ImageView ivPayOne = (ImageView) view.findViewById(R.id.iv_01);
        final ImageView ivCheckOne = (ImageView) view.findViewById(R.id.iv_check01);
        final TextView tvPayOne = (TextView) view.findViewById(R.id.tv_01);
        final View line3 = (View) view.findViewById(R.id.line3);
        final LinearLayout llPayTwo = (LinearLayout) view.findViewById(R.id.ll_02);
        final ImageView ivPayTwo = (ImageView) view.findViewById(R.id.iv_02);
        final ImageView ivCheckTwo = (ImageView) view.findViewById(R.id.iv_check02);
        final TextView tvPayTwo = (TextView) view.findViewById(R.id.tv_02);
        View line4 = (View) view.findViewById(R.id.line4);
        LinearLayout llPayThree = (LinearLayout) view.findViewById(R.id.ll_03);
        final ImageView ivPayThree = (ImageView) view.findViewById(R.id.iv_03);
        final ImageView ivCheckThree = (ImageView) view.findViewById(R.id.iv_check03);
        final TextView tvPayThree = (TextView) view.findViewById(R.id.tv_03);
        final TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        final android.app.Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show() because AlertDialog installs its own content when it
        // is first shown, and that content would replace a view set earlier.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // A one-element array lets the anonymous listeners and callbacks below, which can capture
        // only final locals, change the selected type name. It stays empty if the type list fails
        // to load or is empty, and submit then sends that empty name.
        final String[] payNames = {""};
        // The token is read again here, and this value is sent with both getPayTypes and payOrder.
        final String apiToken = UserKeeper.getContent(MoneyRechargeActivity.this, "api_token");
        ApiClient.getInstance(MoneyRechargeActivity.this).getPayTypes(apiToken, new CallbackSubscriber<List<Entity_PayType>>(new ResultCallback<List<Entity_PayType>>() {
            @Override
            public void onSuccess(List<Entity_PayType> list) {
                bindPayTypes(list);
            }

            public void bindPayTypes(final List<Entity_PayType> list) {
                // Only the first two types are displayed. One type fills row one; two or more fill
                // rows one and two and show the divider between them, and any further entries are
                // ignored. The first type is preselected in tvShow and payNames before any row is
                // tapped.
                if (list != null && list.size() > 0) {
                    tvShow.setText(list.get(0).getTitle());
                    payNames[0] = list.get(0).getName();
                    if (list.size() == 1) {
                        llPayOne.setVisibility(View.VISIBLE);
                        tvPayOne.setText(list.get(0).getTitle());
                        Glide.with(MoneyRechargeActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPayOne);
                    } else if (list.size() >= 2) {
                        llPayOne.setVisibility(View.VISIBLE);
                        tvPayOne.setText(list.get(0).getTitle());
                        Glide.with(MoneyRechargeActivity.this).load(list.get(0).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPayOne);
                        line3.setVisibility(View.VISIBLE);
                        llPayTwo.setVisibility(View.VISIBLE);
                        tvPayTwo.setText(list.get(1).getTitle());
                        Glide.with(MoneyRechargeActivity.this).load(list.get(1).getLogo()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivPayTwo);
                    }
                    // Tapping a row shows its check mark, hides the other two and makes its type
                    // the current selection.
                    llPayOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivCheckOne.setVisibility(View.VISIBLE);
                            ivCheckTwo.setVisibility(View.INVISIBLE);
                            ivCheckThree.setVisibility(View.INVISIBLE);
                            tvShow.setText(tvPayOne.getText());
                            payNames[0] = list.get(0).getName();
                        }
                    });
                    llPayTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivCheckTwo.setVisibility(View.VISIBLE);
                            ivCheckOne.setVisibility(View.INVISIBLE);
                            ivCheckThree.setVisibility(View.INVISIBLE);
                            tvShow.setText(tvPayTwo.getText());
                            payNames[0] = list.get(1).getName();
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        }));

        // Dismisses the dialog first, then orders payment for the recharge's charge id with
        // whatever type name is selected at that moment.
        tvSubmit.setOnClickListener(new AbstractClickDoubleListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dialog.dismiss();
                ApiClient.getInstance(MoneyRechargeActivity.this).payOrder(apiToken, recharge.getChargeId(), 0, 0,
                        payNames[0], new CallbackSubscriber<Entity_PayOrder>(new ResultCallback<Entity_PayOrder>() {
                            @Override
                            public void onSuccess(Entity_PayOrder entity_payOrder) {
                                handlePayOrder(entity_payOrder);
                            }

                            public void handlePayOrder(Entity_PayOrder entity_payOrder) {
                                LogUtils.e("MyPayUtils", "orderSn=" + entity_payOrder.getOrderSn() + ",payData=" + entity_payOrder.getPayData() + ",status=" + entity_payOrder.getPayStatus() + ",payType=" + entity_payOrder.getPayType());
                                // These values are saved before the payment SDK starts; "charge"
                                // is the payInfo value that handlePayAbout accepts.
                                UserKeeper.setContent(MoneyRechargeActivity.this, "payType", entity_payOrder.getPayType());
                                UserKeeper.setContent(MoneyRechargeActivity.this, "payInfo", "charge");
                                UserKeeper.setContent(MoneyRechargeActivity.this, "moneyType", "charge");
                                // Only "wxPay" and "alipay" start a payment; any other payType
                                // stops here with the values above already stored.
                                if ("wxPay".equals(entity_payOrder.getPayType())) {
                                    payWechat(entity_payOrder);
                                } else if ("alipay".equals(entity_payOrder.getPayType())) {
                                    payAlipay(entity_payOrder);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                LogUtils.e("pay", code + msg);
                            }
                        }));
            }
        });
        ivcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Copies seven fields of the server's JSON payData into a PayReq and sends it through the
     * shared API object in BaseApplication. If any key is missing, the JSONException is only
     * printed and no request is sent. The outcome of a sent request is not returned here.
     */
    public void payWechat(Entity_PayOrder payEntity) {
        try {
            JSONObject json = new JSONObject(payEntity.getPayData());
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.timeStamp = json.getString("timestamp");
            req.nonceStr = json.getString("noncestr");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            BaseApplication.wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow finishes, so it runs on a new thread and posts
     * its result map to payHandler, which handles it on the UI thread.
     */
    private void payAlipay(Entity_PayOrder payEntity) {
        final Entity_PayOrder alipayBean = payEntity;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MoneyRechargeActivity.this);
                Map<String, String> result = alipay.payV2(alipayBean.getPayData(), true);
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
     * Message codes for payHandler; payAlipay posts SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 4;
    private static final int SDK_AUTH_FLAG = 5;

    /**
     * Created as a field of the activity, so it is bound to the thread that creates the activity
     * and handles its messages there; onDestroy removes any message still queued.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(MoneyRechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        updateBalance();
                    } else {
                        Toast.makeText(MoneyRechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any other status shows a failure toast and also closes the screen.
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The auth code is shown in both branches, in the form authCode:<code>.
                        Toast.makeText(MoneyRechargeActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(MoneyRechargeActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Adds rechargeAmount to the stored "restMoney" string and writes the sum back. For example, a
     * stored "100.5" plus 20 gives 120.5, which the "##0.00" pattern shows as "120.50" while the
     * float-to-string conversion stores it as "120.5".
     */
    private void updateBalance() {
        float restMoney = Float.parseFloat(UserKeeper.getContent(MoneyRechargeActivity.this, "restMoney"));
        float newBalance = restMoney + rechargeAmount;
        DecimalFormat df = new DecimalFormat("##0.00");
        String strRestMoney = df.format(newBalance);
        tvCount.setText(strRestMoney);
        UserKeeper.setContent(MoneyRechargeActivity.this, "restMoney", newBalance + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored balance each time the screen comes back to the front, for example
        // after another screen opened from here, so that values saved while away are shown.
        String money = UserKeeper.getContent(MoneyRechargeActivity.this, "restMoney");//余额
        tvCount.setText(money);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payHandler != null) {
            // Removes queued Alipay results so that none is handled after the activity is
            // destroyed.
            payHandler.removeCallbacksAndMessages(null);
        }
        // Ends the bus subscription so that payment events stop reaching this destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        AppManager.getAppManager().finishActivity(this);
    }

}
