/*
 * Lets a signed-in user book a phone consultation with one lawyer. initView loads that lawyer's
 * price tiers and the case categories through ApiClient and subscribes to payment events on the
 * RxBus. The tiers are shown as single-choice check boxes and the categories in a picker; the
 * submit button validates the form and sends the order. When the returned order has a positive
 * amount, a payment dialog opens with payHandler and subscriptions passed to it. Payment outcomes
 * from either the bus or the handler lead to onPaySuccess or showPayFailedDialog. onDestroy
 * cancels the redirect timer, clears the handler queue and disposes the subscriptions.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
 * 针对一个律师-电话咨询
 */

public class ForOneLawyerConsuleWithPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_quetypesel)
    TextView tvQuetypesel;
    @BindView(R.id.ll_cb_01)
    LinearLayout llCb01;
    @BindView(R.id.ll_cb_02)
    LinearLayout llCb02;
    @BindView(R.id.tv_text05)
    TextView tvText05;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Read from the launching Intent in initView. When sign is 1, onPaySuccess returns a result to
     * the caller instead of redirecting to the orders screen.
     */
    private int lawyerId;
    private int sign;

    /**
     * Price tiers from the server. Index i here matches index i in priceCheckBoxes, and the submit
     * handler relies on that to read the chosen price and time.
     */
    private List<Entity_ServicePrice> servicePrices =new ArrayList<>();
    /**
     * One box per tier, built in buildPriceOptions in the same order as servicePrices.
     */
    private List<CheckBox> priceCheckBoxes =new ArrayList<>();
    /**
     * Stays null until the categories load, so tapping the category label does nothing before
     * then.
     */
    private OptionsPickerView caseTypePicker = null;
    private List<Entity_CaseClassify> caseClassifies = new ArrayList<>();
    /**
     * Id of the category chosen in caseTypePicker; stays 0 until a choice is made. Submission
     * checks the label text, not this field.
     */
    private int caseTypeId;
    /**
     * Holds the bus subscription and is also handed to the payment dialog; disposed in onDestroy.
     */
    private CompositeDisposable subscriptions = null;
    private ProgressDialog progressDialog = null;
    /**
     * Taken from the submit response so onPaySuccess can return it to the caller when sign is 1.
     */
    private int orderId;
    private ForOneLawyerConsuleWithPhoneActivity.OrdersRedirectTimer ordersTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consule_phone;
    }

    /**
     * Sets the title and the listeners. Creates subscriptions, which the bus subscription in
     * initView and the payment dialog both use.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("电话咨询");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        subscriptions = new CompositeDisposable();
        tvQuetypesel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Shown while the consult order is being submitted and dismissed on both success and
        // error.
        progressDialog = DialogUtils.createProgressDialog(this,"提示","正在提交中...",false,false);
    }

    @Override
    protected void initView() {
        // The total is 2000 ms with 1000 ms ticks. Only onFinish does anything, so the timer is
        // simply a two-second delay before the orders screen opens.
        ordersTimer = new ForOneLawyerConsuleWithPhoneActivity.OrdersRedirectTimer(2000, 1000);
        // Missing extras fall back to lawyerId 1 and sign 0; sign 0 selects the redirect path in
        // onPaySuccess.
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        sign = getIntent().getIntExtra("sign",0);
        LogUtils.e("initData", "lawyerId=" + lawyerId + ",sign="+sign);

        // The result replaces servicePrices as a whole, and buildPriceOptions then lays out the
        // rows. Errors are ignored, so no tiers appear and submission stops at the price check.
        ApiClient.getInstance(this).getServicePrices(lawyerId, 2, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> entity_servicePriceList) {
                servicePrices = entity_servicePriceList;
                buildPriceOptions();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));

        // Categories are appended, then the picker is built from the full list. On error the
        // picker stays null.
        ApiClient.getInstance(this).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> entity_caseClassifies) {
                caseClassifies.addAll(entity_caseClassifies);
                initCaseTypePicker();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));


        // Receives payment results posted on the bus. The Disposable goes into subscriptions so
        // onDestroy can end the subscription.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscriptions.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout payText) {
                LogUtils.e("ForOneLawyerConsuleWithPhoneActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(payText));
                // A failed result always shows the failure dialog. A successful result acts only
                // when isPayNow is true; otherwise it is ignored.
                if (!payText.isPaySuccessFul()) {
                    Toast.makeText(ForOneLawyerConsuleWithPhoneActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    showPayFailedDialog();
                } else {
                    if (payText.isPayNow()) {
                        Toast.makeText(ForOneLawyerConsuleWithPhoneActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                        LogUtils.e("isPaySuccessFul","lawyerId=" + lawyerId + ",sign="+sign);
                        onPaySuccess();
                    }
                }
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
     * Builds a one-level picker over caseClassifies. The selected index options1 maps straight
     * into that list and sets both the label and caseTypeId.
     */
    private void initCaseTypePicker() {
        caseTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvQuetypesel.setText(caseClassifies.get(options1).getName());
                caseTypeId = caseClassifies.get(options1).getId();
            }
        })
                .setTitleText("问题类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        caseTypePicker.setPicker(caseClassifies);
    }

    /**
     * Turns servicePrices into check boxes over two rows. Up to three tiers fill row one and hide
     * row two. Exactly four split two and two. Five or more put the first three in row one and the
     * rest in row two; for example, 5 tiers give rows of 3 and 2, and both rows use weight sum 3.
     */
    private void buildPriceOptions() {
        llCb01.removeAllViews();
        llCb02.removeAllViews();
        // An empty list leaves both rows empty and does not change llCb02's visibility.
        if (servicePrices.size() > 0) {
            for (int i = 0; i < servicePrices.size(); i++) {
                // The label is the price, then 元/, then the minutes, then 分钟.
                String price = servicePrices.get(i).getPrice() + "元/" + servicePrices.get(i).getTime() + "分钟";
                CheckBox priceBox = new CheckBox(ForOneLawyerConsuleWithPhoneActivity.this);
                priceBox.setGravity(Gravity.CENTER);
                priceBox.setTextSize(12);
                priceBox.setText(price);
                priceBox.setBackgroundResource(R.drawable.rb_legaladviser_icon);
                priceBox.setTextColor(getResources().getColor(R.color.color_text_black));
                // An empty ColorDrawable hides the check mark, so selection is shown only by the
                // background and the text colour.
                priceBox.setButtonDrawable(new ColorDrawable());
                // Each box is 35dp tall and three times as wide, with 5px side margins, since
                // setMargins takes pixels.
                int height = dp2px(this, 35);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(height * 3, height, 1);
                linearParams.setMargins(5, 0, 5, 0);
                priceBox.setLayoutParams(linearParams);
                // Captures this box's index so the click handler knows which box to keep checked.
                final int finalI = i;
                priceBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unchecks every box and resets its text colour, then rechecks the box at
                        // finalI. At most one tier is selected at a time, and tapping the checked
                        // box leaves it checked.
                        for (int j = 0; j < priceCheckBoxes.size(); j++) {
                            priceCheckBoxes.get(j).setChecked(false);
                            priceCheckBoxes.get(j).setTextColor(getResources().getColor(R.color.color_text_black));
                            if (j == finalI) {
                                priceCheckBoxes.get(j).setChecked(true);
                                priceCheckBoxes.get(j).setTextColor(getResources().getColor(R.color.color_bg_white));
                            }
                        }
                    }
                });
                priceCheckBoxes.add(priceBox);
            }
            if (servicePrices.size() > 3) {
                llCb02.setVisibility(View.VISIBLE);

                // With four tiers, each row gets weight sum 2 so two boxes share a row's width
                // evenly.
                if (servicePrices.size() == 4) {
                    //居中
                    llCb01.setWeightSum(2);
                    llCb02.setWeightSum(2);
                    for (int i = 0; i < priceCheckBoxes.size(); i++) {
                        if (i < 2) {
                            llCb01.addView(priceCheckBoxes.get(i));
                        } else {
                            llCb02.addView(priceCheckBoxes.get(i));
                        }
                    }
                } else {
                    //自然排序
                    for (int i = 0; i < priceCheckBoxes.size(); i++) {
                        if (i < 3) {
                            llCb01.addView(priceCheckBoxes.get(i));
                        } else {
                            llCb02.addView(priceCheckBoxes.get(i));
                        }
                    }
                    llCb01.setWeightSum(3);
                    llCb02.setWeightSum(3);
                }
            } else {
                //居中
                llCb01.setWeightSum(3);
                for (int i = 0; i < priceCheckBoxes.size(); i++) {
                    llCb01.addView(priceCheckBoxes.get(i));
                }
                llCb02.setVisibility(View.GONE);
            }
        }
    }

    //dp转px,因为控件大小使用px
    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Handles only the category label and the submit button; any other view falls through.
        switch (v.getId()) {
            case R.id.tv_quetypesel:
                // Tapping the label toggles the picker. Opening it also clears focus from the
                // phone field and hides the keyboard.
                if (caseTypePicker != null) {
                    if (caseTypePicker.isShowing()) {
                        caseTypePicker.dismiss();
                    } else {
                        caseTypePicker.show();
                        hideKeyboard(edtPhone);
                    }
                }
                break;
            case R.id.tv_submit:
                // Submission needs a stored api_token. Without one, the login screen opens with
                // show=1 and nothing is sent.
                String apiToken = UserKeeper.getContent(ForOneLawyerConsuleWithPhoneActivity.this, "api_token");
                if (StringUtils.isEmpty(apiToken)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                    return;
                }
                // If the label still shows the placeholder text, no category has been picked.
                if ("请选择问题类型".equals(tvQuetypesel.getText().toString())) {
                    ToastUtils.showToast(ForOneLawyerConsuleWithPhoneActivity.this, "请先选择问题类型");
                    return;
                }
                float amount = 0;
                int time = 0;
                boolean priceSelected = false;
                // Uses the first checked box. Its index reads price and time from servicePrices,
                // which has the same order.
                for (int i = 0; i < priceCheckBoxes.size(); i++) {
                    if (priceCheckBoxes.get(i).isChecked()) {
                        amount = servicePrices.get(i).getPrice();
                        time = servicePrices.get(i).getTime();
                        priceSelected = true;
                        break;
                    }
                }
                if (!priceSelected) {
                    ToastUtils.showToast(ForOneLawyerConsuleWithPhoneActivity.this, "请先选择悬赏金额");
                    return;
                }
                String mobileNo = edtPhone.getText().toString().trim();
                if (StringUtils.isEmpty(mobileNo)) {
                    ToastUtils.showToast(ForOneLawyerConsuleWithPhoneActivity.this, "请先填写联系方式");
                    return;
                }
                // The number must be non-empty and must also pass StringUtils.isChinaPhoneLegal
                // before anything is sent.
                if (!StringUtils.isChinaPhoneLegal(mobileNo)) {
                    ToastUtils.showToast(ForOneLawyerConsuleWithPhoneActivity.this, "手机号码格式不正确");
                    return;
                }
                if (progressDialog!=null){
                    progressDialog.show();
                }
                // Sends the order with the chosen category, tier and phone number.
                ApiClient.getInstance(ForOneLawyerConsuleWithPhoneActivity.this).addConsult(apiToken, lawyerId, caseTypeId, amount, time, mobileNo, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers entity_consuleAndOthers) {
                        LogUtils.e("getAddConsuleForOneWithPhone", entity_consuleAndOthers.getOrderId() + "orderId=" + entity_consuleAndOthers.getOrderId() + ",amount=" + entity_consuleAndOthers.getAmount());
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                        // A positive amount opens the payment dialog for this order. Zero or less
                        // skips payment and shows the submitted dialog.
                        if (entity_consuleAndOthers.getAmount() > 0) {
                            MyPayUtils.showDialogForPayAll("", 2, entity_consuleAndOthers.getOrderId(), entity_consuleAndOthers.getAmount(), subscriptions, ForOneLawyerConsuleWithPhoneActivity.this, payHandler);
                        } else {
                            showSubmitSuccessDialog(ForOneLawyerConsuleWithPhoneActivity.this);
                        }
                        orderId = entity_consuleAndOthers.getOrderId();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("getAddConsuleForOneWithPhone", "失败errorMsg==" + errorMsg);
                        ToastUtils.showToast(ForOneLawyerConsuleWithPhoneActivity.this, errorMsg);
                        if (progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    }
                }));

                break;
        }
    }

    /**
     * Shows a custom centred dialog on a transparent window. Both buttons close it, and the
     * confirm button also shows a 发布成功 toast.
     */
    private void showSubmitSuccessDialog(final Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_submit, null);
        TextView tvCancle = view.findViewById(R.id.tv_dialog_cancle);
        TextView tvSubmit = view.findViewById(R.id.tv_dialog_submit);

        final Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setContentView comes after show() because AlertDialog installs its own layout when
        // shown, which would otherwise replace this view.
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.showToast(context, "发布成功");
            }
        });
    }

    /**
     * Cancels the redirect timer, drops pending handler messages and disposes subscriptions, so no
     * timer, handler or bus callback reaches this activity afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ordersTimer != null) {
            ordersTimer.cancel();
        }
        ordersTimer = null;
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
    }

    /**
     * Clears focus first, then asks the input method service to hide the keyboard for the field's
     * window.
     */
    public void hideKeyboard(EditText edtText) {
        edtText.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtText.getWindowToken(), 0);
    }

    /**
     * The positive button opens the orders screen at index 0 and keeps this screen. The negative
     * button closes this screen.
     */
    public void showPayFailedDialog() {
        DialogInterface.OnClickListener mListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                switch (id) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Intent orderInent = new Intent(ForOneLawyerConsuleWithPhoneActivity.this, OrdersActivity.class);
                        orderInent.putExtra("index", 0);
                        startActivity(orderInent);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ForOneLawyerConsuleWithPhoneActivity.this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", mListener);
        builder.setNegativeButton("取消", mListener);
        builder.create().show();
    }


    /**
     * Handed to MyPayUtils.showDialogForPayAll. A message with what 4 wraps msg.obj in PayResult.
     * A message with what 3, which onPaySuccess sends, clears the phone field.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 支付宝支付结果
                case 4:
                    // The cast assumes msg.obj is a Map<String, String>; any other type throws
                    // ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerConsuleWithPhoneActivity.this,
                                "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    } else {
                        Toast.makeText(ForOneLawyerConsuleWithPhoneActivity.this,
                                "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }
                    break;

                case 3:
                    edtPhone.setText("");
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Only onFinish does anything: it opens the orders screen at index 1.
     */
    private class OrdersRedirectTimer extends CountDownTimer {

        public OrdersRedirectTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent orderInent = new Intent(ForOneLawyerConsuleWithPhoneActivity.this, OrdersActivity.class);
            orderInent.putExtra("index", 1);
            startActivity(orderInent);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * With sign 1, the screen returns RESULT_OK with orderId and finishes. Otherwise it starts the
     * two-second redirect timer and posts what 3 to clear the phone field, leaving this screen
     * open.
     */
    private void onPaySuccess() {
        if (sign==1){
            Intent intent = new Intent();
            intent.putExtra("orderId",orderId);
            setResult(RESULT_OK,intent);
            finish();
        }else {
            ordersTimer.start();
            payHandler.sendEmptyMessage(3);
        }
    }
}
