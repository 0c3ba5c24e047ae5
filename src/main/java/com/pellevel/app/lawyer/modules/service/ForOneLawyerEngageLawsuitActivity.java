/*
 * A screen for ordering a litigation service from one lawyer. It loads that lawyer's price and the
 * case categories, collects a client type, a category and a description, submits the order and
 * hands payment to a dialog from MyPayUtils. initView fetches the data. handleClassifies builds
 * the category picker only once categories arrive. onClick validates the form and calls
 * submitOrder, whose success opens the pay dialog through handleOrderCreated. Payment outcomes
 * come back either as messages to paymentHandler or as RxBus events filtered by order type 7.
 * Success starts a timed jump to the orders list and failure shows a dialog, while onDestroy
 * cancels the timer, clears pending messages and disposes subscriptions.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.net.ApiClient;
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

//律师-参与诉讼服务
public class ForOneLawyerEngageLawsuitActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_clientsel)
    TextView tvClientsel;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classifysel)
    TextView tvClassifysel;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_reward01)
    TextView tvReward01;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Read from the "lawyerId" intent extra, defaulting to 1 when absent, and sent with both the
     * price request and the order, so it must be set before initView runs its requests.
     */
    private int lawyerId;//律师ID

    /**
     * Stays 0 unless the price response has at least one entry, so an order submitted before
     * prices arrive is sent with "0".
     */
    private int price;//服务费用，初始为0
    /**
     * Set only by a selection in the category picker and sent unchanged as the order's category.
     */
    private int classifyId;//案件分类ID

    private List<String> stringList = new ArrayList<>();

    private OptionsPickerView clientPicker = null;
    /**
     * Picker index maps to these texts, and submitOrder maps the shown text back to 1 or 2, so
     * their order and wording must match that mapping.
     */
    private List<String> clientTypes = new ArrayList<>();

    private OptionsPickerView classifyPicker = null;
    /**
     * Filled when categories arrive, and the category picker indexes into it by the selected
     * position.
     */
    private List<Entity_CaseClassify> classifyList = new ArrayList<>();

    /**
     * Created in initData, holds the RxBus subscription, is also passed to the pay dialog helper
     * and is disposed in onDestroy.
     */
    private CompositeDisposable subscriptions = null;

    private ProgressDialog progressDialog = null;

    /**
     * Only onFinish does work: when the countdown ends it opens OrdersActivity with index 1, and
     * ticks are ignored.
     */
    private class OrdersJumpTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrdersJumpTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ForOneLawyerEngageLawsuitActivity.this, OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }

    private OrdersJumpTimer ordersTimer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_foronelawyer_engagelawsuit;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window rather than resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tvTile.setText("打官司");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.lawyerId = getIntent().getIntExtra("lawyerId", 1);

        subscriptions = new CompositeDisposable();

        tvSubmit.setOnClickListener(this);

        // The watcher only displays the current length against 200, for example "37/200" after 37
        // characters, and applies no limit itself.
        tvLength.setText("0/200");
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvLength.setText(s.length() + "/200");
            }
        });

        // Created once and reused: shown by submitOrder and dismissed on either order callback.
        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // onSubscribe stores the disposable so that onDestroy's dispose stops delivery, and errors
        // and completion are ignored, so a stream error ends payment events silently.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout payText) {
                handlePayResult(payText);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initView() {

        // Counts down 2000 ms in 1000 ms steps, so the orders jump fires about two seconds after
        // startOrdersTimer.
        ordersTimer = new OrdersJumpTimer(2000, 1000);

        clientTypes.add("个人");
        clientTypes.add("公司");
        initClientPicker();

        // Service type 7 here must match the 7 passed to the pay dialog and checked in
        // handlePayResult. Errors are ignored, leaving price at 0.
        ApiClient.getInstance(this)
                .getServicePrices(lawyerId, 7
                        , new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
                    @Override
                    public void onSuccess(List<Entity_ServicePrice> data) {
                        handleServicePrices(data);
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }));

        // If this fails, classifyPicker stays null and the category selector's null check makes
        // taps do nothing.
        ApiClient.getInstance(this).getLitigationCategories(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> data) {
                handleClassifies(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));

        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The client picker is built synchronously above, but the same guard pattern
                // protects the category picker, which may not exist yet.
                if (clientPicker != null) {
                    if (clientPicker.isShowing()) {
                        clientPicker.dismiss();
                    } else {
                        clientPicker.show();
                        // The keyboard is hidden after showing the picker so the description field
                        // loses focus and the keyboard does not overlap the picker.
                        hideKeyboard(edtDetails);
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
                    }
                }
            }
        });

    }

    /**
     * Built once from the two fixed entries, and the selection writes the chosen text into the
     * client selector.
     */
    private void initClientPicker() {

        OptionsPickerBuilder builder = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvClientsel.setText(clientTypes.get(options1));
                    }
                }).setTitleText("选择委托方")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18);

        clientPicker = builder.build();

        clientPicker.setPicker(clientTypes);
    }

    /**
     * Called from handleClassifies after classifyList is filled, and a second call would replace
     * the picker with one over the appended list.
     */
    private void initClassifyPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tvClassifysel.setText(classifyList.get(options1).getName());
                        // The shown name and classifyId are updated together, so the submit check
                        // on the text and the id sent agree.
                        classifyId = classifyList.get(options1).getId();
                    }
                }).setTitleText("选择涉及分类")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18);

        classifyPicker = builder.build();

        classifyPicker.setPicker(classifyList);
    }

    /**
     * Only the submit view is handled. The checks run in order: a token must exist, otherwise
     * login opens with show=1; a client and a category must be chosen; and the description must
     * not be blank.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:

                String token = UserKeeper.getContent(ForOneLawyerEngageLawsuitActivity.this, "api_token");
                if (StringUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                    return;
                }
                // The check compares against the prompt text, so it depends on the selector still
                // showing exactly this string until a choice is made; changing the prompt
                // elsewhere requires changing it here.
                if ("请选择委托方".equals(tvClientsel.getText().toString())) {
                    ToastUtils.showToast(this, "请先选择委托方");
                    return;
                }

                if ("请选择涉及分类".equals(tvClassifysel.getText().toString())) {
                    ToastUtils.showToast(this, "请先选择涉及分类");
                    return;
                }

                // Trimming makes a description of only spaces count as empty and be rejected.
                String details = edtDetails.getText().toString().trim();
                if (StringUtils.isEmpty(details)) {
                    ToastUtils.showToast(this, "请先填写详细描述");
                    return;
                }

                submitOrder(details);

                break;
        }
    }

    /**
     * The shown client text is mapped to 1 or 2 (0 if it matches neither), and the price is
     * converted to text, for example 500 becomes "500". The progress dialog is shown before the
     * request and dismissed on success in handleOrderCreated or on error here.
     */
    private void submitOrder(String details) {

        String api_token = UserKeeper.getContent(this, "api_token");
        int clientType = 0;
        if ("个人".equals(tvClientsel.getText().toString())) {
            clientType = 1;
        } else if ("公司".equals(tvClientsel.getText().toString())) {
            clientType = 2;
        }
        String order_price = "" + price;
        if (progressDialog != null) {
            progressDialog.show();
        }
        ApiClient.getInstance(this).addLitigation(api_token, lawyerId, clientType
                , order_price, details, classifyId, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers data) {
                        handleOrderCreated(data);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(ForOneLawyerEngageLawsuitActivity.this, msg);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * The server's order id and amount are passed to the pay dialog together with order type 7,
     * subscriptions and paymentHandler, so results can return through the handler or the RxBus
     * subscription.
     */
    private void handleOrderCreated(Entity_ConsuleAndOthers data) {

        MyPayUtils.showDialogForPayAll("",
                7
                , data.getOrderId(), data.getAmount(),
                subscriptions, this, paymentHandler);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * Only the first entry is used. For example, a first price of 500 shows "500元", while an empty
     * list leaves price at 0 and the label unchanged.
     */
    private void handleServicePrices(List<Entity_ServicePrice> data) {
        if (data.size() > 0) {
            price = data.get(0).getPrice();
            tvPrice.setText(price + "元");
        }
    }

    /**
     * New categories are appended and the picker is rebuilt, so a repeated response would add
     * duplicate entries.
     */
    private void handleClassifies(List<Entity_CaseClassify> data) {

        classifyList.addAll(data);
        initClassifyPicker();

    }

    /**
     * The timer is cancelled so no orders jump happens after close, pending handler messages are
     * dropped, and disposing subscriptions ends RxBus delivery.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ordersTimer.cancel();
        ordersTimer = null;

        if (paymentHandler != null) {
            paymentHandler.removeCallbacksAndMessages(null);
        }

        if (subscriptions != null) {
            if (!subscriptions.isDisposed()) {//如果没有取消,则取消
                subscriptions.dispose();
            }
        }
    }

    /**
     * Focus is cleared first, then the soft keyboard is hidden using the field's window token.
     */
    public void hideKeyboard(EditText editText) {

        editText.clearFocus();

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 支付失败弹窗
     */
    public void showPayFailDialog() {
        // The positive button opens the orders list at index 0, and the negative button closes
        // this screen.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Intent intent = new Intent(ForOneLawyerEngageLawsuitActivity.this, OrdersActivity.class);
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
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Created during field initialisation on the activity's thread. Message what 3 clears the
     * description, and what 4 carries a Map that is parsed into PayResult to decide between
     * success and failure.
     */
    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:// 清除编辑框内容
                    edtDetails.setText("");
                    break;
                case 4:// 支付结果
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerEngageLawsuitActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startOrdersTimer();
                    } else {
                        Toast.makeText(ForOneLawyerEngageLawsuitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The event is logged as JSON with nulls included, and only order type 7 is acted on. A
     * failure shows the fail dialog, while a success starts the orders jump only when isPayNow is
     * true; otherwise it does nothing.
     */
    private void handlePayResult(RxBus_PayAbout payText) {

        LogUtils.e("ForOneLawyerEngageLawsuitActivity", "payText=" + (new GsonBuilder().serializeNulls().create()).toJson(payText));
        if (payText.getOrderType() == 7) {
            if (!payText.isPaySuccessFul()) {
                Toast.makeText(ForOneLawyerEngageLawsuitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                showPayFailDialog();
            } else if (payText.isPayNow()) {
                Toast.makeText(ForOneLawyerEngageLawsuitActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                startOrdersTimer();
            }
        }
    }


    /**
     * Starts the two-second countdown whose onFinish opens the orders list.
     */
    private void startOrdersTimer() {
        ordersTimer.start();
    }

}
