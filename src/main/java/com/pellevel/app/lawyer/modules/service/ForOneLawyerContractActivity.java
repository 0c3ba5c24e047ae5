/*
 * Screen for ordering a contract or a legal document from one lawyer. The launching Intent's type
 * and lawyerId pick the order type and load the price and a category list from ApiClient. Three
 * option pickers fill in the client kind, category and deadline; the submit button checks the form
 * and posts the order. The order id and amount the server returns go to MyPayUtils for payment.
 * Payment results come back either as RxBus_PayAbout events or as messages to handler. Success
 * clears the description and opens OrdersActivity after a two-second countdown, and failure shows
 * a dialog. onDestroy cancels the timer, clears handler messages and disposes the subscriptions.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.DialogUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MyPayUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only the submit button is routed through this class's onClick; the back button and the three
 * selector texts get their own anonymous listeners in initData.
 */
public class ForOneLawyerContractActivity extends BaseActivity implements View.OnClickListener {

    //获取控件
    @BindView(R.id.tv_client) TextView tvClient;//“委托方”id
    /**
     * Its text does double duty: validation in onClick compares it with the placeholder text, and
     * submitContract maps it to a numeric client type.
     */
    @BindView(R.id.tv_clientsel) TextView tvClientsel;//“委托方”id
    @BindView(R.id.line2) View line2;
    @BindView(R.id.tv_classify) TextView tvClassify;
    /**
     * onClick compares this text with its placeholder to tell whether a category has been chosen.
     */
    @BindView(R.id.tv_classifysel) TextView tvClassifysel;
    @BindView(R.id.line3) View line3;
    @BindView(R.id.tv_comdate) TextView tvComdate;
    /**
     * Holds a label such as "3天"; submitContract parses the number before "天" to get the deadline
     * in days.
     */
    @BindView(R.id.tv_comdatesel) TextView tvComdatesel;
    @BindView(R.id.line4) View line4;
    @BindView(R.id.tv_text) TextView tvText;
    @BindView(R.id.edt_details) EditText edtDetails;
    /**
     * Shows the description length as count "/200", refreshed after every edit.
     */
    @BindView(R.id.tv_length) TextView tvLength;
    @BindView(R.id.tv_text02) TextView tvText02;
    @BindView(R.id.tv_item01) TextView tvItem01;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_tile) TextView tvTile;
    @BindView(R.id.iv_setting) ImageView ivSetting;

    /**
     * Comes from the Intent extra "lawyerId" and is sent with both the price request and the order
     * request.
     */
    private int lawyerId;
    /**
     * The first price returned for this lawyer and order type; it stays 0 when the response is
     * empty or the request fails, and is sent as the order amount.
     */
    private float servicePrice;
    /**
     * Decides which category endpoint and which submit endpoint are used, is passed to the pay
     * dialog, and filters incoming RxBus payment events.
     */
    private int orderType = 4;
    /**
     * Set only when a category is picked in classifyPicker, so it matches the name shown in
     * tvClassifysel.
     */
    private int classifyId;//问题分类id

    private OptionsPickerView clientPicker = null;
    /**
     * The picker's selected index is used directly as an index into this list.
     */
    private List<String> clientOptions = new ArrayList<>();

    private OptionsPickerView classifyPicker = null;
    /**
     * Filled from the category response; the picker index maps to an element, whose name is shown
     * and whose id is sent.
     */
    private List<Entity_CaseClassify> classifyOptions = new ArrayList<>();

    private OptionsPickerView deadlinePicker = null;
    /**
     * Labels "1天" to "15天", built in initData.
     */
    private List<String> deadlineOptions = new ArrayList<>();

    /**
     * Collects the RxBus subscription and is also handed to MyPayUtils, so everything in it is
     * disposed together in onDestroy.
     */
    private CompositeDisposable disposables = null;
    /**
     * Shown when submitContract starts a request and dismissed in both the success and error
     * callbacks.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foronelawyer_contract;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens for the description
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override protected void initView() {
        // Runs for 2000 ms with 1000 ms ticks; onTick does nothing, so only onFinish has an
        // effect.
        orderCountdown = new OrderCountdownTimer(2000, 1000);
        disposables = new CompositeDisposable();
    }

    @Override protected void initData(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        //根据type设置标题和订单类型（4-合同 5-法律文书）
        if (getIntent().getIntExtra("type", 1) == 1) {
            tvTile.setText("合同");
            orderType = 4;
        } else {
            tvTile.setText("法律文书");
            orderType = 5;
        }

        // Defaults to 1 when the Intent carries no "lawyerId".
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(this);

        tvLength.setText("0/200");
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, typing 37 characters shows "37/200".
                tvLength.setText(editable.length() + "/200");
            }
        });

        //获取价格
        ApiClient.getInstance(this)
                .getServicePrices(lawyerId, orderType, new CallbackSubscriber<>(
                        new ResultCallback<List<Entity_ServicePrice>>() {
                            @Override public void onSuccess(List<Entity_ServicePrice> result) {
                                //设置价格标签
                                if (result.size() > 0) {
                                    servicePrice = result.get(0).getPrice();
                                    // The cast drops the fraction for display only: a price of
                                    // 99.5 shows "99元/次" while 99.5 is what gets submitted.
                                    tvItem01.setText((int) servicePrice + "元/次");
                                    LogUtils.e("getServicePrise", "amount=" + servicePrice);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        }));

        //委托方picker
        clientOptions.add("个人");
        clientOptions.add("公司");

        initClientPicker();

        //分类picker
        if (orderType == 4) {
            ApiClient.getInstance(this).getContractCategories(new CallbackSubscriber<>(
                    new ResultCallback<List<Entity_CaseClassify>>() {
                        @Override
                        public void onSuccess(List<Entity_CaseClassify> result) {
                            classifyOptions.addAll(result);
                            initClassifyPicker();
                        }

                        @Override
                        public void onError(int code, String msg) {

                        }
                    }));
        } else if (orderType == 5) {
            ApiClient.getInstance(this).getInstrumentCategories(new CallbackSubscriber<>(
                    new ResultCallback<List<Entity_CaseClassify>>() {
                        @Override public void onSuccess(List<Entity_CaseClassify> result) {
                            classifyOptions.addAll(result);
                            initClassifyPicker();
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    }));
        }

        //“多长时间能完成”picker
        for (int i = 1; i < 16; i++) {
            deadlineOptions.add(i + "天");
        }
        // Preselects "1天" so a deadline is already filled in before the user opens the picker.
        tvComdatesel.setText(deadlineOptions.get(0));

        initDeadlinePicker();

        //委托方
        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (clientPicker != null) {
                    if (clientPicker.isShowing()) {
                        clientPicker.dismiss();
                    } else {
                        clientPicker.show();
                        hideKeyboard(edtDetails);
                    }
                }
            }
        });

        //分类
        tvClassifysel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (classifyPicker != null) {
                    if (classifyPicker.isShowing()) {
                        classifyPicker.dismiss();
                    } else {
                        classifyPicker.show();
                        hideKeyboard(edtDetails);
                    }
                }
            }
        });

        //几天完成
        tvComdatesel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (deadlinePicker != null) {
                    if (deadlinePicker.isShowing()) {
                        deadlinePicker.dismiss();
                    } else {
                        deadlinePicker.show();
                        hideKeyboard(edtDetails);
                    }
                }
            }
        });

        //提交中的进度dialog
        progressDialog =
                DialogUtils.createProgressDialog(ForOneLawyerContractActivity.this, "提示", "正在提交中...", false, false);

        //接收支付是否成功通知，并在成功后进入倒计时
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override public void onNext(RxBus_PayAbout payAbout) {
                handlePayResult(payAbout);

            }

            @Override public void onError(Throwable e) {
            }

            @Override public void onComplete() {
            }

            void handlePayResult(RxBus_PayAbout payResultObj) {
                LogUtils.e("ForOneLawyerContractActivity",
                        "payText=" + new GsonBuilder().serializeNulls().create().toJson(payResultObj));
                // Events for the other order type are ignored. A failed payment always shows the
                // failure dialog, but a successful one starts the countdown only when isPayNow is
                // true.
                if (payResultObj.getOrderType() == orderType) {//订单类型一致
                    if (!payResultObj.isPaySuccessFul()) {
                        Toast.makeText(ForOneLawyerContractActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailDialog();
                    } else if (payResultObj.isPayNow()) {//现在支付的订单
                        Toast.makeText(ForOneLawyerContractActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                        startOrderCountdown();
                    }
                }
            }
        });
    }

    //委托方picker初始化
    private void initClientPicker() {
        clientPicker = new OptionsPickerBuilder(ForOneLawyerContractActivity.this,
                new OnOptionsSelectListener() {
                    // options1 is the index of the chosen row in clientOptions; the other two
                    // levels are unused.
                    @Override public void onOptionsSelect(int options1, int option2, int options3,
                            View v) {
                        tvClientsel.setText(clientOptions.get(options1));
                    }
                }).setTitleText("选择委托方")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        clientPicker.setPicker(clientOptions);
    }

    //分类picker初始化
    private void initClassifyPicker() {
        classifyPicker = new OptionsPickerBuilder(ForOneLawyerContractActivity.this,
                new OnOptionsSelectListener() {
                    @Override public void onOptionsSelect(int options1, int option2, int options3,
                            View v) {
                        // Name and id are taken from the same element so the shown category and
                        // the submitted classifyId stay in step.
                        tvClassifysel.setText(classifyOptions.get(options1).getName());
                        classifyId = classifyOptions.get(options1).getId();
                    }
                }).setTitleText("选择涉及分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        classifyPicker.setPicker(classifyOptions);
    }

    //完成时间picker初始化
    private void initDeadlinePicker() {
        deadlinePicker = new OptionsPickerBuilder(ForOneLawyerContractActivity.this,
                new OnOptionsSelectListener() {
                    @Override public void onOptionsSelect(int options1, int option2, int options3,
                            View v) {
                        // Writes the label back, which submitContract later parses into a day
                        // count.
                        tvComdatesel.setText(deadlineOptions.get(options1));
                    }
                }).setTitleText("选择完成时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        deadlinePicker.setPicker(deadlineOptions);
    }

    /**
     * Checks run in order (login token, client, category, deadline, then description), and the
     * first failure shows a toast and stops. A missing token opens LoginActivity with show=1
     * instead of validating.
     */
    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (StringUtils.isEmpty(UserKeeper.getContent(ForOneLawyerContractActivity.this,
                        "api_token"))) {//用户未登录
                    Intent intent = new Intent(ForOneLawyerContractActivity.this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                } else if ("请选择委托方".equals(tvClientsel.getText().toString())) {
                    ToastUtils.showToast(ForOneLawyerContractActivity.this, "请先选择委托方");
                } else if ("请选择涉及分类".equals(tvClassifysel.getText().toString())) {
                    ToastUtils.showToast(ForOneLawyerContractActivity.this, "请先选择涉及分类");
                } else if ("请选择完成时间".equals(tvComdatesel.getText().toString())) {
                    ToastUtils.showToast(ForOneLawyerContractActivity.this, "请先选择完成时间");
                } else {
                    // Trimming makes a description of only spaces count as empty.
                    String question = edtDetails.getText().toString().trim();
                    if (StringUtils.isEmpty(question)) {
                        ToastUtils.showToast(ForOneLawyerContractActivity.this, "请先填写详细描述");
                    } else {
                        submitContract(servicePrice, question);
                    }
                }
                break;
        }
    }

    /**
     * Maps the client text to 1 for "个人", 2 for "公司" and 0 otherwise, then sends the order to the
     * endpoint matching orderType.
     */
    private void submitContract(float amount, String question) {
        String token = UserKeeper.getContent(ForOneLawyerContractActivity.this, "api_token");
        int clientType;
        if ("个人".equals(tvClientsel.getText().toString())) {
            clientType = 1;
        } else if ("公司".equals(tvClientsel.getText().toString())) {
            clientType = 2;
        } else {
            clientType = 0;
        }
        // For "12天", indexOf gives 2, substring(0, 2) is "12" and deadline becomes 12.
        int dayIndex = tvComdatesel.getText().toString().indexOf("天");
        final int deadline =
                Integer.parseInt(tvComdatesel.getText().toString().substring(0, dayIndex));

        //显示进度dialog
        if (progressDialog != null) progressDialog.show();
        // Contract orders and legal document orders use separate endpoints with the same arguments
        // and the same callbacks.
        if (orderType == 4) {
            ApiClient.getInstance(this)
                    .addContractForLawyer(token, lawyerId, amount, deadline, clientType,
                            question, classifyId, new CallbackSubscriber<>(
                                    new ResultCallback<Entity_ConsuleAndOthers>() {
                                        @Override
                                        public void onSuccess(Entity_ConsuleAndOthers result) {
                                            // Payment uses the order id and amount returned by the
                                            // server, not the local price, and handler receives
                                            // the result messages.
                                            MyPayUtils.showDialogForPayAll("", orderType,
                                                    result.getOrderId(),
                                                    result.getAmount(), disposables,
                                                    ForOneLawyerContractActivity.this, handler);

                                            if (progressDialog != null) progressDialog.dismiss();
                                        }

                                        @Override public void onError(int code, String msg) {
                                            // The server's message is shown as is, and the
                                            // progress dialog is closed so the user can submit
                                            // again.
                                            ToastUtils.showToast(ForOneLawyerContractActivity.this, msg);

                                            if (progressDialog != null) progressDialog.dismiss();
                                        }
                                    }));
        } else if (orderType == 5) {
            ApiClient.getInstance(this)
                    .addLegalInstrumentForLawyer(token, lawyerId, amount, deadline, clientType, question,
                            classifyId, new CallbackSubscriber<>(
                                    new ResultCallback<Entity_ConsuleAndOthers>() {
                                        @Override
                                        public void onSuccess(Entity_ConsuleAndOthers result) {
                                            MyPayUtils.showDialogForPayAll("", orderType,
                                                    result.getOrderId(),
                                                    result.getAmount(), disposables,
                                                    ForOneLawyerContractActivity.this, handler);

                                            if (progressDialog != null) progressDialog.dismiss();
                                        }

                                        @Override public void onError(int code, String msg) {
                                            ToastUtils.showToast(ForOneLawyerContractActivity.this, msg);

                                            if (progressDialog != null) progressDialog.dismiss();
                                        }
                                    }));
        }
    }

    //支付结果提示
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: {//支付宝支付结果
                    // PayResult wraps the map from msg.obj; only its status is used to pick
                    // success or failure.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerContractActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        startOrderCountdown();
                    } else {
                        Toast.makeText(ForOneLawyerContractActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                        showPayFailDialog();
                    }
                }
                break;
                // Clearing the text also resets the length counter through the TextWatcher to
                // "0/200".
                case 3:
                    //编辑框置空
                    edtDetails.setText("");
                    break;
            }
        }
    };

    /**
     * Cancelling the timer keeps onFinish from opening OrdersActivity after this screen is gone,
     * and pending handler messages are removed before the subscriptions are disposed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        orderCountdown.cancel();
        orderCountdown = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    //隐藏键盘的方法
    public void hideKeyboard(EditText edittext) {
        //清除焦点并隐藏软键盘
        edittext.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                edittext.getWindowToken(), 0);
    }

    //显示支付失败dialog
    public void showPayFailDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE://取消
                        dialog.dismiss();
                        finish();
                        break;
                    case DialogInterface.BUTTON_POSITIVE://确定
                        dialog.dismiss();
                        Intent intent =
                                new Intent(ForOneLawyerContractActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ForOneLawyerContractActivity.this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", listener);
        builder.create().show();
    }

    // 支付成功后倒计时，结束时跳转到订单列表
    private OrderCountdownTimer orderCountdown;

    /**
     * When it finishes it opens OrdersActivity with index 1, where the failure dialog uses index
     * 0.
     */
    private class OrderCountdownTimer extends CountDownTimer {
        public OrderCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {

        }

        @Override public void onFinish() {
            Intent intent = new Intent(ForOneLawyerContractActivity.this, OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }

    /**
     * Shared by both success paths, the RxBus event and handler message 4. Starting the timer and
     * posting message 3 together means the description is cleared right away while navigation
     * waits for the countdown.
     */
    private void startOrderCountdown() {
        if (orderCountdown != null) {
            orderCountdown.start();
        }
        handler.sendEmptyMessage(3);
    }
}
