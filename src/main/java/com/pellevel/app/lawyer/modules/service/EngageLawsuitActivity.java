/*
 * Lets a user file a lawsuit request: pick a client type and a case category, write details, see a
 * price from the server, and submit an order that is then paid through MyPayUtils. onClick checks
 * login and inputs, then submitOrder creates the order and opens the pay dialog with this
 * activity's handler and disposables. A payment result arrives either as a handler message or as
 * an RxBus_PayAbout event; both paths lead to onPaySuccess or showPayFailedDialog. onPaySuccess
 * clears the details and starts a two-second timer that opens OrdersActivity. The second tab opens
 * ForOneLawyerActivity instead.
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
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
 * 打官司
 */
public class EngageLawsuitActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classifysel)
    TextView tvClassifysel;  // 分类选择
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_clientsel)
    TextView tvClientsel;  // 委托方选择
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_reward01)
    TextView tvReward01;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_reward02)
    TextView tvReward02;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Tab titles in tab order; the tab listener compares against these same strings, so renaming
     * one means changing both places.
     */
    private List<String> serviceTypes = new ArrayList<>();

    private OptionsPickerView clientPicker = null;
    /**
     * Picker row 0 is 个人 and row 1 is 公司, and submitOrder maps those labels to client types 1 and
     * 2.
     */
    private List<String> clientNames = new ArrayList<>();

    private OptionsPickerView classifyPicker = null;
    /**
     * Filled from the server in initView; the classify picker reads the name and id from this list
     * by the selected row.
     */
    private List<Entity_CaseClassify> classifies = new ArrayList<>();

    /**
     * Id of the picked category, sent with the order; it stays 0 until a pick, but onClick blocks
     * submission while the placeholder label is still shown.
     */
    private int classifyId;
    /**
     * Created in initView and started by onPaySuccess; onDestroy cancels it without a null check.
     */
    private OrdersRedirectTimer redirectTimer;
    /**
     * Created in initData. It gets the RxBus subscription and is handed to MyPayUtils; onDestroy
     * calls dispose() on it only while isDisposed() is false.
     */
    private CompositeDisposable disposables = null;

    /**
     * Price from the first entry returned by getServicePrices(0, 7), shown in tvPrice and sent as
     * the order amount; it is 0 until that request succeeds.
     */
    private int price;

    private ProgressDialog progressDialog = null;

    /**
     * Created during construction on the main thread, so its cases run there and can update views
     * directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A what of 4 carries a Map of payment result fields in obj; a status equal to
                // 9000 counts as success, and any other value, including null, counts as failure.
                case 4:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(EngageLawsuitActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    } else {
                        Toast.makeText(EngageLawsuitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }
                    break;
                // Sent by onPaySuccess to empty the details box, which also resets the counter to
                // 0/200 through the text watcher.
                case 3:
                    edtDetails.setText("");
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_engagelawsuit;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens, so the form
        // is not laid out again while typing details.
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

        // Must exist before the RxBus subscription below adds to it, and before submitOrder hands
        // it to MyPayUtils.
        disposables = new CompositeDisposable();

        tvSubmit.setOnClickListener(this);

        serviceTypes.add("悬赏找律师");
        serviceTypes.add("一对一找律师");

        int length = serviceTypes.size();
        for (int i = 0; i < length; i++) {
            tablayout.addTab(tablayout.newTab().setText(serviceTypes.get(i)));
        }
        // Built once and reused, so each switch to the second tab starts a new
        // ForOneLawyerActivity with flag 打官司.
        final Intent forOneIntent = new Intent(EngageLawsuitActivity.this, ForOneLawyerActivity.class);
        forOneIntent.putExtra("flag", "打官司");

        // Only the second tab acts: selecting it, or tapping it again while it is selected, opens
        // the one-to-one screen; the first tab keeps this form.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                if ("悬赏找律师".equals(tab.getText())) {
                    // 选中 悬赏找律师
                } else if ("一对一找律师".equals(tab.getText())) {
                    // 选中 一对一找律师
                    startActivity(forOneIntent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabReselected");
                // Needed because onResume only moves the indicator back to the first tab and
                // leaves the selection as it is, so after the user returns, a tap on the second
                // tab arrives here, not in onTabSelected.
                if ("一对一找律师".equals(tab.getText())) {
                    startActivity(forOneIntent);
                }
            }
        });

        // 详细描述字数
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200; for example, 35 typed characters give 35/200.
                // The watcher only reports the count and never shortens the text.
                tvLength.setText("" + s.length() + "/200");
            }
        });



        // Only the first entry is used; an empty list leaves price at 0 and the price label
        // unchanged.
        ApiClient.getInstance(EngageLawsuitActivity.this).getServicePrices(0, 7, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> list) {
                if (list.size() > 0) {
                    price = list.get(0).getPrice();

                    tvPrice.setText(price + "元");
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        }));


        // Shown by submitOrder before the order request; it is dismissed on the error path and
        // after the pay dialog opens.
        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // 监听支付的返回
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe((new Observer<RxBus_PayAbout>() {
            // The subscription's Disposable goes into disposables, so onDestroy ends it and no
            // later pay event reaches this screen.
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(RxBus_PayAbout o) {
                handlePayAbout(o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void handlePayAbout(RxBus_PayAbout bus_payAbout) {
                LogUtils.e("EngageLawsuitActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(bus_payAbout));
                // A success counts only when it is for order type 7, the type this screen passes
                // to MyPayUtils, and is flagged as pay-now; any failure event shows the failure
                // dialog, whatever its order type.
                if (bus_payAbout.isPaySuccessFul()) {
                    int orderType = bus_payAbout.getOrderType();
                    boolean isPayNow = bus_payAbout.isPayNow();
                    if (orderType == 7 && isPayNow) {
                        Toast.makeText(EngageLawsuitActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    }
                } else {
                    Toast.makeText(EngageLawsuitActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    showPayFailedDialog();
                }
            }
        }));
    }

    @Override
    protected void initView() {

        // Runs 2000 ms with ticks every 1000 ms; onTick is empty, so only onFinish, about two
        // seconds after start, has an effect.
        redirectTimer = new OrdersRedirectTimer(2000, 1000);

        clientNames.add("个人");
        clientNames.add("公司");
        // clientNames must be filled first, because initClientPicker passes it to setPicker right
        // away.
        initClientPicker();

        ApiClient.getInstance(EngageLawsuitActivity.this).getLitigationCategories(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> list) {
                classifies.addAll(list);

                // The picker is built only after the categories arrive, so classifyPicker stays
                // null until then and taps on the category label do nothing.
                initClassifyPicker();
            }

            @Override
            public void onError(int i, String s) {

            }
        }));


        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the picker; opening it also clears focus from the details box and hides
                // the keyboard.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Moves only the indicator back to the first tab; the selected tab does not change, which
        // is why onTabReselected also opens the one-to-one screen.
        tablayout.setScrollPosition(0, 0f, true);
    }

    private void initClientPicker() {
        clientPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                tvClientsel.setText(clientNames.get(options1));
            }
        }).setTitleText("选择委托方").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        clientPicker.setPicker(clientNames);
    }

    private void initClassifyPicker() {
        classifyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                tvClassifysel.setText(classifies.get(options1).getName());
                // options1 is the selected row, so row 0 stores the id of classifies.get(0), which
                // submitOrder later sends.
                classifyId = classifies.get(options1).getId();
            }
        }).setTitleText("选择涉及分类").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        classifyPicker.setPicker(classifies);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // The checks run in order and the first failure returns: no token opens
                // LoginActivity with show 1, then each picker label must differ from its
                // placeholder text, then the trimmed details must not be empty.
                if (StringUtils.isEmpty(UserKeeper.getContent(EngageLawsuitActivity.this, "api_token"))) {
                    Intent intent = new Intent(EngageLawsuitActivity.this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                    return;
                }

                if ("请选择委托方".equals(tvClientsel.getText().toString())) {
                    ToastUtils.showToast(EngageLawsuitActivity.this, "请先选择委托方");
                    return;
                }
                if ("请选择涉及分类".equals(tvClassifysel.getText().toString())) {
                    ToastUtils.showToast(EngageLawsuitActivity.this, "请先选择涉及分类");
                    return;
                }
                String details = edtDetails.getText().toString().trim();
                if (StringUtils.isEmpty(details)) {
                    ToastUtils.showToast(EngageLawsuitActivity.this, "请先填写详细描述");
                    return;
                }

                submitOrder(details);

                break;
        }
    }

    private void submitOrder(String details) {
        String token = UserKeeper.getContent(EngageLawsuitActivity.this, "api_token");

        // After onClick's checks the label is one of clientNames, so clientType ends as 1 for 个人 or 2
        // for 公司.
        int clientType = 0;
        if ("个人".equals(tvClientsel.getText().toString())) {
            clientType  = 1;
        } else if ("公司".equals(tvClientsel.getText().toString())) {
            clientType = 2;
        }

        // The amount is sent as text; a price of 300 becomes "300".
        String amount = "" + price;

        if (progressDialog != null) {
            progressDialog.show();
        }

        // On success the pay dialog opens with the order id and amount returned by the server, not
        // with the price shown on screen.
        ApiClient.getInstance(EngageLawsuitActivity.this).addLitigationNoLawyer(token, clientType, amount, details, classifyId, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
            @Override
            public void onSuccess(Entity_ConsuleAndOthers entity) {
                showPayDialog(entity);

            }

            @Override
            public void onError(int code, String msg) {
                // create consult order error
                ToastUtils.showToast(EngageLawsuitActivity.this, msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            private void showPayDialog(Entity_ConsuleAndOthers entity) {
                // Order type 7 matches the type handlePayAbout accepts; the handler and
                // disposables passed here are the ones this activity clears in onDestroy.
                MyPayUtils.showDialogForPayAll("", 7, entity.getOrderId(), entity.getAmount(),
                        disposables, EngageLawsuitActivity.this, handler);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending redirect from opening OrdersActivity after this screen is
        // gone.
        redirectTimer.cancel();
        redirectTimer = null;
        if (handler != null) {
            // Drops any queued pay result or clear-details message so none of them is handled
            // after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (disposables != null && !disposables.isDisposed()) {
            // Ends the RxBus subscription and any other Disposable added to this container.
            disposables.dispose();
        }
    }

    public void hideKeyboard(EditText edt) {
        edt.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edt.getWindowToken(), 0); //隐藏键盘
    }

    public void showPayFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EngageLawsuitActivity.this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        // The positive button is labelled 取消 and closes this screen; the negative button is
        // labelled 确定 and opens OrdersActivity at index 0 while this screen stays open.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        finish();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        Intent intent = new Intent(EngageLawsuitActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        };
        builder.setPositiveButton("取消", listener);
        builder.setNegativeButton("确定", listener);
        builder.create().show();
    }

    private void onPaySuccess() {
        // Reached from both result paths, the handler's case 4 and the RxBus event; the details
        // are cleared through the handler, and about two seconds later OrdersActivity opens.
        redirectTimer.start();
        handler.sendEmptyMessage(3);
    }

    private class OrdersRedirectTimer extends CountDownTimer {


        public OrdersRedirectTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Index 1 here differs from the 0 used by the failure dialog, so success and failure
            // open the orders screen at different positions.
            Intent intent = new Intent(EngageLawsuitActivity.this, OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }
}
