/*
 * Builds and submits a picture-and-text consultation addressed to one lawyer, then steers the user
 * into payment or a success prompt. On start it loads the lawyer's service price and the case
 * types, and subscribes to payment events on RxBus. The user picks a case type, writes a
 * description and adds up to four images. Each image is uploaded on its own thread as soon as it
 * is added, and its https URL is stored on its Entity_Image. Submit posts message 2 to the
 * handler, which sends the text, type, price and the URLs as a JSON array. A payment result
 * arrives either as an RxBus event or as handler message 4. On success the form is cleared and a
 * two-second timer opens the orders screen.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.alipay.PayResult;
import com.pellevel.app.lawyer.entity.Entity_CaseClassify;
import com.pellevel.app.lawyer.entity.Entity_ConsuleAndOthers;
import com.pellevel.app.lawyer.entity.Entity_Image;
import com.pellevel.app.lawyer.entity.Entity_ServicePrice;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.login.LoginActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.modules.mine.PictureAcitivity;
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
import com.zhy.android.percent.support.PercentLinearLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * One onClick switch serves the type picker, the thumbnails, the add slot, the delete icons and
 * submit; only the back arrow has its own listener.
 */
public class ForOneLawyerConsuleWithImageTextActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_quetypesel)
    TextView tvQuetypesel;
    @BindView(R.id.edt_details)
    EditText edtDetails;
    @BindView(R.id.tv_length)
    TextView tvLength;
    @BindView(R.id.tv_text02)
    TextView tvText02;
    @BindView(R.id.pll_pic)
    PercentLinearLayout pllPic;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_item01)
    TextView tvItem01;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_image00)
    RelativeLayout rlImage00;
    @BindView(R.id.rl_image01)
    RelativeLayout rlImage01;
    @BindView(R.id.rl_image02)
    RelativeLayout rlImage02;
    @BindView(R.id.rl_image03)
    RelativeLayout rlImage03;
    @BindView(R.id.rl_image04)
    RelativeLayout rlImage04;
    @BindView(R.id.iv_image00)
    ImageView ivImage00;
    @BindView(R.id.iv_image01)
    ImageView ivImage01;
    @BindView(R.id.iv_image02)
    ImageView ivImage02;
    @BindView(R.id.iv_image03)
    ImageView ivImage03;
    @BindView(R.id.iv_image04)
    ImageView ivImage04;
    @BindView(R.id.iv_del00)
    ImageView ivDel00;
    @BindView(R.id.iv_del01)
    ImageView ivDel01;
    @BindView(R.id.iv_del02)
    ImageView ivDel02;
    @BindView(R.id.iv_del03)
    ImageView ivDel03;


    /**
     * Ordered list of the chosen images. Entry i is drawn in imageViews[i] and shown through
     * imageLayouts[i], so the list must stay at four entries or fewer.
     */
    private ArrayList<Entity_Image> images = new ArrayList<>();
    /**
     * Five views: the first four are thumbnails and open the preview, while the fifth opens the
     * photo dialog to add an image.
     */
    private ImageView[] imageViews;
    /**
     * Only four slots, matching the four thumbnails, so refreshImages and the payment reset never
     * touch rlImage04.
     */
    private RelativeLayout[] imageLayouts;
    /**
     * Stays null until the case types load; onClick checks for null, so tapping the type field
     * before then does nothing.
     */
    private OptionsPickerView pickerView = null;
    private List<Entity_CaseClassify> caseClassifies = new ArrayList<>();
    private int lawyerId = 0;
    /**
     * Stays 0 until the picker reports a choice; submit checks the label text instead of this id.
     */
    private int classifyId = 0;//案件类型
    private CompositeDisposable disposables = null;
    /**
     * Set only when the first service price is above zero, and sent unchanged with the
     * consultation.
     */
    private float price = 0.0f;//服务价格
    private ProgressDialog progressDialog = null;
    /**
     * Created in initViews, started by onPaySuccess and cancelled in onDestroy.
     */
    private OrdersJumpTimer jumpTimer = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consule_imagetext;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews must run first, because the RxBus subscription made in initView adds its
        // Disposable to the disposables created there; in the other order onSubscribe would find
        // disposables null.
        initViews();
        initView();
    }

    protected void initViews() {
        tvTile.setText("图文咨询");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        disposables = new CompositeDisposable();
        ivImage00.setOnClickListener(this);
        ivImage01.setOnClickListener(this);
        ivImage02.setOnClickListener(this);
        ivImage03.setOnClickListener(this);
        ivImage04.setOnClickListener(this);
        ivDel00.setOnClickListener(this);
        ivDel01.setOnClickListener(this);
        ivDel02.setOnClickListener(this);
        ivDel03.setOnClickListener(this);
        // rlImage04 is left out, so hiding every entry of this array never hides the add slot.
        imageLayouts = new RelativeLayout[]{rlImage00, rlImage01, rlImage02, rlImage03};
        imageViews = new ImageView[]{ivImage00, ivImage01, ivImage02, ivImage03, ivImage04};
        tvQuetypesel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Falls back to lawyer 1 when the caller gave no lawyerId extra.
        lawyerId = getIntent().getIntExtra("lawyerId", 1);
        edtDetails.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("addTextChangedListener>>>>>>>>>>>>", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e("addTextChangedListener>>>>>>>>>>>>>", "onTextChanged");

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.e("addTextChangedListener>>>>>>>>>>>>>", "afterTextChanged");
                // Only updates the counter label; for example, 35 characters shows "35/200". The
                // text itself is not cut here.
                tvLength.setText(s.length() + "/200");
            }
        });
        //提交时dialog
        progressDialog = DialogUtils.createProgressDialog(this, "提示", "正在提交中...", false, false);
        //创建跳转订单页的倒计时
        jumpTimer = new OrdersJumpTimer(2000, 1000);
    }

    /**
     * With a 2000 ms total and 1000 ms ticks, and an empty onTick, its only effect is to open the
     * orders screen two seconds after start().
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
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            Intent intent = new Intent(ForOneLawyerConsuleWithImageTextActivity.this, OrdersActivity.class);
            // Opens the orders screen with index 1, while the pay-failed dialog uses index 0.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        //咨询价格
        ApiClient.getInstance(this).getServicePrices(lawyerId, 1,
                new CallbackSubscriber<List<Entity_ServicePrice>>(new ResultCallback<List<Entity_ServicePrice>>() {
                    @Override
                    public void onSuccess(List<Entity_ServicePrice> result) {
                        LogUtils.e("List<Entity_ServicePrice>>>>>>>>>>>>>", "" + result.size());
                        showServicePrices(result);
                    }


                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }


                }));
        //案件类型
        ApiClient.getInstance(this).getCaseClassifies(new CallbackSubscriber<List<Entity_CaseClassify>>(new ResultCallback<List<Entity_CaseClassify>>() {
            @Override
            public void onSuccess(List<Entity_CaseClassify> result) {
                // The picker is built only after the list is filled, so its options match
                // caseClassifies index for index.
                caseClassifies.addAll(result);
                initCaseTypePicker();
            }


            @Override
            public void onError(int errorCode, String errorMsg) {

            }


        }));
        //订阅的支付事件
        RxBus.getDefault().toObservable(RxBus_PayAbout.class).
                subscribe(new Observer<RxBus_PayAbout>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(RxBus_PayAbout rxBus_payAbout) {
                        LogUtils.e("ForOneLawyerConsuleWithImageTextActivity", "payText=" + new GsonBuilder().serializeNulls().create().toJson(rxBus_payAbout));
                        // A failed payment closes the screen. A successful event whose isPayNow is
                        // false is ignored here.
                        if (!rxBus_payAbout.isPaySuccessFul()) {//支付失败
                            Toast.makeText(ForOneLawyerConsuleWithImageTextActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (rxBus_payAbout.isPayNow()) {
                            Toast.makeText(ForOneLawyerConsuleWithImageTextActivity.this, "支付成功，请稍候", Toast.LENGTH_SHORT).show();
                            onPaySuccess();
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
     * 初始化案件类型列表
     */
    private void initCaseTypePicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes caseClassifies. Setting the label also moves it off the
                // placeholder text that submit checks for.
                tvQuetypesel.setText(caseClassifies.get(options1).getName());
                classifyId = caseClassifies.get(options1).getId();
            }
        })
                .setTitleText("问题类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .build();

        pickerView.setPicker(caseClassifies);
    }

    /**
     * 选择图片弹框
     */
    private void showPhotoDialog() {
        WindowManager.LayoutParams wl = null;
        final View view = LayoutInflater.from(this).inflate(R.layout.photo_choose_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);// 设置窗口弹出动画
            wl = window.getAttributes();
            //设置dialog的位置在底部
            wl.x = 0; // 设置水平位置
            // A y offset equal to the display height pushes the dialog to the bottom edge.
            wl.y = getWindowManager().getDefaultDisplay().getHeight(); // 设置垂直位置
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意处使其消失

        Button btChoice = (Button) view.findViewById(R.id.button_choice_photo);//选取图片

        Button btTake = (Button) view.findViewById(R.id.button_take_photo);//对照相机拍摄
        Button btChoiceCancer = (Button) view.findViewById(R.id.button_choice_cancer);//取消

        btChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without storage access, it requests it under code 2, and
                // onRequestPermissionsResult opens the gallery once access is granted. The dialog
                // is already gone either way.
                if (ContextCompat.checkSelfPermission(ForOneLawyerConsuleWithImageTextActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {//没有授权
                    ActivityCompat.requestPermissions(ForOneLawyerConsuleWithImageTextActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);//申请权限
                } else {
                    Intent intent = new Intent(ForOneLawyerConsuleWithImageTextActivity.this, MultiImageSelectorActivity.class);
                    // 是否显示拍摄图片
                    intent.putExtra("show_camera", false);
                    // 最大可选择图片数量
                    intent.putExtra("max_select_count", 4 - images.size());
                    // 选择模式
                    intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
                    startActivityForResult(intent, 102);
                }

            }
        });

        btTake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(ForOneLawyerConsuleWithImageTextActivity.this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {//没有授权
                    // Code 1 asks for both camera and storage, but only CAMERA decides whether
                    // capture starts, both here and in the result handler.
                    ActivityCompat.requestPermissions(ForOneLawyerConsuleWithImageTextActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);//申请权限
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With no output URI set, the camera returns a small bitmap in the "data"
                    // extra, which onActivityResult reads for code 101.
                    startActivityForResult(intent, 101);
                }

            }
        });
        btChoiceCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("ForOneLawyerConsuleWithImageTextActivity,onRequestPermissionsResult", "requestCode=" + requestCode + ",grantResults.length=" + grantResults.length);
        // Code 1 is the camera request and code 2 the gallery request, matching showPhotoDialog.
        // Only the first result is checked, which is CAMERA for code 1. An interrupted request
        // delivers no results and counts as refused.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 101);
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Builds the same gallery intent as showPhotoDialog. The remaining-slot limit is
                // computed now, at grant time.
                Intent intent = new Intent(ForOneLawyerConsuleWithImageTextActivity.this, MultiImageSelectorActivity.class);
                // 是否显示拍摄图片
                intent.putExtra("show_camera", false);
                // 最大可选择图片数量
                intent.putExtra("max_select_count", 4 - images.size());
                // 选择模式
                intent.putExtra("select_count_mode", MultiImageSelectorActivity.MODE_MULTI);
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * 显示服务价格
     */
    private void showServicePrices(List<Entity_ServicePrice> prices) {
        // Only the first price entry is used. An empty list leaves the label untouched, and a
        // price of zero or less shows the label without changing its text or price.
        if (prices.size() > 0) {
            if (prices.get(0).getPrice() > 0) {
                tvItem01.setText(prices.get(0).getPrice() + "元/次");//默认第一个
                price = prices.get(0).getPrice();
            }
            tvItem01.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quetypesel:
                if (pickerView != null) {
                    if (pickerView.isShowing()) {
                        pickerView.dismiss();
                    } else {
                        pickerView.show();
                        hideKeyboard(edtDetails);
                    }
                }
                break;
            case R.id.iv_image00:
                // The preview opens at the tapped index; a deletion made there comes back through
                // request code 100.
                previewImages(0);
                break;
            case R.id.iv_image01:
                previewImages(1);
                break;
            case R.id.iv_image02:
                previewImages(2);
                break;
            case R.id.iv_image03:
                previewImages(3);
                break;
            case R.id.iv_image04:
                showPhotoDialog();
                break;
            case R.id.iv_del00:
                // Each delete checks that its index exists, so a tap on an empty slot changes
                // nothing. remove() shifts later images down, and refreshImages redraws from the
                // list; deleting index 1 of three moves the old third image into slot 1.
                if (images.size() > 0) {
                    images.remove(0);
                    refreshImages();
                }
                break;
            case R.id.iv_del01:
                if (1 < images.size()) {
                    images.remove(1);
                    refreshImages();
                }
                break;
            case R.id.iv_del02:
                imageLayouts[2].setVisibility(View.GONE);
                if (2 < images.size()) {
                    images.remove(2);
                    refreshImages();
                }
                break;
            case R.id.iv_del03:
                if (3 < images.size()) {
                    images.remove(3);
                    refreshImages();
                }
                break;
            case R.id.tv_submit:
                //提交
                String token = UserKeeper.getContent(this, "api_token");
                // Checks run in order: a login token, then a chosen type, then a non-blank
                // description. Each failure stops the submit, and a missing token opens the login
                // screen with show set to 1.
                if (StringUtils.isEmpty(token)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                    return;
                }
                // The type counts as chosen only once the picker has replaced this placeholder
                // label.
                if ("请选择问题类型".equals(tvQuetypesel.getText().toString())) {
                    ToastUtils.showToast(this, "请选择一个问题类型");
                    return;
                }
                if (StringUtils.isEmpty(edtDetails.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请输入问题描述");
                    return;
                }
                // The submit is queued on the main-thread handler, so the progress dialog below is
                // shown before submitConsult runs. submitConsult dismisses the dialog on every
                // outcome.
                handler.sendEmptyMessage(2);
                //展示进度条对话框
                if (progressDialog != null) progressDialog.show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //调用相机或相册后的回调
        if (resultCode == RESULT_OK) {
            // 101 is a camera capture and 102 a gallery pick; both need RESULT_OK. 100, the
            // preview, is handled further down whatever the result code.
            switch (requestCode) {
                case 101:
                    // The current millisecond count is used as the cached file's name.
                    String name = String.valueOf(System.currentTimeMillis());
                    Bundle extras = data.getExtras();
                    Bitmap photo = (Bitmap) extras.get("data");
                    final String filePath = FileUtils.saveBitmap(photo, name);//保存到本地缓存并获得路径
                    // The camera has no pick limit, so a photo beyond the four slots is not added.
                    if (!StringUtils.isEmpty(filePath) && images.size() < 4) {
                        final Entity_Image image = new Entity_Image();
                        image.setLocalPath(filePath);
                        images.add(image);
                        refreshImages();
                        // images.size() right after add() is the new image's 1-based position.
                        final int position = images.size();
                        new Thread() {
                            @Override
                            public void run() {
                                uploadImage(image, filePath, position);
                            }
                        }.start();
                    }
                    break;
                case 102: //从相册返回的数据
                    // 获取返回的图片列表
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // No size check is made here, because the picker was limited to 4 -
                    // images.size() picks.
                    for (int i = 0; i < paths.size(); i++) {
                        final String path = paths.get(i);
                        final Entity_Image image = new Entity_Image();
                        image.setLocalPath(path);
                        images.add(image);
                        // The position is captured before the thread starts, so each upload
                        // names its file apart. With two images already present and two picked,
                        // the uploads get 3 and 4.
                        final int count = images.size();
                        new Thread() {
                            @Override
                            public void run() {
                                uploadImage(image, path, count);
                            }
                        }.start();
                    }
                    // Redraws once after every new image has been added to the list.
                    refreshImages();
                    break;

            }

        }

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {//查看大图后返回
            if (data != null) {
                int curItem = data.getIntExtra("curItem", 0);
                // Any returned data with an in-range curItem removes that image. An out-of-range
                // index, for example from an image already deleted, is ignored.
                if (curItem < images.size()) {//移除这个位置的图片
                    images.remove(curItem);
                    refreshImages();
                }
            }
        }
    }

    /**
     * Reads the picked file's type and uploads it to COS, then stores the resulting cos path and
     * https URL on image, whose 1-based position when added was num. The upload is synchronous, so
     * the gallery and camera paths both run it on a new thread.
     */
    private void uploadImage(Entity_Image image, String filePath, int num) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads just the file header, with no pixel memory, which is enough
        // to fill outMimeType.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        //获得图片的类型;
        String imgType = options.outMimeType;
        if (TextUtils.isEmpty(imgType)) {
            // An unreadable file gets no URL, so submitConsult keeps refusing until that image is
            // deleted.
            ToastUtils.showToast(this, "未能识别的图片");
        } else {

            // Drops the six-character "image/" prefix of the MIME type, so "image/jpeg" becomes
            // "jpeg" for the file extension.
            imgType = imgType.substring(6, imgType.length());
            //cosPath为上传到cos的云端路径
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");

            long timeStamp = System.currentTimeMillis();

            String date = sf.format(new Date(timeStamp));

            // Joins the 1-based position and the timestamp, so two uploads started in the same
            // millisecond still hash to different names.
            String imgName = num + "" + timeStamp;
            // The path has the form /consultImg/<user id>/<yyyyMMdd>/<md5 of imgName>.<ext>.
            String cosPath = "/consultImg/" + UserKeeper.getContent(this, "id") + "/" + date + "/" + MD5utils.getMD5(imgName) + "." + imgType;


            LogUtils.e("consultImg", "[num]=" + num + ",[filePath]=" + filePath + ",[cospath]=" + cosPath);

            QServiceCfg qServiceCfg = QServiceCfg.instance(this);
            qServiceCfg.setMultiUploadCosPath(cosPath);
            qServiceCfg.setMultiUploadFileUrl(filePath);
            MultipartUpload multipartUpload = new MultipartUpload(qServiceCfg);
            ResultHelper resultHelper = multipartUpload.start();
            // A null result leaves the image without a URL, which blocks submit in the same way as
            // an unreadable file.
            if (resultHelper != null) {
                String loadUrl = resultHelper.cosXmlResult.accessUrl;
                boolean hasHttp = loadUrl.contains("http://");
                boolean hasHttps = loadUrl.contains("https://");
                if (!hasHttps) {//不包含https
                    if (hasHttp) {

                        loadUrl = loadUrl.replace("http://", "https://");
                    } else {//既没有https也没有http

                        loadUrl = "https://" + loadUrl;

                    }
                }

                LogUtils.e("upLoadImage,Upload", "[num]=" + num + ",[url]=" + loadUrl);
                // Images can be deleted while an upload runs, so the URL goes on the image itself.
                image.setCosPath(cosPath);
                image.setLoadUrl(loadUrl);

            }

        }


    }

    /**
     * 通过地址更新图片
     */
    private void refreshImages() {
        // Only the four slots in imageLayouts are reset. The loop below indexes imageLayouts[i],
        // so images must never hold more than 4 entries; the picker limit of 4 - images.size()
        // keeps gallery picks within that, and a camera photo past four is not added.
        for (int i = 0; i < 4; i++) {
            imageLayouts[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < images.size(); i++) {
            // Thumbnails are rebuilt from the list on each call, so slot order always follows the
            // order in images.
            Glide.with(this).load(images.get(i).getLocalPath()).into(imageViews[i]);
            imageLayouts[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * 预览
     *
     * @param curItem 当前查看的图片位置
     */
    private void previewImages(int curItem) {
        // Passes the local paths rather than the upload URLs, so the preview works while uploads
        // are still running.
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            imgs.add(images.get(i).getLocalPath());
        }
        Intent intent = new Intent(this, PictureAcitivity.class);
        intent.putExtra("path", imgs);
        intent.putExtra("sign", 1);//查看界面可删除图片
        intent.putExtra("curItem", curItem);
        // Request code 100 ties this call to the removal step in onActivityResult.
        startActivityForResult(intent, 100);

    }

    /**
     * 提交图文咨询
     */
    private void submitConsult() {
        // The token is read again rather than carried over from onClick; the two reads happen
        // within the same message loop.
        String token = UserKeeper.getContent(this, "api_token");
        //问题描述
        String consultContent = edtDetails.getText().toString().trim();
        List<String> imageList = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            // URLs are sent in the same order as the thumbnails. An image still uploading, or
            // whose upload failed, has no URL yet and holds the submit back.
            if (StringUtils.isEmpty(images.get(i).getLoadUrl())) {
                ToastUtils.showToast(this, "图片未上传完成，请稍候或删除后重新添加");
                if (progressDialog != null) progressDialog.dismiss();
                return;
            }
            imageList.add(images.get(i).getLoadUrl());
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(imageList);
        LogUtils.e("submit", "size=" + imageList.size() + ",json=" + jsonStr);
        ApiClient.getInstance(this).addConsultWithImages(token, lawyerId, classifyId, consultContent, price, jsonStr, new CallbackSubscriber<Entity_ConsuleAndOthers>(new ResultCallback<Entity_ConsuleAndOthers>() {
            @Override
            public void onSuccess(Entity_ConsuleAndOthers result) {
                LogUtils.e("ForOneLawyerConsuleWithImageTextActivity", result.getOrderId() + "orderId=" + result.getOrderId() + ",amount=" + result.getAmount());
                if (progressDialog != null) progressDialog.dismiss();

                // The amount returned by the server, not the local price, decides whether payment
                // is needed.
                if (result.getAmount() > 0) {//需要发出支付请求
                    // Passes the same handler whose message 4 parses a payment result, plus
                    // disposables, so subscriptions made there end in onDestroy.
                    MyPayUtils.showDialogForPayAll("", 1, result.getOrderId(), result.getAmount(), disposables, ForOneLawyerConsuleWithImageTextActivity.this, handler);
                } else {//不需要支付，直接显示成功弹框
                    showSubmitSuccessDialog(ForOneLawyerConsuleWithImageTextActivity.this);
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                LogUtils.e("ForOneLawyerConsuleWithImageTextActivity", "失败errorMsg==" + errorMsg);
                ToastUtils.showToast(ForOneLawyerConsuleWithImageTextActivity.this, errorMsg);
                if (progressDialog != null) progressDialog.dismiss();
            }
        }));
    }

    /**
     * 发布问题成功提示框
     */
    private void showSubmitSuccessDialog(final Context context) {
        // Shows a centred dialog on a transparent background with two buttons; both buttons close
        // it, and confirm also shows a toast.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_submit, null);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_dialog_submit);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom view is set after show(), so the AlertDialog's own layout, installed when it
        // is first shown, does not replace it.
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ToastUtils.showToast(context, "发布成功");
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the orders screen from opening after this screen is gone, and
        // clearing the handler drops a queued submit or reset. Disposing ends the RxBus
        // subscription.
        super.onDestroy();

        if (jumpTimer != null) jumpTimer.cancel();
        jumpTimer = null;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(EditText view) {
        // Focus is cleared first so the field does not take the keyboard back. The window token
        // identifies which window's keyboard to hide.
        view.clearFocus();
        //隐藏键盘
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1://刷新图片
                    refreshImages();
                    break;
                case 2://提交数据
                    submitConsult();
                    break;
                case 3://支付成功了，等待接单
                    //支付成功后操作
                    edtDetails.setText("");
                    // Clears the text and images and hides the four thumbnail slots. The chosen
                    // type, classifyId and price stay as they are.
                    images.clear();
                    for (int i = 0; i < imageLayouts.length; i++) {
                        imageLayouts[i].setVisibility(View.GONE);
                    }
                    break;
                case 4:
                    // msg.obj must be a Map of result strings; it is wrapped in PayResult to read
                    // the status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ForOneLawyerConsuleWithImageTextActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        onPaySuccess();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        Toast.makeText(ForOneLawyerConsuleWithImageTextActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        // A failed or cancelled payment leaves the form filled in and lets the
                        // user choose between the orders screen and leaving.
                        showPayFailedDialog();
                    }
                    break;
            }
        }
    };

    /**
     * 展示支付失败或取消后要采取行动的弹框
     */
    public void showPayFailedDialog() {

        // Confirm opens the orders screen at index 0 and leaves this screen open; cancel closes
        // this screen.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        Intent intent = new Intent(ForOneLawyerConsuleWithImageTextActivity.this, OrdersActivity.class);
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
        builder.setPositiveButton("确定", clickListener);
        builder.setNegativeButton("取消", clickListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 支付成功,延时跳转订单页并清空已填写的内容
     */
    private void onPaySuccess() {
        // Reached from both the RxBus success event and handler message 4. jumpTimer is non-null
        // from initViews until onDestroy. The form is cleared at once, and the orders screen opens
        // two seconds later.
        jumpTimer.start();
        handler.sendEmptyMessage(3);
    }
}
