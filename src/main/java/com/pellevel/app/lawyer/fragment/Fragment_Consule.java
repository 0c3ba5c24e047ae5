/*
 * Runs a two-tab consultation form: a text-and-image request with a reward amount, and a phone
 * request with a priced time slot. On view creation it binds views and wires clicks. It also
 * fetches banners, case categories and two price lists, turning each price list into a row of
 * checkboxes, and subscribes to RxBus payment events. A submit checks the stored login token, the
 * amount and the category id saved by the picker, then posts the order; for a positive amount it
 * hands the order to MyPayUtils with a tag, an order type, the shared disposables and the handler.
 * A payment outcome comes back either as handler message 4 or as an RxBus event: success clears
 * the current tab's form and opens the orders screen after a two-second timer, while failure
 * offers a dialog. Picked or photographed images upload on background threads, and each must have
 * a URL before the image form can be submitted.
 */
package com.pellevel.app.lawyer.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_Banner;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_Image;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.lawyer.LawyerDetailsActivity;
import com.pellevel.app.lawyer.modules.lawyer.PersonalAreaActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
import com.pellevel.app.lawyer.modules.service.ForOneLawyerActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.DialogUtils;
import com.pellevel.app.lawyer.utils.FileUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.MD5utils;
import com.pellevel.app.lawyer.utils.MultipartUpload;
import com.pellevel.app.lawyer.utils.MyPayUtils;
import com.pellevel.app.lawyer.utils.QServiceCfg;
import com.pellevel.app.lawyer.utils.ResultHelper;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class Fragment_Consule extends Fragment implements View.OnClickListener {

    Unbinder binder;
    @BindView(R.id.tv_tab01)
    TextView tvTab01;
    @BindView(R.id.tv_tab02)
    TextView tvTab02;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_item01)
    TextView tvItem01;
    @BindView(R.id.tv_item02)
    TextView tvItem02;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.ll_cb_11)
    LinearLayout llCb11;
    @BindView(R.id.ll_cb_12)
    LinearLayout llCb12;
    @BindView(R.id.tv_quetype)
    TextView tvQuetype;
    @BindView(R.id.tv_quetypesel)
    TextView tvQuetypesel;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.iv_image00)
    ImageView ivImage00;
    @BindView(R.id.iv_del00)
    ImageView ivDel00;
    @BindView(R.id.rl_image00)
    RelativeLayout rlImage00;
    @BindView(R.id.iv_image01)
    ImageView ivImage01;
    @BindView(R.id.iv_del01)
    ImageView ivDel01;
    @BindView(R.id.rl_image01)
    RelativeLayout rlImage01;
    @BindView(R.id.iv_image02)
    ImageView ivImage02;
    @BindView(R.id.iv_del02)
    ImageView ivDel02;
    @BindView(R.id.rl_image02)
    RelativeLayout rlImage02;
    @BindView(R.id.iv_image03)
    ImageView ivImage03;
    @BindView(R.id.iv_del03)
    ImageView ivDel03;
    @BindView(R.id.rl_image03)
    RelativeLayout rlImage03;
    @BindView(R.id.iv_image04)
    ImageView ivImage04;
    @BindView(R.id.rl_image04)
    RelativeLayout rlImage04;
    @BindView(R.id.tv_submit_1)
    TextView tvSubmit1;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.iv_indicator01)
    ImageView ivIndicator01;
    @BindView(R.id.iv_indicator02)
    ImageView ivIndicator02;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ll_cb_21)
    LinearLayout llCb21;
    @BindView(R.id.ll_cb_22)
    LinearLayout llCb22;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit_2)
    TextView tvSubmit2;

    /**
     * 0 for the image tab, 1 for the phone tab; set only by the tab clicks and read by
     * onPaySuccess to choose which form to clear.
     */
    private int selectedTab = 0;
    /**
     * Refreshed from UserKeeper on each submit click; submitPhoneConsult reads this field without
     * fetching it again, so the click handler has to run first.
     */
    private String apiToken = "";
    /**
     * Filled from UserKeeper at submit time; the picker writes the chosen id to UserKeeper, not to
     * this field.
     */
    private String caseCateId = "";

    /**
     * Image i is shown in imageLayouts[i] and imageViews[i]; the gallery pick and the camera
     * result keep the total at four.
     */
    private ArrayList<Entity_Image> images = new ArrayList<>();
    /**
     * Image-tab prices; index i matches priceBoxes index i, which submit relies on to turn the
     * checked box into an amount, and its first entry sets the minimum typed amount.
     */
    private List<Entity_ServicePrice> servicePrices = new ArrayList<>();
    private List<CheckBox> priceBoxes = new ArrayList<>();

    /**
     * Created in loadData, shared with MyPayUtils and the RxBus subscription, and disposed in
     * onDestroyView.
     */
    private CompositeDisposable disposables = null;
    /**
     * Built once in initViews and shown by either submit; the submit callbacks and the early
     * return in submitImageConsult dismiss it.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Null until the categories arrive; the category click does nothing while it is null.
     */
    private OptionsPickerView optionsPicker = null;
    /**
     * Appended to on each category response and handed to the picker, so the picker's option index
     * is an index into this list.
     */
    private List<Entity_CaseClassify> caseClassifies = new ArrayList<>();
    /**
     * Four image slots; imageViews has a fifth entry, ivImage04, which opens the photo chooser
     * instead of a preview.
     */
    private RelativeLayout[] imageLayouts;
    private ImageView[] imageViews;
    /**
     * Set in loadData, started by onPaySuccess, cancelled and nulled in onDestroyView.
     */
    private OrderCountDownTimer orderTimer;
    /**
     * Replaced by the banner response; the banner click indexes into it by page position.
     */
    private List<Entity_Banner> banners = new ArrayList<>();
    /**
     * Phone-tab prices that carry both a price and a number of minutes; index-aligned with
     * phoneBoxes.
     */
    private List<Entity_ServicePrice> phonePrices = new ArrayList<>();
    private List<CheckBox> phoneBoxes = new ArrayList<>();

    /**
     * Message codes: 4 is a payment result, 2 clears the image form, 3 clears the phone form. The
     * handler is handed to MyPayUtils in both submit callbacks.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4: {
                    // For what 4, msg.obj must be a Map<String, String>.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success; any other status, null
                    // included, leads to the failure toast and dialog.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                    } else {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        showPayFailedDialog();
                    }
                    break;
                }
                // Resets the image tab's text, amount, image list and all four slots; the price
                // boxes keep their checked state.
                case 2:
                    edtDetails.setText("");
                    edtMoney.setText("");
                    images.clear();
                    for (int i = 0; i < imageLayouts.length; i++) {
                        imageLayouts[i].setVisibility(View.GONE);
                    }
                    break;
                // Only the phone number is cleared; the chosen price box stays checked.
                case 3:
                    edtPhone.setText("");
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come first because initViews and loadData both touch bound views;
        // loadData then starts the requests whose callbacks fill the banner and price rows.
        View view = inflater.inflate(R.layout.frag_consule, null);
        binder = ButterKnife.bind(this, view);
        initViews();
        loadData();
        return view;
    }

    private void initViews() {
        // Registers this fragment as the click listener for tabs, items, the category selector,
        // image thumbnails, delete buttons and both submits; onClick dispatches on the view id.
        tvTab01.setOnClickListener(this);
        tvTab02.setOnClickListener(this);
        tvItem01.setOnClickListener(this);
        tvItem02.setOnClickListener(this);
        tvQuetypesel.setOnClickListener(this);
        ivImage00.setOnClickListener(this);
        ivImage01.setOnClickListener(this);
        ivImage02.setOnClickListener(this);
        ivImage03.setOnClickListener(this);
        ivImage04.setOnClickListener(this);
        ivDel00.setOnClickListener(this);
        ivDel01.setOnClickListener(this);
        ivDel02.setOnClickListener(this);
        ivDel03.setOnClickListener(this);
        tvSubmit1.setOnClickListener(this);
        tvSubmit2.setOnClickListener(this);

        // Order matters: index i here is image i in the list, and the delete and preview cases use
        // the same indices.
        imageLayouts = new RelativeLayout[]{rlImage00, rlImage01, rlImage02, rlImage03};
        imageViews = new ImageView[]{ivImage00, ivImage01, ivImage02, ivImage03, ivImage04};

        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter text such as "37/200" for 37 characters; this watcher only updates the
                // counter.
                tvLength.setText((editable.length()) + "/200");
            }
        });

        // Touching the amount field unchecks every price box so a typed amount is used, since
        // submit takes a checked box before the typed value.
        edtMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    for (int i = 0; i < priceBoxes.size(); i++) {
                        priceBoxes.get(i).setChecked(false);
                        priceBoxes.get(i).setTextColor(getResources().getColor(R.color.color_text_black));
                    }
                }
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally and takes focus.
                return false;
            }
        });
        // Created once here and reused by both submits.
        progressDialog = DialogUtils.createProgressDialog(getContext(), "提示", "正在提交中...", false, false);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Action 1 opens the banner URL in HelpActivity unless the URL is empty or "#";
                // action 2 opens the lawyer's details; action 3 opens the lawyer's personal area
                // with sign 1; any other action does nothing.
                Entity_Banner banner = banners.get(i);
                if (banner.getAction() == 1) {
                    if (!banner.getUrl().equals("") && !banner.getUrl().equals("#")) {
                        Intent intent = new Intent(getActivity(), HelpActivity.class);
                        intent.putExtra("url", banner.getUrl());
                        startActivity(intent);
                    }
                } else if (banner.getAction() == 2) {
                    Intent intent = new Intent(getActivity(), LawyerDetailsActivity.class);
                    intent.putExtra("lawyerId", banner.getActionId());
                    startActivity(intent);
                } else if (banner.getAction() == 3) {
                    Intent intent = new Intent(getActivity(), PersonalAreaActivity.class);
                    intent.putExtra("lawyerId", banner.getActionId());
                    intent.putExtra("sign", 1);
                    startActivity(intent);
                }
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        params.width = width;
        // The banner fills the screen width at a 750:340 ratio; on a 1080 px wide screen the
        // height is 1080 / 750 * 340 = 489.6, truncated to 489.
        params.height = (int) (width * 1.0 / 750 * 340);
        convenientBanner.setLayoutParams(params);
    }

    /**
     * Starts four independent requests whose callbacks may arrive in any order, plus the RxBus
     * payment subscription; errors from all four requests are ignored, which leaves the banner,
     * picker or price rows empty.
     */
    private void loadData() {
        // 2000 ms in total with a 1000 ms tick; only onFinish does work, so this acts as a
        // two-second delay before the orders screen opens.
        orderTimer = new OrderCountDownTimer(2000, 1000);
        // Must exist before the RxBus subscription below, whose onSubscribe adds to it.
        disposables = new CompositeDisposable();
        ApiClient.getInstance(getActivity()).getBanners(1, new CallbackSubscriber(new ResultCallback<List<Entity_Banner>>() {
            @Override
            public void onSuccess(List<Entity_Banner> list) {
                showBanners(list);
            }

            public void showBanners(List<Entity_Banner> list) {
                LogUtils.e(">>>>>>>>>>>>>>>", list.size() + "<><><>");
                // The view may already be unbound when the response arrives; in that case only the
                // list is kept.
                if (null != convenientBanner) {
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public BannerHolder createHolder() {
                            return new BannerHolder();
                        }
                    }, list).setPageIndicator(new int[]{R.mipmap.icon_vp_unsel, R.mipmap.icon_vp_sel}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setManualPageable(true);
                    convenientBanner.setCanLoop(true);
                }
                // Stored after setPages, so banner clicks index into the same list the pager
                // shows.
                banners = list;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));

        ApiClient.getInstance(getActivity()).getCaseClassifies(new CallbackSubscriber(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> classifies) {
                showCaseClassifies(classifies);
            }

            public void showCaseClassifies(List<Entity_CaseClassify> classifies) {
                // The picker is built only after the list is filled, because setPicker takes its
                // options from this list.
                caseClassifies.addAll(classifies);
                showCaseClassifyPicker();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));

        // The second argument differs between the two price calls: 1 fills servicePrices for the
        // image tab, and 2 fills phonePrices for the phone tab.
        ApiClient.getInstance(getActivity()).getServicePrices(0, 1, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> prices) {
                showServicePrices(prices);
            }

            public void showServicePrices(List<Entity_ServicePrice> prices) {
                LogUtils.e("List<Entity_ServicePrice>>>>>>>>>>>>>", prices.size() + "");
                servicePrices = prices;
                // A response after onDestroyView only stores the list, as for the banners.
                if (null != llCb11) {
                    buildPriceBoxes();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));
        ApiClient.getInstance(getActivity()).getServicePrices(0, 2, new CallbackSubscriber(new ResultCallback<List<Entity_ServicePrice>>() {
            @Override
            public void onSuccess(List<Entity_ServicePrice> prices) {
                showPhonePrices(prices);
            }

            public void showPhonePrices(List<Entity_ServicePrice> prices) {
                phonePrices = prices;
                // Same unbound-view guard as for the image-tab price row.
                if (null != llCb21) {
                    buildPhonePriceBoxes();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        }));
        // Payment outcomes published on the RxBus arrive here, alongside the ones the handler
        // receives as message 4.
        RxBus.getDefault().toObservable(RxBus_PayAbout.class)
                .subscribe(new Observer<RxBus_PayAbout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in disposables so onDestroyView ends the subscription together with
                        // the view.
                        disposables.add(d);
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

                    public void handlePayResult(RxBus_PayAbout payAbout) {
                        if (null != payAbout) {
                            // Serialized with nulls only for the log line; the decision below
                            // reads the object's getters.
                            String payText = new GsonBuilder().serializeNulls().create().toJson(payAbout);
                            LogUtils.e("Fragment_Consule", "payText=" + payText);
                            // Only events tagged payInfo "image" with order type 1 or "phone" with
                            // order type 2 are handled here, the tags the two submits pass on.
                            if (payAbout.getPayInfo().equals("image") && payAbout.getOrderType() == 1
                                    || payAbout.getPayInfo().equals("phone") && payAbout.getOrderType() == 2) {
                                // A failed event runs the failure flow; a successful one acts only
                                // when isPayNow is true, so a success without it does nothing.
                                if (!payAbout.isPaySuccessFul()) {
                                    Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                                    showPayFailedDialog();
                                } else if (payAbout.isPayNow()) {
                                    Toast.makeText(getActivity(), "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                                    onPaySuccess();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 支付失败提示dialog
     */
    public void showPayFailedDialog() {
        // The positive button opens OrdersActivity with index 0, while the success timer uses
        // index 1; the negative button only dismisses the dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE: {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), OrdersActivity.class);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE: {
                        dialog.dismiss();
                        break;
                    }
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("支付失败");
        builder.setMessage("您发起的支付已失败或已取消，请到我的订单重新支付");
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", listener);
        builder.create().show();
    }

    /**
     * 支付成功倒计时跳转并清除编辑信息
     */
    private void onPaySuccess() {
        // The timer and the form clearing start together; the orders screen opens about two
        // seconds later, from OrderCountDownTimer.onFinish.
        orderTimer.start();
        // Clears the form of whichever tab is selected at this moment, which may not be the tab
        // that placed the order if the user switched tabs during payment.
        if (selectedTab == 0) {
            handler.sendEmptyMessage(2);
        } else {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * 设置问题类型
     */
    private void showCaseClassifyPicker() {
        // Selecting option i shows that category's name and stores its id under "casecate_id" in
        // UserKeeper, where both submits read it; options2 and options3 go unused because the
        // picker is given a single list.
        optionsPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvQuetypesel.setText(caseClassifies.get(options1).getName());
                UserKeeper.setContent(getActivity(), "casecate_id", caseClassifies.get(options1).getId() + "");
            }
        })
                .setTitleText("问题类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();
        optionsPicker.setPicker(caseClassifies);
    }

    @Override
    public void onClick(View view) {
        // Dispatches every click registered in initViews by view id; an id without a case here has
        // no effect.
        switch (view.getId()) {
            // Switching tabs only swaps visibility and selectedTab; each tab keeps the values
            // already entered.
            case R.id.tv_tab01:
                selectedTab = 0;
                rlImage.setVisibility(View.VISIBLE);
                rlPhone.setVisibility(View.GONE);
                ivIndicator01.setVisibility(View.VISIBLE);
                ivIndicator02.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_tab02:
                selectedTab = 1;
                rlImage.setVisibility(View.GONE);
                rlPhone.setVisibility(View.VISIBLE);
                ivIndicator02.setVisibility(View.VISIBLE);
                ivIndicator01.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_item02:
                Intent intent = new Intent(getActivity(), ForOneLawyerActivity.class);
                intent.putExtra("flag", "咨询");
                // The extra follows the indicator: visible means the image tab, invisible the
                // phone tab; if it were GONE, neither extra would be put.
                if (ivIndicator01.getVisibility() == View.VISIBLE) {
                    intent.putExtra("isImage-text", true);
                } else if (ivIndicator01.getVisibility() == View.INVISIBLE) {
                    intent.putExtra("isImage-text", false);
                }
                startActivity(intent);
                break;
            // Tapping toggles the picker; when it opens, the keyboard is hidden from all three
            // text fields so it doesn't cover the picker.
            case R.id.tv_quetypesel:
                if (optionsPicker != null) {
                    if (optionsPicker.isShowing()) {
                        optionsPicker.dismiss();
                    } else {
                        optionsPicker.show();
                        hideKeyboard(edtPhone);
                        hideKeyboard(edtDetails);
                        hideKeyboard(edtMoney);
                    }
                }
                break;
            // Each thumbnail opens the preview at its own index; ivImage04 is the add button and
            // opens the chooser instead.
            case R.id.iv_image00:
                previewImage(0);
                break;
            case R.id.iv_image01:
                previewImage(1);
                break;
            case R.id.iv_image02:
                previewImage(2);
                break;
            case R.id.iv_image03:
                previewImage(3);
                break;
            case R.id.iv_image04:
                showPhotoChooseDialog();
                break;
            // Each delete checks its index against the list size, then refreshImageViews shifts
            // later images up one slot; deleting index 1 of 3 moves image 2 into slot 1.
            case R.id.iv_del00:
                if (images.size() > 0) {
                    images.remove(0);
                    refreshImageViews();
                }
                break;
            case R.id.iv_del01:
                if (1 < images.size()) {
                    images.remove(1);
                    refreshImageViews();
                }
                break;
            case R.id.iv_del02:
                if (2 < images.size()) {
                    images.remove(2);
                    refreshImageViews();
                }
                break;
            case R.id.iv_del03:
                if (3 < images.size()) {
                    images.remove(3);
                    refreshImageViews();
                }
                break;
            // Image submit: with no stored token it opens login and stops; otherwise it checks the
            // description, then the amount, then the category, in that order, and stops with a
            // toast at the first check that fails.
            case R.id.tv_submit_1:
                apiToken = UserKeeper.getContent(getActivity(), "api_token");
                if (StringUtils.isEmpty(apiToken)) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    login.putExtra("show", 1);
                    startActivity(login);
                } else {
                    String details = edtDetails.getText().toString().trim();
                    if (StringUtils.isEmpty(details)) {
                        ToastUtils.showToast(getActivity(), "请先填写法律描述");
                    } else {
                        float amount = 0;
                        boolean chked = false;
                        // A checked price box wins over any typed amount; the first checked box
                        // found gives the amount from servicePrices at the same index.
                        for (int i = 0; i < priceBoxes.size(); i++) {
                            if (priceBoxes.get(i).isChecked()) {
                                chked = true;
                                amount = servicePrices.get(i).getPrice();
                                break;
                            }
                        }
                        // With no box checked, the typed amount must be non-empty, at most 50000,
                        // above 0 and not below minAmount; for prices 10, 20, 50 a typed 5 is
                        // rejected, with the minimum 10 in the message.
                        if (!chked) {
                            if (StringUtils.isEmpty(edtMoney.getText().toString())) {
                                ToastUtils.showToast(getActivity(), "请先选择或填写悬赏金额");
                                return;
                            }
                            amount = Float.parseFloat(edtMoney.getText().toString());
                            // Defaults to 1 when no prices have loaded; otherwise the first listed
                            // price is the floor, whatever the order of the list.
                            int minAmount = 1;
                            if (servicePrices.size() > 0) {
                                minAmount = servicePrices.get(0).getPrice();
                            }
                            if (amount > 50000) {
                                ToastUtils.showToast(getActivity(), "最大金额不能超过50000元");
                                return;
                            }
                            if (amount <= 0) {
                                ToastUtils.showToast(getActivity(), "请输入有效金额");
                                return;
                            }
                            if(amount < minAmount){
                                ToastUtils.showToast(getActivity(), "请输入不低于"+minAmount+"元的有效金额");
                                return;
                            }
                        }
                        // An empty value here means no category was picked yet; the picker writes
                        // this key on selection.
                        caseCateId = UserKeeper.getContent(getActivity(), "casecate_id");
                        if (caseCateId.length() <= 0) {
                            ToastUtils.showToast(getActivity(), "请选择一个问题类型");
                        } else {
                            // Shown before the request; submitImageConsult dismisses it in both
                            // callbacks and on its early return.
                            if (null != progressDialog) {
                                progressDialog.show();
                            }
                            submitImageConsult(amount, caseCateId);
                        }
                    }
                }
                break;
            // Phone submit needs a checked price box because there is no typed amount; the box
            // also supplies the minutes sent as time.
            case R.id.tv_submit_2:
                apiToken = UserKeeper.getContent(getActivity(), "api_token");
                if (StringUtils.isEmpty(apiToken)) {
                    Intent login = new Intent(getActivity(), LoginActivity.class);
                    login.putExtra("show", 1);
                    startActivity(login);
                } else {
                    float amount = 0;
                    boolean chked = false;
                    int time = 0;
                    for (int i = 0; i < phoneBoxes.size(); i++) {
                        if (phoneBoxes.get(i).isChecked()) {
                            chked = true;
                            amount = phonePrices.get(i).getPrice();
                            time = phonePrices.get(i).getTime();
                            break;
                        }
                    }
                    if (!chked) {
                        ToastUtils.showToast(getActivity(), "请先选择悬赏金额");
                    } else {
                        String phone = edtPhone.getText().toString().trim();
                        if (StringUtils.isEmpty(phone)) {
                            ToastUtils.showToast(getActivity(), "请先填写联系方式");
                        } else {
                            // The number must pass StringUtils.isChinaPhoneLegal before the
                            // category is checked, so a bad number is reported first.
                            if (StringUtils.isChinaPhoneLegal(phone)) {
                                caseCateId = UserKeeper.getContent(getActivity(), "casecate_id");
                                if (caseCateId.length() <= 0) {
                                    ToastUtils.showToast(getActivity(), "请选择一个问题类型");
                                } else {
                                    if (null != progressDialog) {
                                        progressDialog.show();
                                    }

                                    submitPhoneConsult(amount, caseCateId, phone, time);
                                }
                            } else {
                                ToastUtils.showToast(getActivity(), "手机号码格式不正确");
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Bottom dialog with three buttons (gallery, camera and cancel); each button dismisses the
     * dialog before acting.
     */
    private void showPhotoChooseDialog() {

        View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        dialog.setContentView(layoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();

        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = null;
        if (window != null) {
            // 设置窗口弹出动画
            window.setWindowAnimations(R.style.main_menu_animstyle);
            // 获取对话框当前的值
            lp = window.getAttributes();
            // 设置窗口的相对屏幕的位置
            lp.x = 0;
            // y is set to the screen height so the window sits at the bottom of the screen;
            // onWindowAttributesChanged below applies these values.
            lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // 设置宽度
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // 设置高度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        dialog.onWindowAttributesChanged(lp);
        // 设置可以取消
        dialog.setCanceledOnTouchOutside(true);
        Button btnChoicePhoto = (Button) layoutView.findViewById(R.id.button_choice_photo);
        Button btnTakePhoto = (Button) layoutView.findViewById(R.id.button_take_photo);
        Button btndisMiss = (Button) layoutView.findViewById(R.id.button_choice_cancer);

        btnChoicePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without the storage permission, only the request with code 3 is made; the
                // selector is not opened from this click.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    openImageSelector();
                }
            }
        });

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera needs CAMERA; when it is missing, both camera and storage are
                // requested with code 2 and the camera is not opened from this click.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    openCamera();
                }
            }
        });

        btndisMiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void openImageSelector() {
        // The selector shows no camera tile, since camera shots go through openCamera; its result
        // arrives in onActivityResult under code 102.
        Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        // Limits the pick to the free slots: with one image already added, up to three more may be
        // chosen.
        intent.putExtra("max_select_count", 4 - images.size());
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, 102);
    }

    public void openCamera() {
        // No output URI is given, so the result carries a small Bitmap in the "data" extra, which
        // onActivityResult saves to a file under request code 101.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, 101);
    }

    private void submitImageConsult(float amount, String casecateId) {
        // Reads the token again and sends the description, amount, numeric category id and image
        // URL array; the dialog the caller showed is dismissed here on every path.
        apiToken = UserKeeper.getContent(getActivity(), "api_token");
        // casecateId comes from UserKeeper and was checked non-empty by the caller; it has to be
        // numeric for this parse.
        int casecateid = Integer.parseInt(casecateId);
        String details = edtDetails.getText().toString().trim();
        // Image URLs are sent in list order as a JSON array built by Gson. An image still
        // uploading, or whose upload failed, has no URL yet and holds the submit back.
        ArrayList<String> imgArray = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            if (StringUtils.isEmpty(images.get(i).getLoadUrl())) {
                ToastUtils.showToast(getActivity(), "图片未上传完成，请稍候或删除后重新添加");
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                return;
            }
            imgArray.add(images.get(i).getLoadUrl());
        }
        Gson gson = new Gson();
        String imgJsonArray = gson.toJson(imgArray);
        LogUtils.e("submit", "size=" + imgArray.size() + ",json=" + imgJsonArray);

        ApiClient.getInstance(getActivity()).addConsultImagesNoLawyer(apiToken, casecateid, details, amount,
                imgJsonArray, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers order) {
                        handleImageConsultResult(order);
                    }

                    public void handleImageConsultResult(Entity_ConsuleAndOthers order) {
                        LogUtils.e("getAddConsuleForMoreWithImage", order.getOrderId() + "orderId="
                                + order.getOrderId() + ",amount=" + order.getAmount());
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        // Only a positive server amount opens the payment dialog; with zero or
                        // less the order is created and nothing more happens here.
                        if (order.getAmount() > 0) {
                            MyPayUtils.showDialogForPayAll("image", 1, order.getOrderId(),
                                    order.getAmount(), disposables, getActivity(), handler);
                        }
                    }

                    // On failure the server's message is shown and the form is left as it was for
                    // another try.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("getAddConsuleForMoreWithImage", "失败errorMsg==" + errorMsg);
                        ToastUtils.showToast(getActivity(), errorMsg);
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
                }));
    }

    public void submitPhoneConsult(float amount, String casecateId, String phone, int time) {
        // Uses the apiToken field that the tv_submit_2 click set just before; casecateId must be
        // numeric, as in submitImageConsult.
        int casecateid = Integer.parseInt(casecateId);
        ApiClient.getInstance(getActivity()).addConsultNoLawyer(apiToken, casecateid, amount,
                time, phone, new CallbackSubscriber(new ResultCallback<Entity_ConsuleAndOthers>() {
                    @Override
                    public void onSuccess(Entity_ConsuleAndOthers data) {
                        handlePhoneConsultResult(data);
                    }

                    public void handlePhoneConsultResult(Entity_ConsuleAndOthers data) {
                        LogUtils.e("getAddConsuleForMoreWithPhone", data.getOrderId() + "orderId="
                                + data.getOrderId() + ",amount=" + data.getAmount());
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                        if (data.getAmount() > 0) {
                            // Tagged "phone" with order type 2, as the RxBus handler in loadData
                            // expects.
                            MyPayUtils.showDialogForPayAll("phone", 2, data.getOrderId(),
                                    data.getAmount(), disposables, getActivity(), handler);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("getAddConsuleForMoreWithPhone", "失败errorMsg==" + errorMsg);
                        ToastUtils.showToast(getActivity(), errorMsg);
                        if (null != progressDialog) {
                            progressDialog.dismiss();
                        }
                    }
                }));

    }

    // 获取图片后的回调方法
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for codes 101 and 102 add images; request 100 is handled below
        // whatever the resultCode.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101:// 打开相机返回的数据
                    // The current millisecond time is the file name passed to
                    // FileUtils.saveBitmap, so each shot is named from the moment it returns.
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // Bundle即是一个map 这里的定义是拿到相机返回的data
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    // 将Bitmap转化成原文件
                    final String picPath = FileUtils.saveBitmap(bitmap, timestamp);
                    // The camera has no pick limit, so a photo beyond the four slots is not added.
                    if (!StringUtils.isEmpty(picPath) && images.size() < 4) {
                        final Entity_Image image = new Entity_Image();
                        image.setLocalPath(picPath);
                        images.add(image);
                        refreshImageViews();
                        // Taken after the add, so it is this photo's 1-based position.
                        final int photoPosition = images.size();
                        // Each upload runs on its own thread because uploadImage waits for the
                        // upload result; the image is shown at once from its local path.
                        new Thread() {
                            @Override
                            public void run() {
                                uploadImage(image, picPath, photoPosition);
                            }
                        }.start();
                    }
                    break;
                case 102:// 相册返回的数据
                    // Every selected path is added and uploaded on its own thread; positions are
                    // 1-based, so with one image already present the picks get 2, 3 and so on.
                    ArrayList<String> strList = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < strList.size(); i++) {
                        final String localPath = strList.get(i);
                        final Entity_Image image = new Entity_Image();
                        image.setLocalPath(localPath);
                        images.add(image);
                        final int uploadPosition = images.size();
                        new Thread() {
                            @Override
                            public void run() {
                                uploadImage(image, localPath, uploadPosition);
                            }
                        }.start();
                    }
                    // One refresh after the loop shows all the new images together.
                    refreshImageViews();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 返回Intent对象获取点击的图片
        if (requestCode == 100 && null != data) {
            // The preview returns the index to delete as curItem; an index at or past the list
            // size is ignored, and a missing extra means 0.
            int curItem = data.getIntExtra("curItem", 0);
            if (curItem < images.size()) {
                images.remove(curItem);
                refreshImageViews();
            }
        }
    }

    /**
     * Uploads one local file and records its remote path and https URL on image, whose 1-based
     * position when added was num. Camera and gallery results call it on a new thread per file.
     */
    private void uploadImage(Entity_Image image, String filePath, int num) {
        // Decoding bounds only reads the file header, which is enough for outMimeType without
        // loading pixels; if the file can't be read the type stays empty and this returns after a
        // toast.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        String mimeType = options.outMimeType;
        if (TextUtils.isEmpty(mimeType)) {
            ToastUtils.showToast(getActivity(), "未能识别的图片");
            return;
        }
        // Drops the six-character "image/" prefix, so "image/jpeg" gives "jpeg" as the file
        // extension.
        String imgType = mimeType.substring(6, mimeType.length());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long currentTimeMillis = System.currentTimeMillis();
        String date = sdf.format(new Date(currentTimeMillis));
        // The name is the MD5 of the position followed by the millisecond clock, so uploads
        // started in the same millisecond differ only by their positions.
        String cosFileName = MD5utils.getMD5("" + num + currentTimeMillis);
        // Path shape: /consultImg/<user id>/<yyyyMMdd>/<md5>.<type>.
        String cosPath = "/consultImg/" + UserKeeper.getContent(getActivity(), "id")
                + "/" + date + "/" + cosFileName + "." + imgType;
        LogUtils.e("consultImg", "[num]=" + num + ",[filePath]=" + filePath + ",[cospath]=" + cosPath);
        // The config object comes from QServiceCfg.instance and receives this upload's remote path
        // and local file just before the upload starts.
        QServiceCfg serviceCfg = QServiceCfg.instance(getActivity());//获取配置类
        serviceCfg.setMultiUploadCosPath(cosPath);//cos路径
        serviceCfg.setMultiUploadFileUrl(filePath);//本地文件路径
        // The result is read as soon as start() returns; a null result leaves the image without a
        // URL, which later holds back the image submit.
        ResultHelper resultHelper = new MultipartUpload(serviceCfg).start();//获取文件上传结果类
        if (resultHelper != null) {
            String url = resultHelper.cosXmlResult.accessUrl;
            boolean isHttp = url.contains("http://");
            boolean isHttps = url.contains("https://");
            if (!isHttps) {
                if (isHttp) {
                    url = url.replace("http://", "https://");
                } else {
                    url = "https://" + url;
                }
            }
            LogUtils.e("upLoadImage,Upload", "[num]=" + num + ",[url]=" + url);
            // Written on the image itself, which deletes made meanwhile don't move.
            image.setCosPath(cosPath);
            image.setLoadUrl(url);
        }
    }

    private void refreshImageViews() {
        // Hides all four slots, then shows one per image in list order, so after any add or delete
        // the visible slots follow the list.
        for (int i = 0; i < 4; i++) {
            imageLayouts[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < images.size(); i++) {
            // Loads from the local path, not the uploaded URL, so a thumbnail appears before its
            // upload ends.
            Glide.with(getActivity()).load(images.get(i).getLocalPath()).into(imageViews[i]);
            imageLayouts[i].setVisibility(View.VISIBLE);
        }
    }

    private void previewImage(int curItem) {
        // Sends every local path and the tapped index to PictureAcitivity with sign 1; a returned
        // curItem removes that image in onActivityResult under code 100.
        ArrayList<String> strArray = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            strArray.add(images.get(i).getLocalPath());
        }
        Intent intent = new Intent(getActivity(), PictureAcitivity.class);
        intent.putExtra("path", strArray);
        intent.putExtra("sign", 1);
        intent.putExtra("curItem", curItem);
        startActivityForResult(intent, 100);
    }

    private void buildPriceBoxes() {
        // Rebuilds the image-tab price row from servicePrices on each call; a box's index in
        // priceBoxes equals its price's index, which submit relies on.
        llCb11.removeAllViews();
        llCb12.removeAllViews();
        priceBoxes.clear();
        if (servicePrices.size() > 0) {
            for (int i = 0; i < servicePrices.size(); i++) {
                final int index = i;
                String price = servicePrices.get(i).getPrice() + "元/次";
                CheckBox cb = new CheckBox(getActivity());
                cb.setGravity(Gravity.CENTER);
                cb.setTextSize(10);
                cb.setText(price);
                cb.setBackgroundResource(R.drawable.rb_legaladviser_icon);
                cb.setTextColor(getResources().getColor(R.color.color_text_black));
                // An empty ColorDrawable hides the check mark, so the background resource and the
                // text color alone show the state.
                cb.setButtonDrawable(new ColorDrawable());
                // Height is 35 dp and width three times that, e.g. 105 by 315 px at density 3,
                // with weight 1 sharing the row.
                int height = dpToPx(getActivity(), 35);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(3 * height, height, 1);
                params.setMargins(5, 0, 5, 0);
                cb.setLayoutParams(params);
                // Exclusive selection: every box is unchecked and turned black, then only this
                // box's index is checked and turned white; clicking a box that is already checked
                // leaves it checked.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < priceBoxes.size(); j++) {
                            priceBoxes.get(j).setChecked(false);
                            priceBoxes.get(j).setTextColor(getResources().getColor(R.color.color_text_black));
                            if (j == index) {
                                priceBoxes.get(j).setChecked(true);
                                priceBoxes.get(j).setTextColor(getResources().getColor(R.color.color_bg_white));
                            }
                        }
                    }
                });
                priceBoxes.add(cb);
            }

            // Layout: up to three boxes fill one row; exactly four split two and two; five or more
            // put three in the first row and the rest in the second, so six gives three and three.
            if (servicePrices.size() > 3) {
                llCb12.setVisibility(View.VISIBLE);
                if (servicePrices.size() == 4) {
                    llCb11.setWeightSum(2);
                    llCb12.setWeightSum(2);
                    for (int i = 0; i < priceBoxes.size(); i++) {
                        if (i < 2) {
                            llCb11.addView(priceBoxes.get(i));
                        } else {
                            llCb12.addView(priceBoxes.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < priceBoxes.size(); i++) {
                        if (i < 3) {
                            llCb11.addView(priceBoxes.get(i));
                        } else {
                            llCb12.addView(priceBoxes.get(i));
                        }
                    }
                    llCb11.setWeightSum(3);
                    llCb12.setWeightSum(3);
                }
            } else {
                llCb11.setWeightSum(3);
                for (int i = 0; i < priceBoxes.size(); i++) {
                    llCb11.addView(priceBoxes.get(i));
                }
                llCb12.setVisibility(View.GONE);
            }
            // Preselects the third price when at least three exist; with fewer, no box is checked.
            selectDefaultPriceBox();
        }
    }

    private void buildPhonePriceBoxes() {
        // Same layout and selection rules as buildPriceBoxes, applied to the phone prices.
        llCb21.removeAllViews();
        llCb22.removeAllViews();
        phoneBoxes.clear();
        if (phonePrices.size() > 0) {
            for (int i = 0; i < phonePrices.size(); i++) {
                final int index = i;
                // The label shows both price and minutes; price 30 and time 15 give "30元/15分钟".
                String price = phonePrices.get(i).getPrice() + "元/" + phonePrices.get(i).getTime() + "分钟";
                CheckBox cb = new CheckBox(getActivity());
                cb.setGravity(Gravity.CENTER);
                cb.setTextSize(10);
                cb.setText(price);
                cb.setBackgroundResource(R.drawable.rb_legaladviser_icon);
                cb.setTextColor(getResources().getColor(R.color.color_text_black));
                cb.setButtonDrawable(new ColorDrawable());
                int height = dpToPx(getActivity(), 35);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(3 * height, height, 1);
                params.setMargins(5, 0, 5, 0);
                cb.setLayoutParams(params);
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int j = 0; j < phoneBoxes.size(); j++) {
                            phoneBoxes.get(j).setChecked(false);
                            phoneBoxes.get(j).setTextColor(getResources().getColor(R.color.color_text_black));
                            if (j == index) {
                                phoneBoxes.get(j).setChecked(true);
                                phoneBoxes.get(j).setTextColor(getResources().getColor(R.color.color_bg_white));
                            }
                        }
                    }
                });
                phoneBoxes.add(cb);
            }
            if (phonePrices.size() > 3) {
                llCb22.setVisibility(View.VISIBLE);
                if (phonePrices.size() == 4) {
                    llCb21.setWeightSum(2);
                    llCb22.setWeightSum(2);
                    for (int i = 0; i < phoneBoxes.size(); i++) {
                        if (i < 2) {
                            llCb21.addView(phoneBoxes.get(i));
                        } else {
                            llCb22.addView(phoneBoxes.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < phoneBoxes.size(); i++) {
                        if (i < 3) {
                            llCb21.addView(phoneBoxes.get(i));
                        } else {
                            llCb22.addView(phoneBoxes.get(i));
                        }
                    }
                    llCb21.setWeightSum(3);
                    llCb22.setWeightSum(3);
                }
            } else {
                llCb21.setWeightSum(3);
                for (int i = 0; i < phoneBoxes.size(); i++) {
                    llCb21.addView(phoneBoxes.get(i));
                }
                llCb22.setVisibility(View.GONE);
            }
            selectDefaultPhonePriceBox();
        }
    }

    /**
     * 根据手机分辨率从dp转换成px
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating: 35 dp at density 2.75 is
        // 96.25 + 0.5, giving 96.
        return (int) (dp * scale + 0.5f);
    }

    public void selectDefaultPriceBox() {
        // Checks index 2 and unchecks the rest; only the checked state changes, not the text color
        // that the click listeners set.
        for (int i = 0; i < priceBoxes.size(); i++) {
            if (i == 2) {
                priceBoxes.get(i).setChecked(true);
            } else {
                priceBoxes.get(i).setChecked(false);
            }
        }
    }

    public void selectDefaultPhonePriceBox() {
        // Phone-tab counterpart of selectDefaultPriceBox, with the same index 2.
        for (int i = 0; i < phoneBoxes.size(); i++) {
            if (i == 2) {
                phoneBoxes.get(i).setChecked(true);
            } else {
                phoneBoxes.get(i).setChecked(false);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(EditText edit) {
        // Focus is cleared first, then the keyboard for this field's window is hidden through
        // InputMethodManager.
        edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts auto-paging every 3000 ms unless the banner is already turning, so a running
        // banner is not restarted.
        if (null != convenientBanner && !convenientBanner.isTurning()) {
            convenientBanner.startTurning(3000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the banner stops paging while the fragment is not in front.
        convenientBanner.stopTurning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null, which is why the network callbacks check a bound
        // view before building rows.
        binder.unbind();
        // Cancelling keeps a pending onFinish from opening the orders screen after the view is
        // gone.
        if (null != orderTimer) {
            orderTimer.cancel();
        }
        orderTimer = null;
        if (null != handler) {
            // A null token removes every pending message, so a queued form clear cannot run on
            // unbound views.
            handler.removeCallbacksAndMessages(null);
        }
        // Ends the RxBus subscription and anything MyPayUtils added to the same container.
        if (null != disposables) {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }

    /**
     * Two-second delay timer; only onFinish does work, opening OrdersActivity with index 1.
     */
    private class OrderCountDownTimer extends CountDownTimer {
        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(getActivity(), OrdersActivity.class);
            intent.putExtra("index", 1);
            startActivity(intent);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

    }

    /**
     * Creates one ImageView per banner page and loads each banner's image into it, cropped to
     * fill.
     */
    public class BannerHolder implements Holder<Entity_Banner> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int i, Entity_Banner banner) {
            // Disk caching is turned off for banner images; Glide's memory cache is left at its
            // default.
            Glide.with(context).load(banner.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }
}
