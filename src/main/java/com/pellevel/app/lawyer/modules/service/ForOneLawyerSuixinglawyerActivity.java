/*
 * Books a lawyer to go with the client for a chosen period, priced per visit. On start it loads
 * this lawyer's price and the case categories from the API. It parses a bundled province and city
 * file on a worker thread and sets up picker dialogs for client type, category, start hour, end
 * hour and destination city. Submitting checks each choice and text field in turn, creates the
 * order and opens a payment dialog. Payment outcomes arrive through the RxBus subscriber or as
 * message 4 on the handler: success starts a two-second timer that opens the orders screen, and
 * failure shows a dialog.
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
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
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
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife. The class's own OnClickListener is registered only on the submit
 * button, so onClick handles only tv_submit.
 */
public class ForOneLawyerSuixinglawyerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_item01)
    TextView tvItem01;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_clientsel)
    TextView tvClientsel;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_classifysel)
    TextView tvClassifysel;
    @BindView(R.id.tv_endtimesel)
    TextView tvEndTimeSel;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.line6)
    View line6;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_citysel)
    TextView tvCitysel;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_starttimesel)
    TextView tvStartTimeSel;

    /**
     * Id of the lawyer being booked, read from the launching intent in initData with 1 as the
     * fallback. It is sent with both the price request and the order.
     */
    private int lawyerId;
    /**
     * Per-visit price taken from the first entry of the price response. It stays 0 if that list is
     * empty, and submitOrder sends it as the order amount.
     */
    private float amount;

    /**
     * Id of the chosen case category, set by the category picker's select callback; it stays 0
     * until a choice is made.
     */
    private int classifyId;
    private OptionsPickerView clientPicker = null;
    /**
     * Options for the client picker. submitOrder maps the chosen text back to type 1 or 2.
     */
    private List<String> clientOptions = new ArrayList<>();

    private OptionsPickerView classifyPicker = null;
    /**
     * Filled from the category response. The picker's selected index is used to read from this
     * list, so both must keep the same order.
     */
    private List<Entity_CaseClassify> classifyList = new ArrayList<>();

    private TimePickerView startTimePicker = null;
    /**
     * Null until a start time is confirmed, because only the start picker's select callback builds
     * it. Until then, tapping the end label does nothing.
     */
    private TimePickerView endTimePicker = null;
    /**
     * Last confirmed start date, which initEndTimePicker reads to set the end picker's lower
     * bound.
     */
    private Date startDate=null;
    /**
     * Millisecond times that onClick compares: end minus start must be at least one hour. The
     * snap-back listeners in both pickers also reset them.
     */
    private long startTime;
    private long endTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_foronelawyer_suixinglawyer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window so the focused text field stays visible above the soft
        // keyboard, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("随行律师");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(this);
        // Created here because the RxBus subscriber below adds its Disposable to it. handleOrder
        // passes it to the payment helper, and onDestroy disposes it.
        disposables = new CompositeDisposable();
        lawyerId=getIntent().getIntExtra("lawyerId",1);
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
                // The counter follows the length of the details text; for example, 37 characters
                // shows "37/200". This watcher only displays the count and does not enforce the
                // 200.
                tvLength.setText(s.length() + "/200");
            }
        });
        // Non-cancelable progress dialog. submitOrder shows it, and both order callbacks dismiss
        // it.
        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // Listens for payment events posted on the app-wide bus. The subscription lives until
        // onDestroy disposes the collected Disposables.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).subscribe(new Observer<RxBus_PayAbout>() {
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

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            //支付成功,失败处理
            public void handlePayAbout(RxBus_PayAbout payText) {
                LogUtils.e(ForOneLawyerSuixinglawyerActivity.class.getSimpleName(), "payText=" + new GsonBuilder().serializeNulls().create().toJson(payText));
                // Only events whose order type is 6 are handled, the same type that submitOrder
                // passes to the payment helper. A successful event whose isPayNow is false gets no
                // reaction here.
                if (payText.getOrderType() == 6) {
                    if (!payText.isPaySuccessFul()) {
                        Toast.makeText(ForOneLawyerSuixinglawyerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();

                    } else {
                        if (payText.isPayNow()) {
                            Toast.makeText(ForOneLawyerSuixinglawyerActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                            startRedirectTimer();
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: //开始解析数据
                    // The null check makes a repeated message 1 do nothing, so the file is parsed
                    // at most once for each activity instance.
                    if (parseThread == null) {
                        LogUtils.e("parse>>>>>>>>>>>>>", "Begin Parse Data");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseAreaJson();
                            }
                        });
                        parseThread.start();
                    }
                    break;

                case 2: //解析成功
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Succeed");
                    // Runs on the main thread, where the handler was created. The city picker is
                    // built only after the lists are filled, and pickersReady then lets the city
                    // label open it.
                    initCityPicker();
                    pickersReady = true;
                    break;

                case 3: //解析失败
                    // On failure the city picker is never built and pickersReady stays false, so
                    // tapping the city label does nothing.
                    LogUtils.e("parse>>>>>>>>>>>>>", "Parse Failed");
                    break;
                case 4: //支付结果
                    // Expects msg.obj to hold the string map of a payment result, which PayResult
                    // splits into a result text and a status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only a status of exactly "9000" leads to the success path. Every other
                    // status, including null, which TextUtils.equals treats as unequal, shows the
                    // failure dialog.
                    if(TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerSuixinglawyerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        startRedirectTimer();
                    }else{
                        Toast.makeText(ForOneLawyerSuixinglawyerActivity.this, "支付失败",Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }

                    break;


                default:
                    break;
            }

        }
    };

    @Override
    protected void initView() {
        // Counts down 2000 ms in 1 s ticks. Only onFinish acts, so the orders screen opens two
        // seconds after start is called.
        redirectTimer = new OrderRedirectTimer(2000L, 1 * 1000);

        // Parsing is started through message 1, so the worker thread is created on the main
        // thread's message loop and guarded by the parseThread check.
        handler.sendEmptyMessage(1);
        //委托方选项
        clientOptions.add("个人");
        clientOptions.add("公司");
        initClientPicker();

        //随行价格
        ApiClient.getInstance(this).getServicePrices(lawyerId, 6, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> data) {
                handleServicePrices(data);
            }

            public void handleServicePrices(List<Entity_ServicePrice> entities) {
                if (entities.size() > 0) {
                    amount = entities.get(0).getPrice();

                    //界面显示价格
                    tvItem01.setText(((int) amount) + "元/次");

                    LogUtils.e("getServicePrise", "amount="+amount);
                }

            }

            @Override
            public void onError(int code, String message) {

            }
        }));

        //涉及分类列表
        ApiClient.getInstance(this).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> data) {
                handleClassifies(data);
            }

            public void handleClassifies(List<Entity_CaseClassify> classifies) {
                // The list is filled before the picker is built, so setPicker receives every
                // entry.
                classifyList.addAll(classifies);
                initClassifyPicker();
            }

            @Override
            public void onError(int code, String message) {

            }
        }));

        //开始时间选择器
        initStartTimePicker();


        //选择委托方
        tvClientsel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each label toggles its picker: a tap while the picker shows dismisses it.
                // Otherwise the picker is shown and the keyboard is closed for both text fields so
                // it does not cover the wheels.
                if (clientPicker != null) {
                    if (clientPicker.isShowing()) {
                        clientPicker.dismiss();
                    } else {
                        clientPicker.show();

                        //隐藏软键盘
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });

        //涉及分类
        tvClassifysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyPicker != null) {
                    if (classifyPicker.isShowing()) {
                        classifyPicker.dismiss();
                    } else {
                        classifyPicker.show();

                        //隐藏软键盘
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });


        //开始时间
        tvStartTimeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(startTimePicker!=null){
                    if(startTimePicker.isShowing()){
                        startTimePicker.dismiss();
                    }else{
                        startTimePicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }
            }
        });

        //结束时间
        tvEndTimeSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(endTimePicker!=null){
                    if (endTimePicker.isShowing()){
                        endTimePicker.dismiss();
                    }else {
                        endTimePicker.show();
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtAddress);
                    }
                }

            }
        });

        //城市
        tvCitysel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Besides the null check, the city picker also waits on pickersReady, which is set
                // only after a successful parse.
                if(pickersReady){
                    if (cityPicker != null) {
                        if (cityPicker.isShowing()) {
                            cityPicker.dismiss();
                        } else {
                            cityPicker.show();
                            //隐藏软键盘
                            hideKeyboard(edtDetails);
                            hideKeyboard(edtAddress);
                        }
                    }
                }
            }
        });
    }

    private void parseAreaJson() {
        // Runs on the worker thread and reads the bundled JSON array of provinces, each holding a
        // nested list of cities.
        String jsonData = AppUtils.getJsonFromAssets(this, "pro_city.json");
        try {
            Gson gson = new Gson();
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject value = jsonArray.optJSONObject(i);
                // Each element is turned back into a JSON string and mapped with Gson into an
                // Entity_Data_Area.
                Entity_Data_Area data = gson.fromJson(value.toString(), Entity_Data_Area.class);
                areaList.add(data);
            }

            for (int j = 0; j < areaList.size(); j++) {
                // cityList gets one city list per province, at the same index as in areaList; the
                // two-level picker and its select callback rely on this. The cast assumes
                // getProvide returns an ArrayList.
                cityList.add((ArrayList<Entity_Data_Area.ProvideBean>) areaList.get(j).getProvide());

                Entity_Province entity_province = new Entity_Province();
                entity_province.setProvinceId(areaList.get(j).getArea_code());
                entity_province.setProvince(areaList.get(j).getArea_name());
                provinceList.add(entity_province);
            }
            // The result is posted back instead of touching views here, because the picker must be
            // built on the main thread.
            handler.sendEmptyMessage(2); //解析成功
        } catch (JSONException e) {
            e.printStackTrace();

            handler.sendEmptyMessage(3); //解析失败
        }
    }

    private void initClientPicker() {
        //选项选择
        clientPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回选择的结果
                tvClientsel.setText(clientOptions.get(options1));
            }
        }).setTitleText("选择委托方")
                .setDividerColor(Color.BLACK)          //分割线颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Single-column picker. Its select callback writes the chosen text into the label, and
        // submitOrder later reads that text back.
        clientPicker.setPicker(clientOptions);
    }

    private void initClassifyPicker() {
        //选项选择
        classifyPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回选择的结果
                tvClassifysel.setText(classifyList.get(options1).getName());

                //保存分类id
                classifyId = classifyList.get(options1).getId();
            }
        }).setTitleText("选择涉及分类")
                .setDividerColor(Color.BLACK)          //分割线颜色
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        classifyPicker.setPicker(classifyList);
    }

    private void initStartTimePicker(){
        //时间选择器，起始时间为两小时之后
        Calendar calendar = Calendar.getInstance();
        Date minTime=calendar.getTime();
        // The minimum is now plus two hours. Date rolls any overflow into the next day, so at
        // 23:30 it becomes 01:30 the following day.
        minTime.setHours(minTime.getHours()+2);
        calendar.setTime(minTime);

        Calendar endCal=Calendar.getInstance();
        // calendar.getTime returns a new Date, so adding five years here leaves the minimum
        // calendar unchanged. The allowed range runs from two hours ahead to five years after
        // that.
        Date maxTime=calendar.getTime();
        maxTime.setYear(maxTime.getYear()+5);
        endCal.setTime(maxTime);

        startTimePicker=new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Confirming stores the date and its millis and writes the hour-precision label.
                // It then rebuilds the end picker so its range starts one hour after this start.
                ForOneLawyerSuixinglawyerActivity.this.startDate=date;
                startTime=date.getTime();
                tvStartTimeSel.setText(formatDate(date));
                initEndTimePicker();
            }
        }).setType(new boolean[]{true, true, true, true, false,false})
                .setLabel("年","月","日","时","分","秒")
                .setTitleText("选择开始时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(calendar)
                .setRangDate(calendar,endCal)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // A time before the minimum snaps the wheel back to the minimum and
                        // startTime follows it.
                        if(date.before(minTime)){
                            startTimePicker.setDate(calendar);

                            startTime=calendar.getTime().getTime();
                        }
                    }
                })
                .build();
    }
    private void initEndTimePicker(){
        //结束时间，默认比起始时间多一个小时
        Calendar calendar = Calendar.getInstance();
        Date minTime=this.startDate;
        minTime.setHours(minTime.getHours()+1);
        calendar.setTime(minTime);

        Calendar endCal=Calendar.getInstance();
        Date maxTime=calendar.getTime();
        maxTime.setYear(maxTime.getYear()+5);
        endCal.setTime(maxTime);

        endTimePicker=new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only endTime and the label change here; the one-hour gap against startTime is
                // checked on submit.
                endTime=date.getTime();
                tvEndTimeSel.setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, true, false,false})
                .setLabel("年","月","日","时","分","秒")
                .setTitleText("选择结束时间")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(calendar)
                .setRangDate(calendar,endCal)

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // As in the start picker: a time before the minimum end time snaps the
                        // wheel back to it and endTime is reset with it.
                        if(date.before(minTime)){
                            endTimePicker.setDate(calendar);
                            endTime=calendar.getTime().getTime();
                        }
                    }
                })
                .build();
    }
    private String formatDate(Date date){
        // The pattern gives year-month-day plus the 24-hour hour. submitOrder appends ":00:00" to
        // this label text to build the times it sends, so the two must stay in step.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH");
        String formtdate=format.format(date);
        Log.d("getTimeFormat()","getTime="+date.getTime()+",format="+formtdate);
        return formtdate;
    }

    private void initCityPicker() {//条件选择器初始化
        //城市选择器

        cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是各级别的选中位置
                String city = cityList.get(options1).get(option2).getArea_name();
                tvCitysel.setText(city);

            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        // Two-level picker: areaList supplies the first column, and cityList, index-aligned with
        // it, supplies the second.
        cityPicker.setPicker(areaList, cityList);
    }
    
    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_submit: //提交按钮
                String token = UserKeeper.getContent(this, "api_token");
                // Without a stored token the user is sent to login with the extra "show"=1, and
                // nothing is submitted.
                if (StringUtils.isEmpty(token)) { //未登陆
                    Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("show",1);
                    startActivity(intent);
                }else{
                    //检查
                    if("请选择委托方".equals(tvClientsel.getText().toString())){
                        ToastUtils.showToast(this,"请先选择委托方");
                        return;
                    }

                    if("请选择涉及分类".equals(tvClassifysel.getText().toString())){
                        ToastUtils.showToast(this,"请先选择涉及分类");
                        return;
                    }
                    if("请选择开始时间".equals(tvStartTimeSel.getText().toString())){
                        ToastUtils.showToast(this,"请选择开始时间");
                        return;
                    }
                    if("请选择结束时间".equals(tvEndTimeSel.getText().toString())){
                        ToastUtils.showToast(this,"请选择结束时间");
                        return;
                    }
                    // Requires a gap of at least 3,600,000 ms. For example, a start at 10 and an
                    // end at 10 gives 0 and is rejected, while an end at 11 gives exactly
                    // 3,600,000 and passes.
                    if((endTime-startTime)<1000*60*60){
                        ToastUtils.showToast(this,"开始,结束时间最小间隔1小时");
                        return;
                    }
                    if("请选择随行目的地".equals(tvCitysel.getText().toString())){
                        ToastUtils.showToast(this,"请先选择随行目的地");
                        return;
                    }

                    String address = edtAddress.getText().toString().trim();
                    if (StringUtils.isEmpty(address)) {
                        ToastUtils.showToast(this,"请先填写详细地址");
                        return;
                    }

                    String requirement = edtDetails.getText().toString().trim();
                    if (StringUtils.isEmpty(requirement)) {
                        ToastUtils.showToast(this,"请先填写详细描述");
                        return;
                    }

                    //生成订单
                    submitOrder(amount,requirement,address);
                }
                break;
        }
    }
    
    private void submitOrder(float amount,String requirement, String address){
        String token = UserKeeper.getContent(this, "api_token");
        // 1 for the individual option, 2 for the company option. It stays 0 only if the label
        // holds neither, which the validation in onClick prevents.
        int clientType = 0;
        if ("个人".equals(tvClientsel.getText().toString())) {
            clientType = 1;
        } else if ("公司".equals(tvClientsel.getText().toString())) {
            clientType = 2;
        }

        // A label such as "yyyy-MM-dd 14" becomes "yyyy-MM-dd 14:00:00", a full timestamp at the
        // top of the hour.
        String startTM = tvStartTimeSel.getText().toString() + ":00:00";
        String endTM = tvEndTimeSel.getText().toString() + ":00:00";
        // The city name and the typed address are joined with no separator.
        String addrss = tvCitysel.getText().toString() + address;

        if (progressDialog != null) {
            progressDialog.show();
        }

        // Sends the token, lawyer id, price, client type, description, category id, both times and
        // the combined address.
        ApiClient.getInstance(this).addAccompanyingLawyerForLawyer(token, lawyerId, amount, clientType,
                requirement, classifyId, startTM, endTM, addrss, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers data) {
                        handleOrder(data);

                    }

                    public void handleOrder(Entity_ConsuleAndOthers order) {
                        // Opens the payment choice dialog for order type 6 with the server's order
                        // id and amount. The handler is passed along, and results can come back as
                        // its message 4 or as an RxBus event.
                        MyPayUtils.showDialogForPayAll("",6, order.getOrderId(),
                                order.getAmount(), disposables,
 ForOneLawyerSuixinglawyerActivity.this,handler);

                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The server's message is shown as is, and the progress dialog is
                        // dismissed on both error and success.
                        ToastUtils.showToast(ForOneLawyerSuixinglawyerActivity.this, message);

                        if(progressDialog!=null){
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops a pending countdown from opening the orders screen after this activity
        // is gone.
        redirectTimer.cancel();
        redirectTimer = null;

        if (handler != null) {
            // Removing every queued message drops any parse result or payment message still
            // waiting for this activity.
            handler.removeCallbacksAndMessages(null);
        }

        // Disposing ends the RxBus subscription and any streams the payment helper added to the
        // same container.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */
    public void hideKeyboard(EditText view) {
        // Focus is cleared first, then the input method is hidden through the field's window
        // token.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The positive button opens the orders screen on tab index 0 and keeps this screen. The
     * negative button closes the dialog and finishes this activity.
     */
    public void showPayFailedDialog() {
        DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();

                        Intent intent = new Intent(ForOneLawyerSuixinglawyerActivity.this, OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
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

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", dialogListener);
        builder.setNegativeButton("取消", dialogListener);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    // 开启支付跳转倒计时
    private void startRedirectTimer() {
        redirectTimer.start();
    }

    /**
     * An inner class, so onFinish can start the orders screen from this activity. It opens tab
     * index 1, while the failure dialog opens tab 0.
     */
    class OrderRedirectTimer extends CountDownTimer {
        public OrderRedirectTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ForOneLawyerSuixinglawyerActivity.this, OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * Created in initView and started by either payment success path: the RxBus event or handler
     * message 4.
     */
    private OrderRedirectTimer redirectTimer;

    /**
     * Set once message 1 starts parsing and never cleared, which limits parsing to a single run.
     */
    private Thread parseThread = null;
    private OptionsPickerView cityPicker = null;

    private List<Entity_Data_Area> areaList = new ArrayList<>();
    /**
     * Filled in parseAreaJson with one id-and-name entry per province, in the same order as
     * areaList.
     */
    private List<Entity_Province> provinceList = new ArrayList<>();
    /**
     * Second picker column: one inner list of cities per province, at the same index as areaList.
     */
    private ArrayList<ArrayList<Entity_Data_Area.ProvideBean>> cityList = new ArrayList<>();
    /**
     * Set on the main thread when message 2 arrives, and read by the city label's click listener.
     */
    private boolean pickersReady = false;

    private CompositeDisposable disposables = null;
    private ProgressDialog progressDialog = null;
}
