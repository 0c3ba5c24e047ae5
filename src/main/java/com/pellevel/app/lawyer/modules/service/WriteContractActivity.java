/*
 * Runs the screen where a user posts a paid request for either a contract or a legal document,
 * depending on the "type" extra. The user picks a client type, a category and a number of days,
 * writes a description, and either ticks a fixed price from the server or types a custom amount.
 * orderType decides which price list, category list and create-order call are used. It is also the
 * filter for payment events from RxBus. Submitting checks the inputs, creates the order and hands
 * it to the MyPayUtils payment dialog. The result comes back through paymentHandler or RxBus. Both
 * routes lead to resetAfterPayment, or to the failure dialog.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *  发布合同  and  法律文书
 *
 */


public class WriteContractActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_clientsel)
    TextView tvClientsel;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classifysel)
    TextView tvClassifysel;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_comdate)
    TextView tvComdate;
    @BindView(R.id.tv_comdatesel)
    TextView tvComdatesel;
    @BindView(R.id.line3)
    View line3;

    /**
     * Set only when an entry is chosen in classifyPicker, and sent unchanged as the category
     * argument of the create-order request.
     */
    private int classifyId;//案件分类ID
    /**
     * Created in initView, started by resetAfterPayment after a successful payment, and cancelled
     * and nulled in onDestroy.
     */
    private OrderRedirectTimer redirectTimer; //跳转定时器

    /**
     * Countdown whose ticks do nothing; only onFinish matters, and it moves the user to the orders
     * screen once the delay has run out.
     */
    private class OrderRedirectTimer extends CountDownTimer {

        public OrderRedirectTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            LogUtils.e("onFinish", "44444444444444444");
            Intent intent = new Intent(WriteContractActivity.this, OrdersActivity.class);
            // Opens the orders screen with index 1, while the failure dialog passes 0, so the two
            // outcomes land on different positions of that screen.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }



    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_text04)
    TextView tvText04;
    @BindView(R.id.ll_cb_01)
    LinearLayout llCb01;
    @BindView(R.id.ll_cb_02)
    LinearLayout llCb02;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Two tab labels; selecting or reselecting the second one opens the one-to-one screen instead
     * of switching content here.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * 4 means contract and 5 means legal document; it picks the API calls and is compared with
     * RxBus_PayAbout.getOrderType() so that only events for this kind of order are handled.
     */
    private int orderType = 4;


    /**
     * Filled by renderPriceOptions in the same order as the price list, so the index of a checked
     * box is used at submit to read servicePrices at that same index.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Null until initClientPicker runs; the row click handler checks for null before showing it.
     */
    private OptionsPickerView clientPicker = null;

    private List<String> clientOptions = new ArrayList<>();
    /**
     * Stays null until the category request succeeds, so until then tapping the category row does
     * nothing.
     */
    private OptionsPickerView classifyPicker = null;
    private List<Entity_CaseClassify> classifies = new ArrayList<>();
    private OptionsPickerView deadlinePicker = null;
    /**
     * Holds "1天" to "15天"; submit parses the number in front of "天" from the selected label.
     */
    private List<String> dayOptions = new ArrayList<>();


    /**
     * Replaced by the server list when prices load; submit reads a ticked box's price from here,
     * and entry 0 doubles as the minimum custom amount.
     */
    private List<Entity_ServicePrice> servicePrices = new ArrayList<>();


    /**
     * Holds the RxBus subscription and is also handed to MyPayUtils; disposing it in onDestroy
     * ends all of them together.
     */
    private CompositeDisposable disposables = null;

    /**
     * Built once in initData, shown just before the create-order request and dismissed in both its
     * success and error callbacks.
     */
    private ProgressDialog progressDialog = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_writecontract;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused input stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Must exist before the RxBus subscription below, because its onSubscribe adds the
        // Disposable to this container.
        disposables = new CompositeDisposable();//初始化支付订阅

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置输入金额
        edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER);


        // The activity's own onClick handles this view; it is the only id that onClick reacts to.
        tvSubmit.setOnClickListener(this);

        tabTitles.add("悬赏找律师");
        tabTitles.add("一对一找律师");


        // Adds one tab per title in list order, so tab 0 is the reward tab and tab 1 is the
        // one-to-one tab.
        for (int i = 0; i < tabTitles.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTitles.get(i)));
        }

        //设置type属性， 1代表合同，其他值代表法律文书， 不传默认是1
        Intent intent = new Intent(WriteContractActivity.this, ForOneLawyerActivity.class);
        // A single Intent for the one-to-one screen is built here with a "flag" that matches the
        // chosen type, and it is reused by both tab listeners below.
        int type = getIntent().getIntExtra("type", 1);
        if (1 == type) {
            tvTile.setText("合同");
            orderType = 4;
            intent.putExtra("flag", "合同");
        } else {
            tvTile.setText("法律文书");
            orderType = 5;
            intent.putExtra("flag", "法律文书");
        }


        // onResume only scrolls the indicator back to tab 0 and does not select it, so the second
        // tab can still be selected after returning. A new tap on it then arrives as
        // onTabReselected, which is why both callbacks start the same screen.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                if ("一对一找律师".equals(tab.getText())) {
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabReselected");
                if ("一对一找律师".equals(tab.getText())) {
                    startActivity(intent);

                }
            }
        });


        //初始化监听
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Updates the counter after every edit; for example, a 37-character description
                // shows "37/200".
                tvLength.setText(editable.length() + "/200");
            }
        });

        // Touching the amount field unticks every price box, so a typed amount is what submit
        // uses. Ticking a box clears this field, so the two inputs exclude each other.
        edtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (int i = 0; i < checkBoxes.size(); i++) {
                        checkBoxes.get(i).setChecked(false);
                        checkBoxes.get(i).setTextColor(getResources().getColor(R.color.color_text_black));

                    }


                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // the keyboard opens as usual.
                return false;
            }
        });




        progressDialog = DialogUtils.createProgressDialog(WriteContractActivity.this, "提示", "正在提交中...", false, false);


        // Listens for payment results posted on RxBus. The subscription lives in disposables, so
        // onDestroy stops it.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout about) {
                handlePayResult(about);

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            // Ignores events for the other order kind. A success only resets the screen when
            // isPayNow is true. A failure shows the dialog whatever isPayNow is.
            public void handlePayResult(RxBus_PayAbout about) {
                // Serializes the whole event, nulls included, only so that it can be logged.
                String payText = new GsonBuilder().serializeNulls().create().toJson(about);
                LogUtils.e("WriteContractActivity", "payText=" + payText);
                if (about.getOrderType() == orderType) {
                    if (about.isPaySuccessFul()) {
                        if (about.isPayNow()) {
                            Toast.makeText(WriteContractActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                            resetAfterPayment();
                        }
                    } else {
                        Toast.makeText(WriteContractActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // 2000 ms in total with 1000 ms ticks; because onTick is empty, the effect is a two-second
        // delay before the orders screen opens.
        redirectTimer = new OrderRedirectTimer(2000, 1000);

        // The list order matters: at submit, "个人" maps to client code 1, "公司" to 2, and anything
        // else to 0.
        clientOptions.add("个人");
        clientOptions.add("公司");
        initClientPicker();





        // On success, the price boxes are drawn and the list is kept for submit. On error nothing
        // happens, so no boxes appear, servicePrices stays empty and the custom-amount minimum
        // falls back to 1.
        ApiClient.getInstance(WriteContractActivity.this).getServicePrices(0, orderType, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> prices) {

                renderPriceOptions(prices);
                servicePrices = prices;
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));





        // Loads the category list for the current kind. The picker is built only when the list
        // arrives, so on an error classifyPicker stays null.
        if (orderType == 4) { //合同
            ApiClient.getInstance(WriteContractActivity.this).getContractCategories(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
                @Override
                public void onSuccess(List<Entity_CaseClassify> result) {
                    // Appends to the list; the picker index used in the selection listener refers
                    // to positions in this list.
                    classifies.addAll(result);
                    initClassifyPicker();

                }

                @Override
                public void onError(int code, String msg) {

                }
            }));
        } else if (orderType == 5) { //法律文书
            ApiClient.getInstance(WriteContractActivity.this).getInstrumentCategories(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
                @Override
                public void onSuccess(List<Entity_CaseClassify> result) {
                    classifies.addAll(result);
                    initClassifyPicker();


                }

                @Override
                public void onError(int code, String msg) {

                }
            }));
        }


        //初始化期望完成日期
        for (int i = 1; i < 16; i++) {
            // i runs from 1 to 15, giving fifteen options from "1天" to "15天".
            dayOptions.add(i + "天");
        }

        // Starts on "1天", so the deadline check at submit passes even if the user never opens this
        // picker.
        tvComdatesel.setText(dayOptions.get(0));
        initDeadlinePicker();

        // Each of the three rows toggles its picker. Opening one also hides the keyboard for both
        // text fields so the picker is not covered.
        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clientPicker != null) {
                    if (clientPicker.isShowing()) {
                        clientPicker.dismiss();
                    } else {
                        clientPicker.show();

                        hideKeyboard(edtDetails);
                        hideKeyboard(edtMoney);
                    }

                }
            }
        });
        tvClassifysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classifyPicker != null) {
                    if (classifyPicker.isShowing()) {
                        classifyPicker.dismiss();
                    } else {
                        classifyPicker.show();

                        hideKeyboard(edtDetails);
                        hideKeyboard(edtMoney);
                    }

                }
            }
        });
        tvComdatesel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deadlinePicker != null) {
                    if (deadlinePicker.isShowing()) {
                        deadlinePicker.dismiss();
                    } else {
                        deadlinePicker.show();

                        hideKeyboard(edtDetails);
                        hideKeyboard(edtMoney);
                    }

                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Moves the tab indicator back to the first tab whenever the screen returns, for example
        // after coming back from the one-to-one screen.
        tablayout.setScrollPosition(0, 0, true);
    }

    /**
     * Builds the client-type picker over clientOptions; choosing an entry writes its text to the
     * row, which is the text that submit later checks and maps to a code.
     */
    private void initClientPicker() {

        clientPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvClientsel.setText(clientOptions.get(options1));
            }
        })
                .setTitleText("选择委托方")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        clientPicker.setPicker(clientOptions);

    }

    /**
     * Built only after categories have loaded; choosing entry options1 writes its name to the row
     * and stores its id in classifyId for the request.
     */
    private void initClassifyPicker() {

        classifyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvClassifysel.setText(classifies.get(options1).getName());
                classifyId = classifies.get(options1).getId();


            }
        })
                .setTitleText("选择涉及分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        classifyPicker.setPicker(classifies);

    }

    /**
     * Picker over dayOptions; the chosen label, such as "7天", goes into the row and is parsed back
     * to a number at submit.
     */
    private void initDeadlinePicker() {

        deadlinePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvComdatesel.setText(dayOptions.get(options1));
            }
        })
                .setTitleText("选择完成时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        deadlinePicker.setPicker(dayOptions);

    }

    /**
     * Runs the submit sequence: login check, the three row selections, the description, the price
     * or custom amount, then building the request and creating the order. Any failed check shows a
     * toast and returns before the progress dialog appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_submit:

                // Without a stored api_token, the user is sent to LoginActivity with "show" set to
                // 1 and nothing is submitted.
                if (StringUtils.isEmpty(UserKeeper.getContent(this, "api_token"))) {

                    Intent intent = new Intent(WriteContractActivity.this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);

                } else {

                    // A selection counts as missing while the row still shows its prompt text, so
                    // these checks compare the labels with the prompt strings.
                    if ("请选择委托方".equals(tvClientsel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择委托方");
                        return;
                    }
                    if ("请选择涉及分类".equals(tvClassifysel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择涉及分类");
                        return;
                    }
                    if ("请选择完成时间".equals(tvComdatesel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择完成时间");
                        return;
                    }
                    //真正的金额
                    float realAmount = 0;
                    //表示已经选择价格
                    boolean hasSelectedPrice = false;

                    String detailsText = edtDetails.getText().toString().trim();
                    if (StringUtils.isEmpty(detailsText)) {
                        ToastUtils.showToast(this, "请先填写详细描述");
                        return;
                    }

                    // The first ticked box wins, and its index reads the price from servicePrices;
                    // the checks on the typed amount below apply only when no box is ticked.
                    for (int i = 0; i < checkBoxes.size(); i++) {
                        if (checkBoxes.get(i).isChecked()) {

                            realAmount = servicePrices.get(i).getPrice();
                            hasSelectedPrice = true;
                            break;
                        }
                    }
                    if (!hasSelectedPrice) {//价格和金额没有选
                        if (StringUtils.isEmpty(edtMoney.getText().toString())) {
                            ToastUtils.showToast(this, "请先选择或填写悬赏金额");
                            return;
                        } else {
                            //来取具体自定义金额

                            realAmount = Float.parseFloat(edtMoney.getText().toString());

                            // Minimum custom amount: 1 when no prices loaded, otherwise the first
                            // server price. Example: with a first price of 200, typing 150 fails
                            // with "不低于200元" and 60000 fails the 50000 cap. Typing 0 fails as
                            // invalid. Typing 300 passes.
                            int minAmount = 1;
                            if (servicePrices.size() > 0) {
                                minAmount = servicePrices.get(0).getPrice();
                            }

                            // The cap is checked before the lower bounds, so an over-limit amount
                            // always reports the 50000 message.
                            if (realAmount > 50000) {
                                ToastUtils.showToast(this, "最大金额不能超过50000元");
                                return;
                            } else if (realAmount <= 0) {
                                ToastUtils.showToast(this, "请输入有效金额");
                                return;
                            } else if (realAmount < minAmount) {
                                ToastUtils.showToast(this, "请输入不低于" + minAmount + "元的有效金额");
                                return;
                            }

                        }
                    }


                    //合同/文书 大的分类参数， 小的案件分类参数 classifyId


                    String token = UserKeeper.getContent(this, "api_token");


                    //case 1 text= 个人
                    //case 2 text= 公司
                    //default 0

                    int client = "个人".equals(tvClientsel.getText().toString()) ? 1 : ("公司".equals(tvClientsel.getText().toString()) ? 2 : 0);


                    // Takes the text before "天" as the day count; for example, "7天" gives indexOf
                    // 1, substring "7" and day 7.
                    int day = Integer.parseInt(tvComdatesel.getText().toString().substring(0, tvComdatesel.getText().toString().indexOf("天")));


                    //创建订单
                    if (progressDialog != null) progressDialog.show();


                    // Both kinds send the same arguments in the same order and differ only in the
                    // API method called.
                    if (orderType == 4) { // 合同
                        ApiClient.getInstance(this).addContract(token, realAmount,
                                day, client, detailsText, classifyId, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                                    @Override
                                    public void onSuccess(Entity_ConsuleAndOthers order) {
                                        // The amount passed on comes from the server's order
                                        // response, not from realAmount. paymentHandler is passed
                                        // along too, and its case 4 reads msg.obj as a result map.
                                        MyPayUtils.showDialogForPayAll("", orderType, order.getOrderId(), order.getAmount(), disposables, WriteContractActivity.this, paymentHandler);

                                        // The progress dialog closes only after the payment dialog
                                        // has been requested, so the two do not leave a gap
                                        // between them.
                                        if (progressDialog != null) progressDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        // On failure, the server's message is shown and the form
                                        // keeps its contents, so the user can submit again.
                                        ToastUtils.showToast(WriteContractActivity.this, msg);
                                        if (progressDialog != null) progressDialog.dismiss();
                                    }
                                }));
                    } else if (orderType == 5) { //  法律文书
                        ApiClient.getInstance(this).addLegalInstrument(token, realAmount,
                                day, client, detailsText, classifyId, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                                    @Override
                                    public void onSuccess(Entity_ConsuleAndOthers order) {
                                        MyPayUtils.showDialogForPayAll("", orderType, order.getOrderId(), order.getAmount(), disposables, WriteContractActivity.this, paymentHandler);

                                        if (progressDialog != null) progressDialog.dismiss();

                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        ToastUtils.showToast(WriteContractActivity.this, msg);
                                        if (progressDialog != null) progressDialog.dismiss();

                                    }
                                }));
                    }

                }


                break;
        }
    }

    /**
     * 根据可选的价格选项来 渲染选项，
     *
     * @param prices 可选的价格选项
     */
    private void renderPriceOptions(List<Entity_ServicePrice> prices) {
        // Both rows are emptied first, and each box is then placed by its position in checkBoxes.
        // When the list is empty, this block is skipped, no box is drawn and selectFirstPrice is
        // not called.
        llCb01.removeAllViews();
        llCb02.removeAllViews();
        if(prices.size()>0){

        for (int i = 0; i < prices.size(); i++) {
            String price = prices.get(i).getPrice() + "元/次";
            final int currentIndex = i;
            CheckBox checkBox = new CheckBox(WriteContractActivity.this);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextSize(12);
            checkBox.setText(price);
            checkBox.setBackgroundResource(R.drawable.rb_legaladviser_icon);
            checkBox.setTextColor(getResources().getColor(R.color.color_text_black));
            // An empty ColorDrawable hides the standard tick mark, so only the background drawable
            // shows whether the box is ticked.
            checkBox.setButtonDrawable(new ColorDrawable());
            // Each box is 35dp high and three heights wide, with weight 1, so the row's weightSum
            // decides how much width each one gets.
            int height = dp2px(this, 35);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(height * 3, height, 1);
            layoutParams.setMargins(5, 0, 5, 0);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the clicked box ends up ticked, with white text.
                    for (int ch = 0; ch < checkBoxes.size(); ch++) {//多选一。如果第一个选中了，就需要在选择第二个的时候取消第一个的选中状态
                        checkBoxes.get(ch).setChecked(false);
                        checkBoxes.get(ch).setTextColor(getResources().getColor(R.color.color_text_black));
                        if (ch == currentIndex) {
                            checkBoxes.get(ch).setChecked(true);
                            checkBoxes.get(ch).setTextColor(getResources().getColor(R.color.color_bg_white));
                            // Clearing the typed amount here pairs with the touch listener on
                            // edtMoney, so a ticked price and a typed amount never apply at the
                            // same time.
                            edtMoney.setText("");
                        }
                    }
                }
            });
            checkBoxes.add( checkBox);
        }

        // With four prices, they are split 2 and 2 with weightSum 2. With five or more, the first
        // three go in row one and the rest in row two, with weightSum 3. With up to three, all go
        // in row one and row two is hidden. For example, 5 prices give 3 + 2.
        if (prices.size() > 3) {
            llCb02.setVisibility(View.VISIBLE);
            if (prices.size() == 4) {
                llCb01.setWeightSum(2);
                llCb02.setWeightSum(2);
                for (int s = 0; s < checkBoxes.size(); s++) {

                        if (s < 2) {
                            llCb01.addView(checkBoxes.get(s));
                        } else {
                            llCb02.addView(checkBoxes.get(s));
                        }


                }
            } else {//多于四个时，每行放三个
                for (int s = 0; s < checkBoxes.size(); s++) {

                    if (s < 3) {
                        llCb01.addView(checkBoxes.get(s));
                    } else {
                        llCb02.addView(checkBoxes.get(s));
                    }
                }
                llCb01.setWeightSum(3);
                llCb02.setWeightSum(3);
            }


        } else {
            llCb01.setWeightSum(3);
            for (int s = 0; s < checkBoxes.size(); s++) {
                llCb01.addView(checkBoxes.get(s));
            }


            llCb02.setVisibility(View.GONE);
        }




        // Pre-ticks the first price once the boxes are in place, so a plain submit uses the first
        // server price.
        selectFirstPrice();


        }

    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dp2px(Context context, float dpValue) {
        // Multiplies by the screen density and adds 0.5 so the cast rounds to the nearest pixel;
        // for example, 35dp at density 3.0 gives 105.5, which becomes 105.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Ticks box 0 and unticks all others; it does nothing when no price boxes exist.
     */
    public void selectFirstPrice() {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == 0) {
                checkBoxes.get(i).setChecked(true);
            } else {
                checkBoxes.get(i).setChecked(false);
            }
        }
    }

    /**
     * Message 4 carries a payment result map that PayResult reads. Message 3 clears the custom
     * amount and is sent by resetAfterPayment. All other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: {
                    // msg.obj is cast without a check, so a sender using code 4 must put a Map of
                    // String to String there.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(WriteContractActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // The success path is the same as for a successful RxBus event: a toast,
                        // then resetAfterPayment.
                        resetAfterPayment();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(WriteContractActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }
                    break;
                }

                // Sent by resetAfterPayment, so clearing the amount runs through this handler
                // whichever route reported the payment.
                case 3:
                    //确认提交后重置输入框内容
                    edtMoney.setText("");
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Cancels the redirect timer so the orders screen cannot open after this screen is gone. It
     * also drops queued handler messages and disposes the RxBus subscription along with anything
     * MyPayUtils added to disposables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();



        if(redirectTimer!=null){
            redirectTimer.cancel();
            redirectTimer=null;
        }

        if (paymentHandler != null) {
            paymentHandler.removeCallbacksAndMessages(null);
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard(EditText editText) {
        // Focus is cleared first, and the keyboard is then hidden using this field's window token.
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示支付失败的提示，点击确认跳转到我的订单，点击取消关闭当前页面
     */
    public void showPayFailedDialog() {
        // "确定" opens the orders screen with index 0 and leaves this screen open underneath. "取消"
        // closes this screen. Both buttons dismiss the dialog first.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE://确定，跳转到我的订单
                        dialog.dismiss();
                        Intent intent = new Intent(WriteContractActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE://取消，关闭当前页面
                        dialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }
            }

        };
        AlertDialog.Builder failedDialog = new AlertDialog.Builder(this);
        failedDialog.setTitle("支付失败");
        failedDialog.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        failedDialog.setPositiveButton("确定", clickListener);
        failedDialog.setNegativeButton("取消", clickListener);
        failedDialog.create().show();
    }

    /**
     * 支付订单完成后，重置
     */
    private void resetAfterPayment() {
        // The timer opens the orders screen after two seconds, and message 3 clears the typed
        // amount through paymentHandler. redirectTimer is created in initView, which has to have
        // run before any payment result arrives.
        redirectTimer.start();
        paymentHandler.sendEmptyMessage(3);
    }



}
