/*
 * Lets a signed-in user order a legal-adviser service: they pick one price option from up to six
 * checkboxes, type a request and a phone number, and submit an order, which then opens a payment
 * dialog. Payment outcomes come back two ways, as a handler message carrying a result map or as an
 * RxBus event, and both lead to the same success and failure steps. On success the form is cleared
 * and, two seconds later, the orders screen opens; on failure a dialog offers the orders screen or
 * leaving. A looping image banner and two tabs sit above the form, and tapping the second tab
 * opens the one-to-one lawyer screen.
 */
package com.pellevel.app.lawyer.modules.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.entity.Entity_Banner;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.lawyer.PersonalAreaActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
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
 * 法律顾问
 */

public class LegalAdviserActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Image carousel filled by showBanners; its click listener looks up the tapped page in the
     * banners field by position.
     */
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    /**
     * Tab labels; the tab listeners compare tab text against these same literals, so editing one
     * label means editing the matching check too.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Created in initData. It collects the RxBus subscription and is also handed to the payment
     * dialog, and it is disposed in onDestroy.
     */
    private CompositeDisposable disposables = null;

    /**
     * Replaced as a whole by showBanners, so it holds the same list the carousel shows and page
     * positions index into it; it is empty until banners load.
     */
    private List<Entity_Banner> banners = new ArrayList<>();

    /**
     * Six price options that act like a radio group: onClick unchecks the other five whenever one
     * is tapped.
     */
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

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rg_legaladvise01)
    LinearLayout rgLegaladvise01;
    @BindView(R.id.rg_legaladvise02)
    LinearLayout rgLegaladvise02;
    @BindView(R.id.rg_legaladvise03)
    LinearLayout rgLegaladvise03;
    private OptionsPickerView pickerView = null;

    /**
     * Holds the six boxes in display order; index i here must line up with index i in
     * servicePrices, because both binding and submit pair them by index.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Price options from the server plus one extra option added locally at the end; entry i is
     * shown on checkbox i.
     */
    private List<Entity_ServicePrice> servicePrices = new ArrayList<>();

    /**
     * Two-second timer that opens the orders screen when it finishes; created in initView and
     * cancelled in onDestroy.
     */
    private OrderCountdownTimer orderCountdown;

    /**
     * Shown while an order is being submitted, and dismissed on error or just before the payment
     * dialog appears.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Login token, read again at each submit.
     */
    private String apiToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legaladviser;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens, so the form fields
        // stay reachable.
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

        // Must exist before the RxBus subscription below, whose onSubscribe adds its disposable to
        // this container.
        disposables = new CompositeDisposable();

        //别忘了设置item的点击
        cbItem01.setOnClickListener(this);
        cbItem02.setOnClickListener(this);
        cbItem03.setOnClickListener(this);
        cbItem04.setOnClickListener(this);
        cbItem05.setOnClickListener(this);
        cbItem06.setOnClickListener(this);

        // Added in item order so that checkBoxes.get(i) matches servicePrices.get(i).
        checkBoxes.add(cbItem01);
        checkBoxes.add(cbItem02);
        checkBoxes.add(cbItem03);
        checkBoxes.add(cbItem04);
        checkBoxes.add(cbItem05);
        checkBoxes.add(cbItem06);

        tvSubmit.setOnClickListener(this);
        tvInfo.setOnClickListener(this);
        // setFlags replaces every paint flag, which clears anti-aliasing, so the next line has to
        // turn it back on.
        tvInfo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        tvInfo.getPaint().setAntiAlias(true);//抗锯齿

        tabTitles.add("悬赏找法律顾问");
        tabTitles.add("一对一找法律顾问");

        // Action 1 opens the banner URL in a web screen unless the URL is empty or "#"; action 2
        // opens lawyer details; action 3 opens the personal area with sign set to 1; any other
        // action is ignored.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Entity_Banner banner = banners.get(position);
                if (banner.getAction() == 1) {
                    if (!banner.getUrl().equals("") && !banner.getUrl().equals("#")) {
                        Intent intentWebView = new Intent(LegalAdviserActivity.this, HelpActivity.class);
                        intentWebView.putExtra("url", banner.getUrl());
                        startActivity(intentWebView);
                    }
                } else if (banner.getAction() == 2) {
                    Intent intent = new Intent(LegalAdviserActivity.this, LawyerDetailsActivity.class);
                    intent.putExtra("lawyerId", banner.getActionId());
                    startActivity(intent);
                } else if (banner.getAction() == 3) {
                    Intent intent = new Intent(LegalAdviserActivity.this, PersonalAreaActivity.class);
                    intent.putExtra("lawyerId", banner.getActionId());
                    intent.putExtra("sign", 1);
                    startActivity(intent);
                }
            }
        });

        for (int i = 0; i < tabTitles.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(tabTitles.get(i)));
        }

        // Built once and reused by both tab callbacks.
        final Intent intent = new Intent(LegalAdviserActivity.this, ForOneLawyerActivity.class);
        intent.putExtra("flag", "顾问");
        // Selecting the first tab does nothing, while selecting the second launches the one-to-one
        // screen. onResume only moves the indicator back to the first tab and does not change
        // which tab is selected, so a return tap on the second tab arrives as a reselect, which is
        // handled below.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                if ("悬赏找法律顾问".equals(tab.getText())) {
                } else if ("一对一找法律顾问".equals(tab.getText())) {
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
                if ("一对一找法律顾问".equals(tab.getText())) {
                    startActivity(intent);
                }
            }
        });

        edtOtherrequest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Live counter shown as length over 200, so 12 characters display as "12/200".
                tvLength.setText(editable.length() + "/200");
            }
        });

        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);

        // Listens for payment results posted on the RxBus; the disposable goes into disposables so
        // onDestroy ends the subscription. Errors and completion are ignored.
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

        // Sizes the banner to full screen width at a 750:340 ratio; a 1080-pixel-wide screen gives
        // 1080 / 750 * 340 = 489.6, truncated to 489 pixels tall.
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        params.width = width;
        params.height = (int) ((1.0 * width / 750) * 340);
        convenientBanner.setLayoutParams(params);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: //支付宝等支付的支付成功的情况
                    // Clears both text fields and all six price boxes so a new order starts empty.
                    edtOtherrequest.setText("");
                    edtPhone.setText("");
                    uncheckBox(cbItem01);
                    uncheckBox(cbItem02);
                    uncheckBox(cbItem03);
                    uncheckBox(cbItem04);
                    uncheckBox(cbItem05);
                    uncheckBox(cbItem06);
                    break;
                case 4: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(LegalAdviserActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySucceeded();
                    } else {
                        Toast.makeText(LegalAdviserActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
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
        // Two-second run ticking once per second; onTick is empty, so only onFinish has an effect.
        orderCountdown = new OrderCountdownTimer(2 * 1000, 1000);

        // Loads banners of type 2. Errors are ignored, which leaves the carousel and the banners
        // list empty.
        ApiClient.getInstance(this).getBanners(2,
                new CallbackSubscriber(new ResultCallback<List<Entity_Banner>>() {
                    @Override
                    public void onSuccess(List<Entity_Banner> banners) {
                        showBanners(banners);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));

        // Loads the price options; errors are ignored, so in that case no price is bound and
        // submit stops at the price check.
        ApiClient.getInstance(this).getServicePrices(0, 3, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> servicePrices) {
                showServicePrices(servicePrices);
            }

            @Override
            public void onError(int code, String message) {

            }
        }));
    }

    /**
     * Gives the carousel its pages with one BannerImageHolder per page, sets indicator icons
     * centred horizontally, and turns on manual swiping and looping. The list is stored afterwards
     * so click positions map to the same entries.
     */
    private void showBanners(List<Entity_Banner> bannerList) {
        LogUtils.e(">>>>>>>>>>>>>>>", bannerList.size() + "<><><>");
        convenientBanner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.mipmap.icon_vp_unsel, R.mipmap.icon_vp_sel})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setManualPageable(true);
        convenientBanner.setCanLoop(true);
        banners = bannerList;
    }

    /**
     * Clears the old options, copies the server list and appends a local VIP option (price 30000,
     * time 360, vip 1), which is always last. With three server entries there are four options,
     * bound to boxes 1 to 4, and boxes 5 and 6 are not touched. The combined list has to fit in
     * the six boxes.
     */
    private void showServicePrices(List<Entity_ServicePrice> servicePriceList) {
        servicePrices.clear();
        servicePrices.addAll(servicePriceList);

        Entity_ServicePrice entity_servicePrice = new Entity_ServicePrice();
        entity_servicePrice.setPrice(30000);
        entity_servicePrice.setTime(360);
        entity_servicePrice.setVip(1);
        servicePrices.add(entity_servicePrice);

        for (int i = 0; i < servicePrices.size(); i++) {
            bindPriceOption(checkBoxes.get(i), i, servicePrices);
        }
    }

    /**
     * Writes the label as the price, "元/", the time and "天", adding " VIP" when vip is 1, so the
     * local option reads with 360天 VIP. It then makes the box visible.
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
        // CheckBox toggles itself before onClick runs, so each branch only has to clear the other
        // five. Tapping a box that is already checked therefore leaves none checked.
        switch (view.getId()) {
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
            // Without a token the user is sent to login (with show set to 1). Otherwise the checks
            // run in order (request text, phone present, phone format, price chosen), and the
            // first one that fails shows a toast and returns without submitting.
            case R.id.tv_submit:
                String apiToken = UserKeeper.getContent(this, "api_token");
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

                    if (!StringUtils.isChinaPhoneLegal(phone)) {
                        ToastUtils.showToast(this, "手机号码格式不正确");
                        return;
                    }

                    float price = 0;
                    int servicePriceTime = 0;

                    // Takes the first checked box in order. The loop stops at
                    // servicePrices.size(), so boxes with no bound option are never read.
                    for (int i = 0; i < servicePrices.size(); i++) {
                        if (checkBoxes.get(i).isChecked()) {
                            price = servicePrices.get(i).getPrice();
                            servicePriceTime = servicePrices.get(i).getTime();
                            break;
                        }
                    }

                    // Still 0 when no box is checked, because price starts at 0; a zero-priced
                    // option would be rejected the same way.
                    if (price <= 0) {
                        ToastUtils.showToast(this, "请选择价格");
                        return;
                    }
                    submitOrder(price, servicePriceTime, demand, phone);
                }

                break;
            case R.id.tv_info:
                Intent intentWebView = new Intent(this, HelpActivity.class);
                // Opens the notes page under the API base URL in the web screen.
                intentWebView.putExtra("url", ApiClient.getBaseUrl() + "/mp/#/tool/notes");
                startActivity(intentWebView);
                break;
            default:
                break;
        }
    }

    /**
     * Only calls setChecked when the box is checked, so boxes that are already clear are left
     * alone.
     */
    private void uncheckBox(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        }
    }

    /**
     * Shows the progress dialog and sends the order with the stored token. On success the returned
     * order goes to the payment dialog; on error the server message is shown as a toast and the
     * progress dialog is dismissed.
     */
    private void submitOrder(float price, int servicePriceTime, String demand, String phone) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        apiToken = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(this).addAdviser(apiToken, price, servicePriceTime, demand, phone,
                new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers consuleAndOthers) {

                        showPayDialog(consuleAndOthers);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils.showToast(LegalAdviserActivity.this, message);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Dismisses progress, then opens the payment chooser with order type 3, the returned order id
     * and amount, and the shared disposables and handler. The handler's message-4 branch is where
     * a payment result map is read.
     */
    private void showPayDialog(Entity_ConsuleAndOthers consuleAndOthers) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        MyPayUtils.showDialogForPayAll("", 3,
                consuleAndOthers.getOrderId(), consuleAndOthers.getAmount(), disposables, LegalAdviserActivity.this, handler);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Moves the tab indicator back to the first tab each time the screen returns.
        tablayout.setScrollPosition(0, 0, true);
        // Starts auto-paging every 3000 ms unless it is already turning; onPause stops it, so it
        // runs only while the screen is in front.
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot open the orders screen after destruction, drops
        // pending handler messages, and disposes the RxBus and payment subscriptions.
        super.onDestroy();
        if (orderCountdown != null) {
            orderCountdown.cancel();
            orderCountdown = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        pickerView = null;
    }

    /**
     * Logs the event as JSON with nulls kept, then acts only on order type 3. A failed payment
     * shows the failure toast and dialog; a successful one is handled only when isPayNow is true,
     * and other successes are ignored.
     */
    private void handlePayResult(RxBus_PayAbout payAbout) {
        LogUtils.e("LegalAdviserActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(payAbout));
        if (payAbout.getOrderType() == 3) {
            if (!payAbout.isPaySuccessFul()) {//支付出错
                Toast.makeText(LegalAdviserActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                showPayFailedDialog();
            } else if (payAbout.isPayNow()) {//马上支付，支付成功
                Toast.makeText(LegalAdviserActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                onPaySucceeded();
            }
        }
    }

    /**
     * Carousel page holder: createView makes one centre-cropped ImageView per page, and UpdateUI
     * loads that page's image into it with Glide, with disk caching turned off.
     */
    public class BannerImageHolder implements Holder<Entity_Banner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //动态的创建受管理图片
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Entity_Banner data) {
            Glide.with(context).load(data.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * Positive button opens the orders screen at index 0, while negative closes this screen; both
     * dismiss the dialog first.
     */
    public void showPayFailedDialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Intent intent = new Intent(LegalAdviserActivity.this, OrdersActivity.class);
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
     * Shared success path for both result routes: it starts the two-second countdown, whose finish
     * opens orders at index 1, and posts message 3 to clear the form.
     */
    private void onPaySucceeded() {
        orderCountdown.start();
        handler.sendEmptyMessage(3);
    }

    /**
     * Timer whose only effect is onFinish, which opens the orders screen with index 1.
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
            LogUtils.e("onFinish", "44444444444444444");
            Intent intent = new Intent(LegalAdviserActivity.this, OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }
}
