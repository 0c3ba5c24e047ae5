/*
 * Collects a request for a lawyer to travel with the user: client type, case classification, start
 * and end hour, destination city and address, a description and a reward amount. It then creates
 * the order and hands it to a payment dialog. Service prices and case classifications come from
 * ApiClient and fill check boxes and pickers. The province/city list is parsed from a bundled JSON
 * asset on a worker thread and reported back through the main-thread handler. The submit click
 * checks the fields in a fixed order and calls submitOrder, which posts either the checked fixed
 * price or the typed amount. Payment outcomes arrive as a handler message or as an RxBus event for
 * order type 6; success starts a two-second timer that opens the orders screen, and failure shows
 * a dialog.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_Data_Area;
import com.pellevel.app.lawyer.entity.Entity_Province;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.DialogUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MyPayUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity is its own click listener only for the submit button, which initData registers;
 * every other view gets an anonymous listener.
 */
public class SuixingLawyerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.ll_cb_01)
    LinearLayout llCb01;
    @BindView(R.id.ll_cb_02)
    LinearLayout llCb02;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text04)
    TextView tvText04;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_clientsel)
    TextView tvClientsel;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classifysel)
    TextView tvClassifysel;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.tv_starttimesel)
    TextView tvStartTimeSel;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.tv_endtimesel)
    TextView tvEndTimeSel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_citysel)
    TextView tvCitysel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in initView and started only after a successful payment; onDestroy cancels it
     * unconditionally, so initView must have run before the activity is destroyed.
     */
    private OrdersCountDownTimer countDownTimer;
    /**
     * These titles are also the keys the tab listener compares against, so renaming a tab means
     * changing the string comparisons in initData too.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Box i is built from servicePrices entry i, and submit reads the price by the index of the
     * checked box, so both lists must stay in the same order.
     */
    private List<CheckBox> serviceBoxes = new ArrayList<>();
    private OptionsPickerView clientPicker = null;
    private List<String> clientTypes = new ArrayList<>();
    private OptionsPickerView classifyPicker = null;
    /**
     * Filled once from the classification request; the picker option index is used directly as an
     * index into this list.
     */
    private List<Entity_CaseClassify> classifies = new ArrayList<>();
    private TimePickerView startTimePicker = null, endTimePicker = null;
    /**
     * Set when a start time is chosen and used as the base for the end picker's earliest
     * selectable time.
     */
    private Date startDate = null;
    private OptionsPickerView cityPicker = null;
    /**
     * areaList, provinceList and cityList are filled by the parsing thread; areaList entry i and
     * cityList row i describe the same province.
     */
    private List<Entity_Data_Area> areaList = new ArrayList<>();
    private List<Entity_Province> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<Entity_Data_Area.ProvideBean>> cityList = new ArrayList<>();
    /**
     * Becomes true on the main thread only after the city picker is built; until then taps on the
     * city field are ignored.
     */
    private boolean dataParsed = false;
    /**
     * Non-null once parsing has started, so a repeated message 1 cannot start a second parse.
     */
    private Thread parseThread = null;
    private List<Entity_ServicePrice> servicePrices = new ArrayList<>();
    private CompositeDisposable disposables = null;
    private ProgressDialog progressDialog = null;
    /**
     * Both stay 0 until a time is picked or snapped to its minimum; submit requires their
     * difference to be at least one hour.
     */
    private long startMillis, endMillis;
    /**
     * Sent with the order; it stays 0 until a classification is picked, but submit is blocked
     * while the placeholder text is still shown.
     */
    private int classifyId;


    /**
     * Runs on the thread that creates the activity and handles four message codes: 1 starts
     * parsing, 2 and 3 report the parse result, and 4 carries a payment result map.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Starts the asset parse on a worker thread so reading and mapping the JSON
                    // does not block the UI.
                    if (parseThread == null) {
                        LogUtils.e("parse>>>>>>>>>>>>>", "Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case 2:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Succeed");
                    // Picker construction happens here on the main thread; the worker only sends
                    // the code. The flag is raised afterwards so the city click never finds the
                    // flag set without a picker.
                    initCityPicker();
                    dataParsed = true;
                    break;
                case 3:
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Failed");
                    break;
                case 4:
                    // msg.obj must be a Map<String, String> of payment result fields; any other
                    // object fails this cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(SuixingLawyerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success the two-second timer runs and its onFinish opens the orders
                        // screen.
                        startCountDown();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(SuixingLawyerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // Any status other than the success code, including a cancelled payment,
                        // ends in the same failure dialog.
                        showPayFailedDialog();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suixinglawyer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class handles setup; the soft input mode then pans the window so the focused
        // field stays visible above the keyboard.
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移布局
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("随行律师");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must exist before the RxBus subscription below adds to it and before submitOrder passes
        // it to MyPayUtils.
        disposables = new CompositeDisposable();
        // Restricts the keyboard to digits for the reward amount.
        edtMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvSubmit.setOnClickListener(this);
        tabTitles.add("悬赏找律师");
        tabTitles.add("一对一找律师");
        for (int i = 0; i < tabTitles.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTitles.get(i)));
        }
        // Built once and reused by both tab callbacks; the extra tells the target screen which
        // service it was opened for.
        final Intent oneIntent = new Intent(SuixingLawyerActivity.this, ForOneLawyerActivity.class);
        oneIntent.putExtra("flag", "随行律师");
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                // The reward tab is this screen itself, so selecting it needs no action.
                if ("悬赏找律师".equals(tab.getText())) {

                } else if ("一对一找律师".equals(tab.getText())) {
                    startActivity(oneIntent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabReselected");
                // onResume moves only the indicator back to the first tab, so after returning the
                // second tab can still be the selected one; tapping it again arrives here as a
                // reselect and must open the screen too.
                if ("一对一找律师".equals(tab.getText())) {
                    startActivity(oneIntent);
                }
            }
        });
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates only the counter text; for example 37 typed characters show "37/200".
                tvLength.setText(s.length() + "/200");
            }
        });
        edtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // When the finger lifts on the amount field, every price box is cleared, so submit
                // finds no checked box and uses the typed amount. Returning false lets the
                // EditText still handle the touch and take focus.
                int action = event.getAction();
                if (action == MotionEvent.ACTION_UP) {
                    for (int i = 0; i < serviceBoxes.size(); i++) {
                        serviceBoxes.get(i).setChecked(false);
                        serviceBoxes.get(i).setTextColor(getResources().getColor(R.color.color_text_black));
                    }
                }
                return false;
            }
        });
        // One dialog is created up front and shown or dismissed around each submit request.
        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // Payment results can also arrive as RxBus events; the Disposable goes into disposables so
        // onDestroy ends the subscription.
        RxBus.getDefault()
                .toObservable(RxBus_PayAbout.class)
                .subscribe(new Observer<RxBus_PayAbout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RxBus_PayAbout value) {
                        handlePayResult(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handlePayResult(RxBus_PayAbout payAbout) {
                        LogUtils.e("SuixingLawyerActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(payAbout));
                        // Only events for order type 6, the type used when this screen starts
                        // payment, are handled; other pay events are ignored.
                        if (payAbout.getOrderType() == 6) {
                            if (!payAbout.isPaySuccessFul()) {
                                Toast.makeText(SuixingLawyerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                showPayFailedDialog();
                            } else if (payAbout.isPayNow()) {
                                Toast.makeText(SuixingLawyerActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                                startCountDown();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // Runs 2000 ms with 1000 ms ticks; onTick does nothing, so only the finish matters.
        countDownTimer = new OrdersCountDownTimer(2 * 1000, 1000);
        // Parsing is started through the handler so its case 1 guard decides whether a thread is
        // launched.
        handler.sendEmptyMessage(1);
        clientTypes.add("个人");
        clientTypes.add("公司");
        //设置委托方数据
        initClientPicker();
        // Requests the prices for order type 6; on success the boxes are rebuilt, and on error the
        // list stays empty, which makes the custom amount minimum fall back to 1.
        ApiClient.getInstance(this).getServicePrices(0, 6, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> response) {
                handleServicePrices(response);
            }

            public void handleServicePrices(List<Entity_ServicePrice> servicePriceList) {
                servicePrices = servicePriceList;
                addServiceBoxes();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        }));
        ApiClient.getInstance(this).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> response) {
                handleClassifies(response);
            }

            public void handleClassifies(List<Entity_CaseClassify> caseClassifies) {
                // Until this callback runs classifyPicker is null, so taps on the classification
                // field do nothing.
                classifies.addAll(caseClassifies);
                initClassifyPicker();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        }));
        // Only the start picker is built here; endTimePicker stays null, and taps on the end field
        // do nothing, until a start time is chosen.
        initStartTimePicker();
        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each selector toggles its picker and hides the keyboard for both text fields so
                // the keyboard does not cover the wheel.
                if (clientPicker != null) {
                    if (clientPicker.isShowing()) {
                        clientPicker.dismiss();
                    } else {
                        clientPicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });
        tvClassifysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyPicker != null) {
                    if (classifyPicker.isShowing()) {
                        classifyPicker.dismiss();
                    } else {
                        classifyPicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });
        tvStartTimeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (startTimePicker != null) {
                    if (startTimePicker.isShowing()) {
                        startTimePicker.dismiss();
                    } else {
                        startTimePicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });
        tvEndTimeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (endTimePicker != null) {
                    if (endTimePicker.isShowing()) {
                        endTimePicker.dismiss();
                    } else {
                        endTimePicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });
        tvCitysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city picker is usable only after the asset parse has succeeded; if parsing
                // failed, taps are silently ignored.
                if (dataParsed) {
                    if (cityPicker != null) {
                        if (cityPicker.isShowing()) {
                            cityPicker.dismiss();
                        } else {
                            cityPicker.show();
                            hideKeyboard(edtDetails);
                            hideKeyboard(edtAddress);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the worker thread: each JSON array element is turned back into a string, mapped by
     * Gson into Entity_Data_Area, and the result is reported to the main thread as message 2 or,
     * on JSONException, message 3.
     */
    private void parseAreaData() {
        String areaJson = AppUtils.getJsonFromAssets(SuixingLawyerActivity.this, "pro_city.json");
        try {
            Gson gson = new Gson();
            JSONArray areaArray = new JSONArray(areaJson);
            for (int i = 0; i < areaArray.length(); i++) {
                String areaData = areaArray.optJSONObject(i).toString();
                Entity_Data_Area area = gson.fromJson(areaData, Entity_Data_Area.class);
                areaList.add(area);
            }
            for (int i = 0; i < areaList.size(); i++) {
                // Row i of cityList is the city list of province i, which is the two-level shape
                // the city picker expects.
                cityList.add((ArrayList<Entity_Data_Area.ProvideBean>) areaList.get(i).getProvide());
                Entity_Province province = new Entity_Province();
                province.setProvinceId(areaList.get(i).getArea_code());
                province.setProvince(areaList.get(i).getArea_name());
                provinceList.add(province);
            }
            handler.sendEmptyMessage(2);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the tab indicator to the reward tab when returning from the one-to-one screen.
        tablayout.setScrollPosition(0, 0, true);
    }

    /**
     * Lays out one check box per price in one or two rows. Four prices go 2 and 2; five or more go
     * three in the first row and the rest in the second, so 5 prices become 3 + 2. Three or fewer
     * share the first row and the second row is hidden. The first box is then checked.
     */
    private void addServiceBoxes() {
        llCb01.removeAllViews();
        llCb02.removeAllViews();
        if (servicePrices.size() > 0) {
            for (int i = 0; i < servicePrices.size(); i++) {
                final int position = i;
                String text = servicePrices.get(i).getPrice() + "元/次";
                CheckBox cbPrice = new CheckBox(SuixingLawyerActivity.this);
                cbPrice.setGravity(Gravity.CENTER);
                cbPrice.setTextSize(10);
                cbPrice.setText(text);
                cbPrice.setBackgroundResource(R.drawable.rb_legaladviser_icon);
                cbPrice.setTextColor(getResources().getColor(R.color.color_text_black));
                // An empty ColorDrawable hides the standard check mark, so only the background
                // resource shows the checked state.
                cbPrice.setButtonDrawable(new ColorDrawable());
                int px = dp2px(SuixingLawyerActivity.this, 35);
                // Each box asks for 3 × 35 dp by 35 dp with weight 1, and the row's weightSum
                // decides how spare width is shared.
                LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(px * 3, px, 1.0f);
                boxParams.setMargins(5, 0, 5, 0);
                cbPrice.setLayoutParams(boxParams);
                cbPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Gives single-choice behaviour: every box is cleared and set to black
                        // text, then only the tapped one is checked and set to white text.
                        for (int j = 0; j < serviceBoxes.size(); j++) {
                            serviceBoxes.get(j).setChecked(false);
                            serviceBoxes.get(j).setTextColor(getResources().getColor(R.color.color_text_black));
                            if (j == position) {
                                serviceBoxes.get(j).setChecked(true);
                                serviceBoxes.get(j).setTextColor(getResources().getColor(R.color.color_bg_white));
                            }
                        }
                    }
                });
                serviceBoxes.add(cbPrice);
            }
            // More than three prices need the second row.
            if (servicePrices.size() > 3) {
                llCb02.setVisibility(View.VISIBLE);
                if (servicePrices.size() == 4) {
                    llCb01.setWeightSum(2);
                    llCb02.setWeightSum(2);
                    for (int i = 0; i < serviceBoxes.size(); i++) {
                        if (i < 2) {
                            llCb01.addView(serviceBoxes.get(i));
                        } else {
                            llCb02.addView(serviceBoxes.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < serviceBoxes.size(); i++) {
                        if (i < 3) {
                            llCb01.addView(serviceBoxes.get(i));
                        } else {
                            llCb02.addView(serviceBoxes.get(i));
                        }
                    }
                    llCb01.setWeightSum(3);
                    llCb02.setWeightSum(3);
                }
            } else {
                llCb01.setWeightSum(3);
                for (int i = 0; i < serviceBoxes.size(); i++) {
                    llCb01.addView(serviceBoxes.get(i));
                }
                llCb02.setVisibility(View.GONE);
            }
            // This checks box 0 but leaves its text color black, unlike a tap, which also turns
            // the text white.
            selectFirstBox();
        }
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example 35 dp at density 3.0 gives 105.0 + 0.5 = 105.5,
        // which truncates to 105.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 选中第一项
     */
    public void selectFirstBox() {
        // Leaves exactly the first box checked; submit then uses servicePrices entry 0 unless the
        // user taps another box or touches the amount field.
        for (int i = 0; i < serviceBoxes.size(); i++) {
            if (i == 0) {
                serviceBoxes.get(i).setChecked(true);
            } else {
                serviceBoxes.get(i).setChecked(false);
            }
        }
    }

    private void initClientPicker() {
        clientPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The first wheel index picks "个人" or "公司", and submitOrder later maps that text
                // to a client type code.
                tvClientsel.setText(clientTypes.get(options1));
            }
        }).setTitleText("选择委托方").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        clientPicker.setPicker(clientTypes);
    }

    private void initClassifyPicker() {
        classifyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvClassifysel.setText(classifies.get(options1).getName());
                // Both the shown name and the id that submitOrder sends come from the same
                // classification entry.
                classifyId = classifies.get(options1).getId();
            }
        }).setTitleText("选择涉及分类").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        classifyPicker.setPicker(classifies);
    }

    private void initStartTimePicker() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // The earliest start is two hours from now; opening the picker at 09:15 allows 11:15
        // onward. The same calendar is the default and the range start, and the range ends five
        // years later.
        final Date minDate = calendar.getTime();
        minDate.setHours(minDate.getHours() + 2);
        calendar.setTime(minDate);
        Calendar endCal = Calendar.getInstance();
        final Date maxDate = calendar.getTime();
        // maxDate is a separate Date from minDate because each getTime call returns a new object,
        // so moving its year leaves the minimum unchanged.
        maxDate.setYear(maxDate.getYear() + 5);
        endCal.setTime(maxDate);
        startTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each chosen start rebuilds the end picker so its minimum follows the new start.
                startDate = date;
                tvStartTimeSel.setText(formatDate(date));
                startMillis = date.getTime();
                initEndTimePicker();
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText("选择开始时间").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).setDate(calendar).setRangDate(calendar, endCal)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // A time earlier than the minimum snaps the wheel back to the minimum and
                        // records that minimum as the start.
                        if (date.before(minDate)) {
                            // Together with the range limits, this snaps the wheel back to the
                            // minimum.
                            startTimePicker.setDate(calendar);
                            startMillis = calendar.getTime().getTime();
                        }
                    }
                })
                .build();
    }

    private void initEndTimePicker() {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // The earliest end is one hour after the chosen start; a start of 11:00 gives an end from
        // 12:00 up to five years later.
        final Date minDate = startDate;
        minDate.setHours(minDate.getHours() + 1);
        calendar.setTime(minDate);
        Calendar endCal = Calendar.getInstance();
        final Date maxDate = calendar.getTime();
        maxDate.setYear(maxDate.getYear() + 5);
        endCal.setTime(maxDate);
        endTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndTimeSel.setText(formatDate(date));
                endMillis = date.getTime();
            }
        }).setType(new boolean[]{true, true, true, true, false, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText("选择结束时间").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).setDate(calendar).setRangDate(calendar, endCal)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Scrolling below the minimum snaps the wheel back and records that
                        // minimum as the end time.
                        if (date.before(minDate)) {
                            endTimePicker.setDate(calendar);
                            endMillis = calendar.getTime().getTime();
                        }
                    }
                })
                .build();
    }

    private String formatDate(Date date) {
        // Hour precision matches the pickers, which show only year to hour; submitOrder appends
        // ":00:00" to these strings.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        String format = sdf.format(date);
        Log.d("getTimeFormat()", "getTime=" + date.getTime() + ",format=" + format);
        return format;
    }

    private void initCityPicker() {
        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 chooses the province row of cityList and options2 the city within it;
                // only the city name is shown.
                tvCitysel.setText(cityList.get(options1).get(options2).getArea_name());
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(18).build();
        cityPicker.setPicker(areaList, cityList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Without a stored token the login screen opens instead of submitting.
                String token = UserKeeper.getContent(this, "api_token");
                if (StringUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                } else {
                    // Checks run in this order and stop at the first failure; each selector still
                    // showing its placeholder text counts as unset.
                    if ("请选择委托方".equals(tvClientsel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择委托方");
                    } else if ("请选择涉及分类".equals(tvClassifysel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择涉及分类");
                    } else if ("请选择开始时间".equals(tvStartTimeSel.getText().toString())) {
                        ToastUtils.showToast(this, "请选择开始时间");
                    } else if ("请选择结束时间".equals(tvEndTimeSel.getText().toString())) {
                        ToastUtils.showToast(this, "请选择结束时间");
                    } else if (endMillis - startMillis < 3600000L) {
                        ToastUtils.showToast(this, "开始,结束时间最小间隔1小时");
                    } else if ("请选择随行目的地".equals(tvCitysel.getText().toString())) {
                        ToastUtils.showToast(this, "请先选择随行目的地");
                    } else {
                        String cityDetail = edtAddress.getText().toString().trim();
                        if (StringUtils.isEmpty(cityDetail)) {
                            ToastUtils.showToast(this, "请先填写详细地址");
                        } else {
                            String details = edtDetails.getText().toString().trim();
                            if (StringUtils.isEmpty(details)) {
                                ToastUtils.showToast(this, "请先填写详细描述");
                            } else {
                                //判断是够有单选的项
                                boolean hasSelected = false;
                                float defaultAmount = 0;
                                // The first checked box wins, and its price is read from
                                // servicePrices at the same index.
                                for (int i = 0; i < serviceBoxes.size(); i++) {
                                    if (serviceBoxes.get(i).isChecked()) {
                                        hasSelected = true;
                                        defaultAmount = servicePrices.get(i).getPrice();
                                        break;
                                    }
                                }
                                float amount = 0;
                                if (!hasSelected) {
                                    if (StringUtils.isEmpty(edtMoney.getText().toString())) {
                                        ToastUtils.showToast(this, "请先选择或填写悬赏金额");
                                    } else {
                                        // A typed amount is used only when no box is checked,
                                        // which the touch listener on the amount field ensures
                                        // after the user taps it.
                                        amount = Float.parseFloat(edtMoney.getText().toString());
                                        int minAmount = 1;
                                        // The smallest allowed custom amount is the first listed
                                        // price, or 1 if no prices loaded; with a first price of
                                        // 200, typing 150 is rejected.
                                        if (servicePrices.size() > 0) {
                                            minAmount = servicePrices.get(0).getPrice();
                                        }
                                        // Bounds checks run top to bottom: over 50000, zero or
                                        // below, then under the minimum; for example 60000 reports
                                        // the 50000 limit.
                                        if (amount > 50000) {
                                            ToastUtils.showToast(this, "最大金额不能超过50000元");
                                        } else if (amount <= 0) {
                                            ToastUtils.showToast(this, "请输入有效金额");
                                        } else if (amount < minAmount) {
                                            ToastUtils.showToast(this, "请输入不低于" + minAmount + "元的有效金额");
                                        } else {
                                            //提交
                                            submitOrder(amount, details, cityDetail);
                                        }
                                    }
                                } else {
                                    amount = defaultAmount;
                                    //提交
                                    submitOrder(amount, details, cityDetail);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    private void submitOrder(float amount, String details, String cityDetal) {
        String token = UserKeeper.getContent(this, "api_token");
        // "个人" maps to 1 and "公司" to 2; any other text stays 0, although submit already blocks the
        // placeholder.
        int clientType = 0;
        if ("个人".equals(tvClientsel.getText().toString())) {
            clientType = 1;
        } else if ("公司".equals(tvClientsel.getText().toString())) {
            clientType = 2;
        }
        // The hour strings become full times, so "yyyy-MM-dd HH" becomes "yyyy-MM-dd HH:00:00" for
        // both ends.
        String startTime = tvStartTimeSel.getText().toString() + ":00:00";
        String endTime = tvEndTimeSel.getText().toString() + ":00:00";
        // The destination is the selected city name followed directly by the typed detail address,
        // without a separator.
        String destination = tvCitysel.getText().toString() + cityDetal;
        if (progressDialog != null)
            progressDialog.show();
        ApiClient.getInstance(this).addAccompanyingLawyer(token, amount, clientType, details, classifyId,
                startTime, endTime, destination, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers response) {
                        handleOrderCreated(response);

                    }

                    public void handleOrderCreated(Entity_ConsuleAndOthers order) {
                        // Opens the payment choice for order type 6 and passes the handler and
                        // disposables, so the result can come back as handler message 4 or as an
                        // RxBus event.
                        MyPayUtils.showDialogForPayAll("", 6, order.getOrderId(),
                                order.getAmount(), disposables, SuixingLawyerActivity.this, handler);
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils.showToast(SuixingLawyerActivity.this, errorMessage);
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending redirect to the orders screen after the activity is gone.
        countDownTimer.cancel();
        countDownTimer = null;
        // Drops any queued parse result or payment message so none is handled after destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (disposables != null) {
            if (!disposables.isDisposed())
                disposables.dispose();
        }
    }

    /**
     * Clears focus first, then hides the soft keyboard using the field's window token.
     */
    public void hideKeyboard(EditText editText) {
        editText.clearFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Timer whose only effect is its finish; startCountDown starts it after a successful payment.
     */
    private class OrdersCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public OrdersCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(SuixingLawyerActivity.this, OrdersActivity.class);
            // Opens the orders screen with index 1; the failure dialog opens the same screen with
            // index 0.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }

    /**
     * Offers two exits after a failed or cancelled payment: confirm opens the orders screen and
     * cancel closes this activity.
     */
    public void showPayFailedDialog() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialogInterface.dismiss();
                        Intent intent = new Intent(SuixingLawyerActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialogInterface.dismiss();
                        finish();
                        break;
                }

            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", clickListener);
        builder.create().show();
    }

    /**
     * Starts the timer created in initView, so it must not be called before initView has run.
     */
    private void startCountDown() {
        countDownTimer.start();
    }
}
