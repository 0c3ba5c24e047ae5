/*
 * Lets a signed-in user buy an adviser term from a single lawyer, pay for it and end up in the
 * order list. Prices fetched for lawyerId are shown on up to six check boxes, which are
 * index-aligned with servicePrices. Submit validates the form, posts the order, then hands the
 * returned order id and amount to MyPayUtils with this activity's handler and disposables. Payment
 * outcomes arrive two ways, as message 4 on the handler and as RxBus_PayAbout events, and both
 * lead to onPaySucceeded or showPayFailedDialog. onDestroy cancels the countdown, the pending
 * messages and the subscriptions that these paths start.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.DialogUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MyPayUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 法律顾问 for one lawyer: LegalAdviserActivity without the banner and tabs. The "lawyerId" extra
 * picks the lawyer whose adviser prices are offered and who gets the order (orderType 3).
 */
public class ForOneLawyerAdviserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.cb_item01)
    CheckBox cbItem01;
    @BindView(R.id.cb_item02)
    CheckBox cbItem02;
    @BindView(R.id.cb_item03)
    CheckBox cbItem03;
    @BindView(R.id.cb_item04)
    CheckBox cbItem04;
    @BindView(R.id.cb_item05)
    CheckBox cbItem05;
    @BindView(R.id.cb_item06)
    CheckBox cbItem06;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_otherrequest)
    EditText edtOtherrequest;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Sent with both the price query and the order; set once in initData.
     */
    private int lawyerId;

    /**
     * Holds the RxBus subscription and is also passed to MyPayUtils; it is disposed in onDestroy.
     */
    private CompositeDisposable disposables = null;

    /**
     * Position i of checkBoxes shows and selects position i of servicePrices, and submit relies on
     * this alignment to map the checked box to a price.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Holds the server prices followed by the fixed VIP entry, and is replaced as a whole on each
     * price load.
     */
    private List<Entity_ServicePrice> servicePrices = new ArrayList<>();

    /**
     * Two-second timer whose finish opens the orders list after a successful payment.
     */
    private OrderCountdownTimer orderCountdown;

    /**
     * Shown while the order request runs and dismissed on either outcome.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foronelawyer_adviser;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused text field stays visible above the keyboard
        // instead of the form being resized.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("顾问");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra falls back to 1, as in the other one-lawyer screens.
        lawyerId = getIntent().getIntExtra("lawyerId", 1);

        // Must exist before the RxBus subscription below, because its onSubscribe adds to this
        // container.
        disposables = new CompositeDisposable();

        cbItem01.setOnClickListener(this);
        cbItem02.setOnClickListener(this);
        cbItem03.setOnClickListener(this);
        cbItem04.setOnClickListener(this);
        cbItem05.setOnClickListener(this);
        cbItem06.setOnClickListener(this);

        // Added in display order, which is the order in which showServicePrices assigns prices.
        checkBoxes.add(cbItem01);
        checkBoxes.add(cbItem02);
        checkBoxes.add(cbItem03);
        checkBoxes.add(cbItem04);
        checkBoxes.add(cbItem05);
        checkBoxes.add(cbItem06);

        tvSubmit.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        tvInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvInfo.getPaint().setAntiAlias(true);//抗锯齿

        edtOtherrequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count: for example, 35 typed characters read "35/200". Nothing
                // here enforces the limit.
                tvLength.setText(editable.length() + "/200");
            }
        });

        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // Events for every order type reach handlePayResult, which filters them down to type 3.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(RxBus_PayAbout payAbout) {
                handlePayResult(payAbout);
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
     * Created with the default constructor while the activity is being built, so it is tied to the
     * main looper and its cases may update views. This instance is the one passed to MyPayUtils.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by onPaySucceeded; it resets the form so the next order starts empty.
                case 3: //支付宝等支付的支付成功的情况
                    edtOtherrequest.setText("");
                    edtPhone.setText("");
                    uncheckBox(cbItem01);
                    uncheckBox(cbItem02);
                    uncheckBox(cbItem03);
                    uncheckBox(cbItem04);
                    uncheckBox(cbItem05);
                    uncheckBox(cbItem06);
                    break;
                // msg.obj must be the key-value map of a payment result; any other object fails
                // the cast below.
                case 4: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerAdviserActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySucceeded();
                    } else {
                        Toast.makeText(ForOneLawyerAdviserActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any other status, whatever its cause, takes the failure path.
                        showPayFailedDialog();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        // Created here but started only by onPaySucceeded. It runs 2000 ms in total with 1000 ms
        // ticks, and only its finish does anything.
        orderCountdown = new OrderCountdownTimer(2 * 1000, 1000);

        // The lawyer's own adviser prices (order type 3).
        ApiClient.getInstance(this).getServicePrices(lawyerId, 3, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> servicePrices) {
                showServicePrices(servicePrices);
            }

            // An error leaves servicePrices empty and the boxes as the layout defined them, so a
            // later submit finds no price and asks the user to choose one.
            @Override
            public void onError(int code, String message) {

            }
        }));
    }

    /**
     * Replaces the list rather than appending, so a repeated load does not duplicate entries.
     */
    private void showServicePrices(List<Entity_ServicePrice> servicePriceList) {
        servicePrices.clear();
        servicePrices.addAll(servicePriceList);

        // The same fixed VIP option as LegalAdviserActivity follows the server prices.
        Entity_ServicePrice entity_servicePrice = new Entity_ServicePrice();
        entity_servicePrice.setPrice(30000);
        entity_servicePrice.setTime(360);
        entity_servicePrice.setVip(1);
        servicePrices.add(entity_servicePrice);

        // Example: three server prices give a four-entry list, which fills boxes 1 to 4 with the
        // VIP option on box 4; boxes 5 and 6 are not touched here.
        for (int i = 0; i < servicePrices.size(); i++) {
            // One price per check box, so at most six options (five from the server).
            bindPriceOption(checkBoxes.get(i), i, servicePrices);
        }
    }

    /**
     * Labels one box as price元/time天, adding " VIP" when vip is 1, and makes it visible. The list
     * parameter shadows the field but is the same list in the only caller.
     */
    private void bindPriceOption(CheckBox checkBox, int i, final List<Entity_ServicePrice> servicePrices) {
        final Entity_ServicePrice servicePrice = servicePrices.get(i);
        if (servicePrice.getVip() == 1) {
            checkBox.setText(servicePrice.getPrice() + "元/" + servicePrice.getTime() + "天 VIP");
        } else {
            checkBox.setText(servicePrice.getPrice() + "元/" + servicePrice.getTime() + "天");
        }
        checkBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The six boxes act as a single-choice group.
        switch (view.getId()) {
            // The clicked box has already toggled itself before this listener runs, so clicking a
            // checked box leaves no box selected.
            case R.id.cb_item01:
                uncheckBox(cbItem02);
                uncheckBox(cbItem03);
                uncheckBox(cbItem04);
                uncheckBox(cbItem05);
                uncheckBox(cbItem06);
                break;
            case R.id.cb_item02:
                uncheckBox(cbItem01);
                uncheckBox(cbItem03);
                uncheckBox(cbItem04);
                uncheckBox(cbItem05);
                uncheckBox(cbItem06);
                break;
            case R.id.cb_item03:
                uncheckBox(cbItem01);
                uncheckBox(cbItem02);
                uncheckBox(cbItem04);
                uncheckBox(cbItem05);
                uncheckBox(cbItem06);
                break;
            case R.id.cb_item04:
                uncheckBox(cbItem01);
                uncheckBox(cbItem02);
                uncheckBox(cbItem03);
                uncheckBox(cbItem05);
                uncheckBox(cbItem06);
                break;
            case R.id.cb_item05:
                uncheckBox(cbItem01);
                uncheckBox(cbItem02);
                uncheckBox(cbItem03);
                uncheckBox(cbItem04);
                uncheckBox(cbItem06);
                break;
            case R.id.cb_item06:
                uncheckBox(cbItem01);
                uncheckBox(cbItem02);
                uncheckBox(cbItem03);
                uncheckBox(cbItem04);
                uncheckBox(cbItem05);
                break;
            // Checks run in order and stop at the first failure: login, then demand, phone
            // present, phone format and finally price.
            case R.id.tv_submit:
                String apiToken = UserKeeper.getContent(this, "api_token");
                // Without a stored token the user is sent to log in and nothing is submitted.
                if (StringUtils.isEmpty(apiToken)) {
                    Intent intentLogin = new Intent(this, LoginActivity.class);
                    intentLogin.putExtra("show", 1);
                    startActivity(intentLogin);
                } else {
                    //判断是否填写了商品需求
                    String demand = edtOtherrequest.getText().toString().trim();
                    if (StringUtils.isEmpty(demand)) {
                        ToastUtils.showToast(this, "请先填写要求");
                        return;
                    }

                    String phone = edtPhone.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast(this, "请先填写联系方式");
                        return;
                    }

                    // The trimmed text that passes StringUtils.isChinaPhoneLegal is the value sent
                    // with the order.
                    if (!StringUtils.isChinaPhoneLegal(phone)) {
                        ToastUtils.showToast(this, "手机号码格式不正确");
                        return;
                    }

                    float price = 0;
                    int servicePriceTime = 0;

                    // Takes the first checked box among the bound ones. With nothing loaded the
                    // loop does not run and price stays 0.
                    for (int i = 0; i < servicePrices.size(); i++) {
                        if (checkBoxes.get(i).isChecked()) {
                            price = servicePrices.get(i).getPrice();
                            servicePriceTime = servicePrices.get(i).getTime();
                            break;
                        }
                    }

                    // A price of zero or below is treated as no choice made.
                    if (price <= 0) {
                        ToastUtils.showToast(this, "请选择价格");
                        return;
                    }
                    submitOrder(price, servicePriceTime, demand, phone);
                }
                break;
            case R.id.tv_info:
                Intent intentWebView = new Intent(this, HelpActivity.class);
                // No title extra is given, so HelpActivity shows the page's own title.
                intentWebView.putExtra("url", ApiClient.getBaseUrl() + "/mp/#/tool/notes");
                startActivity(intentWebView);
                break;
            default:
                break;
        }
    }

    /**
     * Resets one box; used both to keep the single-choice group and to clear the form after
     * payment.
     */
    private void uncheckBox(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }

    private void submitOrder(float price, int servicePriceTime, String demand, String phone) {
        // Null-checked because the dialog is built in initData; the request still goes out if it
        // is absent.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // The token is read again rather than passed in; onClick checked that it was non-empty
        // just before.
        String apiToken = UserKeeper.getContent(this, "api_token");
        // The adviser order with a lawyer: token, lawyerId, amount, term (days), demand, phone.
        ApiClient.getInstance(this).addAdviserForLawyer(apiToken, lawyerId, price, servicePriceTime, demand, phone,
                new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers consuleAndOthers) {

                        // Success leads straight to payment, and the progress dialog is dismissed
                        // inside showPayDialog.
                        showPayDialog(consuleAndOthers);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The server's message is shown as it is, and the form keeps its contents
                        // for another try.
                        ToastUtils.showToast(ForOneLawyerAdviserActivity.this, message);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Hands MyPayUtils the order id and amount from the response, together with this activity's
     * disposables and handler.
     */
    private void showPayDialog(Entity_ConsuleAndOthers consuleAndOthers) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Order type 3 here must match the type checked in handlePayResult.
        MyPayUtils.showDialogForPayAll("", 3,
                consuleAndOthers.getOrderId(), consuleAndOthers.getAmount(), disposables, ForOneLawyerAdviserActivity.this, handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending finish from opening the orders list after this screen is
        // gone.
        if (orderCountdown != null) {
            orderCountdown.cancel();
            orderCountdown = null;
        }

        if (handler != null) {
            // A null token removes every pending message, so a queued 3 or 4 does not touch views
            // after destroy.
            handler.removeCallbacksAndMessages(null);
        }

        // Disposing ends the RxBus subscription along with anything else added to the container.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void handlePayResult(RxBus_PayAbout payAbout) {
        // Logs the whole event as JSON, including null fields, before filtering by type.
        LogUtils.e("ForOneLawyerAdviserActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(payAbout));
        // Only type 3 is handled; events for other order types are ignored here.
        if (payAbout.getOrderType() == 3) {
            if (!payAbout.isPaySuccessFul()) {//支付出错
                Toast.makeText(ForOneLawyerAdviserActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                showPayFailedDialog();
            } else if (payAbout.isPayNow()) {//马上支付，支付成功
                Toast.makeText(ForOneLawyerAdviserActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                onPaySucceeded();
            }
        }
    }

    /**
     * The positive button opens the orders list at index 0 and leaves this screen open; the
     * negative button closes this screen.
     */
    public void showPayFailedDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Intent intent = new Intent(ForOneLawyerAdviserActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", dialogClickListener);
        builder.setNegativeButton("取消", dialogClickListener);
        builder.create().show();
    }

    /**
     * Clears the form at once through the handler, then opens the orders list after the 2-second
     * countdown.
     */
    private void onPaySucceeded() {
        // orderCountdown is set in initView, so this must not run before it.
        orderCountdown.start();
        handler.sendEmptyMessage(3);
    }

    /**
     * Used only for its finish, since the tick callback is empty.
     */
    private class OrderCountdownTimer extends CountDownTimer {
        public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ForOneLawyerAdviserActivity.this, OrdersActivity.class);
            // Opens OrdersActivity with index 1, whereas the failure dialog passes 0.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }
}
