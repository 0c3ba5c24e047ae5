/*
 * Shows the signed-in user's personal page: profile, balance, coupons, points, and badge counts
 * for messages and orders. It also opens the related screens, a customer-service call flow and a
 * share sheet. Profile values and counts are cached in UserKeeper under keys such as "nickname",
 * "point", "restMoney", "personalnum" and "ordernum". Network callbacks write those keys and the
 * refresh methods read them back into the views, so the cache is the state shared between fetching
 * and showing. Shares through WeChat are confirmed by a "success" string on RxBus and shares
 * through QQ by shareListener; both paths call claimShareReward(2), which updates the points.
 */
package com.pellevel.app.lawyer.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_MsgNum;
import com.pellevel.app.lawyer.entity.Entity_MyInformation;
import com.pellevel.app.lawyer.entity.Entity_OrderNum;
import com.pellevel.app.lawyer.entity.Entity_Qiandao;
import com.pellevel.app.lawyer.entity.Rxbus_MoneyChange;
import com.pellevel.app.lawyer.modules.mine.ApplyForPromotionActivity;
import com.pellevel.app.lawyer.modules.mine.BankCardActivity;
import com.pellevel.app.lawyer.modules.mine.CouponActivity;
import com.pellevel.app.lawyer.modules.mine.IntegrationActivity;
import com.pellevel.app.lawyer.modules.mine.LawyersCollectActivity;
import com.pellevel.app.lawyer.modules.mine.MoneyRechargeActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyIsCheckingActivity;
import com.pellevel.app.lawyer.modules.mine.MyApplyIsWrongActivity;
import com.pellevel.app.lawyer.modules.mine.MyCommunicatedLawyerActivity;
import com.pellevel.app.lawyer.modules.mine.NewsActivity;
import com.pellevel.app.lawyer.modules.mine.OrdersActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Date;

/**
 * One onClick serves every tile wired in bindClickListeners and dispatches on the clicked view's
 * id, so a new tile needs both a listener there and a case in onClick.
 */
public class Fragment_Me extends Fragment implements View.OnClickListener {
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.iv_line1)
    View ivLine1;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.iv_line2)
    View ivLine2;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.ll_score)
    LinearLayout llScore;
    @BindView(R.id.iv_line3)
    View ivLine3;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;//消息

    @BindView(R.id.ll_orders)
    LinearLayout ll_orders;//订单

    @BindView(R.id.fl_ordernum)
    FrameLayout fl_ordernum;

    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;

    @BindView(R.id.ll_spread)
    LinearLayout ll_spread;//推广

    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;//银行卡
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;//律师收藏
    @BindView(R.id.iv_line4)
    View ivLine4;
    @BindView(R.id.iv_line5)
    View ivLine5;

    @BindView(R.id.ll_communicat)
    LinearLayout ll_communicat;//我的沟通
    @BindView(R.id.iv_line6)
    View ivLine6;
    @BindView(R.id.iv_line7)
    View ivLine7;
    @BindView(R.id.ll_server)
    LinearLayout ll_server;//联系客服
    @BindView(R.id.iv_line8)
    View ivLine8;

    @BindView(R.id.tv_share)
    TextView tvShare;//分享

    @BindView(R.id.tv_msgnum)
    TextView tv_msgnum;//消息数量

    @BindView(R.id.fl_msgnum)
    FrameLayout fl_msgnum;

    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;

    @BindView(R.id.iv_sex)
    ImageView ivSex;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_id)
    TextView tvId;

    /**
     * Holds the ButterKnife binding made in onCreateView; after unbind in onDestroyView the bound
     * view fields are null, which is why late network callbacks test getView() first.
     */
    Unbinder unbinder;
    /**
     * Collects the RxBus subscriptions; it is created in registerRxEvents, disposed in
     * onDestroyView, and disposed again under a guard in onDestroy.
     */
    private CompositeDisposable disposables = null;

    /**
     * Set only from getIsAgent in onUserInfo and read by the promotion tile; before the first
     * answer it is 0, so that tile opens the checking screen.
     */
    private int agentStatus;
    /**
     * Built once per view by initShareDialog and reused for every tap on the share text.
     */
    private View shareView;
    private Dialog shareDialog;
    /**
     * Created in initShareDialog only when an activity is attached; the QQ branch of share uses
     * it.
     */
    public Tencent tencent;
    /**
     * Time of the last WeChat share success that claimed the reward. It is used to drop repeat
     * "success" events.
     */
    private Date lastShareTime;

    /**
     * Receives the QQ share outcome, both as the listener given to shareToQQ and through
     * onActivityResult; only onComplete claims the reward, and every outcome closes the share
     * dialog.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            shareDialog.dismiss();
        }

        @Override
        public void onComplete(Object o) {
            claimShareReward(2);
            shareDialog.dismiss();
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(getActivity(),"分享失败",Toast.LENGTH_LONG).show();
            shareDialog.dismiss();
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container passed in is not used to resolve the root's
        // layout parameters.
        View view = inflater.inflate(R.layout.frag_me, null);
        // Binding must come first: the later calls touch the bound fields, which are null until
        // ButterKnife fills them.
        unbinder = ButterKnife.bind(this, view);
        bindClickListeners();
        registerRxEvents();
        initShareDialog();
        return view;
    }

    private void bindClickListeners() {
        tvShare.setOnClickListener(this);
        llMoney.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llScore.setOnClickListener(this);
        ll_communicat.setOnClickListener(this);
        ll_orders.setOnClickListener(this);
        ll_spread.setOnClickListener(this);
        ll_msg.setOnClickListener(this);
        ll_bank.setOnClickListener(this);
        ll_collect.setOnClickListener(this);
        ll_server.setOnClickListener(this);
    }

    /**
     * 注册rxBus事件
     */
    private void registerRxEvents() {
        // Draws the badge counts already cached, before any request for fresh ones has been made.
        refreshMsgNum();
        refreshOrderNum();
        // A fresh composite is needed for each view, because one that is already disposed disposes
        // anything added to it afterwards.
        disposables = new CompositeDisposable();
        // Money-change events only cause a profile reload when their refresh flag is set; others
        // are ignored.
        RxBus.getDefault().toObservable(Rxbus_MoneyChange.class)
                .subscribe(new Observer<Rxbus_MoneyChange>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Rxbus_MoneyChange rxbus_moneyChange) {
                        onMoneyChange(rxbus_moneyChange);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onMoneyChange(Rxbus_MoneyChange change) {
                        if (change.isRefrseh()) {
                            loadUserInfo();
                        }
                    }
                });
        // Every String posted on the bus arrives here; only "success" counts, and only while
        // "shareInfo" holds "me", which share() stores before sending.
        RxBus.getDefault().toObservable(String.class)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String string) {
                        onShareSuccess(string);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onShareSuccess(String s) {
                        if ("success".equals(s) && UserKeeper.getContent(getActivity(), "shareInfo").equals("me")) {
                            Date current = new Date();
                            // Every success is measured against the last one that claimed: one
                            // arriving 1500 ms after it claims again, one arriving 800 ms after it
                            // does not.
                            if (lastShareTime == null) {
                                lastShareTime = current;
                                claimShareReward(2);
                            } else if (current.getTime() - lastShareTime.getTime() > 1000) {
                                lastShareTime = current;
                                claimShareReward(2);
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing without a stored token; otherwise the answer goes to onUserInfo, which caches
     * the profile and then paints it. Errors are dropped silently.
     */
    private void loadUserInfo() {
        String token = UserKeeper.getContent(getActivity(), "api_token");
        if (!StringUtils.isEmpty(token)) {
            ApiClient.getInstance(getActivity()).getMyInfo(token,
                    new CallbackSubscriber(new ResultCallback<Entity_MyInformation>() {
                        @Override
                        public void onSuccess(Entity_MyInformation info) {
                            onUserInfo(info);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        public void onUserInfo(Entity_MyInformation entityMyInformation) {
                            // An answer that comes after the view is gone has nothing to show.
                            if (getView() == null) {
                                return;
                            }
                            // The cache is written before refreshProfileView runs below, because
                            // that method reads the nickname, avatar, sex, points and balance from
                            // the cache rather than from this object.
                            UserKeeper.setContent(getContext(), "headimgurl", entityMyInformation.getHeadimgurl());
                            UserKeeper.setContent(getContext(), "nickname", entityMyInformation.getName());
                            UserKeeper.setContent(getContext(), "restMoney", entityMyInformation.getAmount());
                            // The point value is turned into text by concatenation, so a point
                            // count of 120 is stored as "120".
                            UserKeeper.setContent(getContext(), "point", "" + entityMyInformation.getPoint());
                            // Sex 1 stores "男" and any other value, 0 included, stores "女", which
                            // refreshProfileView then shows with the girl icon.
                            if (entityMyInformation.getSex() == 1)
                                UserKeeper.setContent(getContext(), "sex", "男");
                            else
                                UserKeeper.setContent(getContext(), "sex", "女");

                            tvId.setText("ID:" + entityMyInformation.getId());
                            tvMoney.setText(entityMyInformation.getAmount());
                            tvCoupon.setText("" + entityMyInformation.getCoupon());
                            tvScore.setText("" + entityMyInformation.getPoint());
                            agentStatus = entityMyInformation.getIsAgent();
                            refreshProfileView();
                        }
                    }));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from cache at once, then asks the server; loadUserInfo answers asynchronously
        // and repaints when it returns.
        refreshProfileView();
        refreshOrderNum();
        refreshMsgNum();
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first; the subscriptions made for this view are then disposed.
        unbinder.unbind();
        // The bus subscriptions are made again with the next view.
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        // The orders tile starts its screen with request code 2, which onActivityResult answers by
        // reloading the counts; the promotion screens use code 3, which it does not act on.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_money:
                intent = new Intent(getActivity(), MoneyRechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_score:
                intent = new Intent(getActivity(), IntegrationActivity.class);
                // The score shown on screen is passed as text, whatever the last refresh left
                // there.
                intent.putExtra("score",tvScore.getText().toString());
                startActivity(intent);
                break;
            case R.id.ll_coupon:
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_communicat://我的沟通
                intent = new Intent(getActivity(), MyCommunicatedLawyerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_orders://我的订单
                Intent intentOrders = new Intent(getActivity(), OrdersActivity.class);
                intentOrders.putExtra("index", 1);
                startActivityForResult(intentOrders, 2);
                break;
            case R.id.ll_spread://推广
                // Status 0 opens the checking screen, 1 the agent screen, 2 the rejected screen
                // and 3 the application form; any other value opens nothing.
                if (agentStatus == 0) {
                    Intent intentApply = new Intent(getActivity(), MyApplyIsCheckingActivity.class);
                    startActivityForResult(intentApply, 3);
                } else if (agentStatus == 1) {
                    Intent intentApply = new Intent(getActivity(), MyApplyActivity.class);
                    startActivityForResult(intentApply, 3);
                } else if (agentStatus == 2) {
                    Intent intentApply = new Intent(getActivity(), MyApplyIsWrongActivity.class);
                    startActivityForResult(intentApply, 3);
                } else if (agentStatus == 3) {
                    Intent intentApply = new Intent(getActivity(), ApplyForPromotionActivity.class);
                    startActivityForResult(intentApply, 3);
                }
                break;
            case R.id.ll_msg://消息
                Intent intentNews = new Intent(getActivity(), NewsActivity.class);
                startActivity(intentNews);
                break;
            case R.id.ll_bank://银行卡
                Intent intentMyBank = new Intent(getActivity(), BankCardActivity.class);
                startActivity(intentMyBank);
                break;
            case R.id.ll_collect://律师收藏
                Intent intentMyCollect = new Intent(getActivity(), LawyersCollectActivity.class);
                startActivity(intentMyCollect);
                break;
            case R.id.ll_server://联系客服
                showServiceDialog();
                break;
            case R.id.tv_share:
                shareDialog.show();
                break;
        }
    }

    /**
     * Reads the service number from cache when the dialog is built; callServicePhone reads it
     * again when the call is placed.
     */
    public void showServiceDialog() {
        String servicePhone = UserKeeper.getContent(getActivity(), "servicePhone");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view, null);
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_text.setText(servicePhone);
        final AlertDialog dialog = builder.create();
        // The dialog is shown first and its window content is then replaced with the custom view,
        // since the builder was given no content of its own.
        dialog.show();
        Window window = dialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(view);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (Fragment_Me.hasSimCard(getActivity()))//判断是否插入sim卡,有则进行拨打电话,否则提示
                {
                    checkCallPermission();//检测是否有拨打电话权限,有则执行拨打电话
                } else {
                    ToastUtils.showToast(getActivity(), "请插入手机卡");
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    //检测是否有拨打电话权限,有则执行拨打电话
    public void checkCallPermission() {
        // Three outcomes: with the permission granted it calls straight away. When a rationale
        // should be shown, it shows a toast and opens this app's system settings page without
        // requesting. Otherwise it requests CALL_PHONE with request code 1.
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
                Toast.makeText(getActivity(), "请授权！", Toast.LENGTH_LONG).show();

                // 跳转到系统设置权限页面
                Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                permissionIntent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(permissionIntent);
                return;
            }
            //申请权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            callServicePhone();
        }
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why CALL_PHONE
     * is checked first; an empty stored number yields the URI "tel:".
     */
    public void callServicePhone() {
        String servicePhone = UserKeeper.getContent(getActivity(), "servicePhone");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + servicePhone);
        intent.setData(data);
        // Marked as a new task before it is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 是否有sim卡
     */
    public static boolean hasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroyView has normally disposed the set already, and the field stays
        // null if no view was ever created.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Builds the share sheet: a full-width, wrap-height dialog with its own animation that closes
     * on an outside touch, holding one button per share target.
     */
    public void initShareDialog() {
        shareView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_share, null);
        shareDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
        shareDialog.setContentView(shareView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = shareDialog.getWindow();
        // 设置显示动画
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // The window is given x 0 and y equal to the display height; onWindowAttributesChanged
            // below applies these together with the full width.
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            // 以下这两句是为了保证按钮可以水平满屏
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // 设置显示位置
            shareDialog.onWindowAttributesChanged(wl);
            // 设置点击外围解散
            shareDialog.setCanceledOnTouchOutside(true);
        }
        // The buttons map to share indexes: 0 for a WeChat chat, 1 for WeChat moments and 2 for
        // QQ; cancel only closes the sheet.
        Button wechatButton = (Button) shareView.findViewById(R.id.btn_share_wx);
        Button momentButton = (Button) shareView.findViewById(R.id.btn_share_wxcricle);
        Button qqButton = (Button) shareView.findViewById(R.id.btn_share_qq);
        Button cancelButton = (Button) shareView.findViewById(R.id.btn_share_cancel);
        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(0);
            }
        });
        momentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
            }
        });
        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        // When no activity is attached, tencent is not created, and the QQ branch of share depends
        // on it.
        if (getActivity() != null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        }
    }

    /**
     * Stores "shareInfo" as "me" before anything is sent, so the later "success" event on the bus
     * is accepted by this fragment. The link is the server-supplied one, or the base URL plus
     * "mp/download.html" when none is cached.
     */
    public void share(int index) {
        UserKeeper.setContent(getActivity(),"shareInfo","me");
        String serviceShare = UserKeeper.getContent(getActivity(),"serviceShare");//获取服务器下发的分享链接
        if (StringUtils.isEmpty(serviceShare)) {
            serviceShare = ApiClient.getBaseUrl() + "mp/download.html";
        }
        LogUtils.e("showShare", "shareUrl=" + serviceShare);
        if (index == 0 || index == 1) {// 0：微信好友；1：微信朋友圈
            // 通过appId得到IWXAPI这个对象
            IWXAPI wxapi = WXAPIFactory
                    .createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
            // Without the WeChat app the sheet just closes, and nothing is sent or rewarded.
            if (!wxapi.isWXAppInstalled()) {// 判断是否安装了微信客户端
                Toast.makeText(getActivity(), "你还没有安装微信",
                        Toast.LENGTH_SHORT).show();
                shareDialog.dismiss();
            } else {
                wxapi.registerApp("YOUR_WX_APP_ID");

                // 初始化一个WXWebpageObject对象
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = serviceShare;
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(webpage);
                // For a chat the slogan goes in the description; for moments it is joined to the
                // title with a newline, and the description holds only the name.
                if (index == 0) {
                    msg.title = "律家家";
                    msg.description = "你手中的法律顾问，让法律走进千家万户";
                } else {
                    msg.title = "律家家" + "\n" + "你手中的法律顾问，让法律走进千家万户";
                    msg.description = "律家家";
                }
                // 构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction id is "img" followed by the current time in milliseconds, so
                // requests sent in different milliseconds get different ids.
                req.transaction = "img"
                        + String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // 发送到哪里:好友或者朋友圈
                req.scene = (index == 1) ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                // 调用api接口，发送数据到微信
                wxapi.sendReq(req);
                shareDialog.dismiss();
            }
        } else  {// 2：QQ
            Bundle params = new Bundle();
            params.putString("targetUrl", serviceShare);
            params.putString("title", "律家家");
            params.putString("summary", "你手中的法律顾问，让法律走进千家万户");
            params.putString("appName", "律家家");
            // The sheet closes as soon as the QQ share starts; the outcome arrives later through
            // shareListener.
            tencent.shareToQQ(getActivity(), params, shareListener);
            shareDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 10103 are handed to the Tencent SDK together with
        // shareListener, which is how a QQ share outcome reaches its callbacks.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else if (requestCode == 2) {
            // Returning from the orders screen, started with code 2, fetches both badge counts
            // again.
            loadCounts();
        }
    }

    /**
     * Paints only from cache, never from the network. Any stored sex other than "女", empty
     * included, shows the boy icon. The avatar is loaded at 100 by 100 with disk caching off, so
     * it is fetched again on each refresh.
     */
    public void refreshProfileView() {
        if (UserKeeper.getContent(getActivity(), "sex").equals("女")) {
            ivSex.setImageResource(R.mipmap.icon_sex_girl);
        } else {
            ivSex.setImageResource(R.mipmap.icon_sex_boy);
        }
        tvNickname.setText(UserKeeper.getContent(getActivity(), "nickname"));

        String avatarUrl = UserKeeper.getContent(getActivity(), "headimgurl");
        Glide.with(getContext())
                .load(avatarUrl)
                .centerCrop()
                .override(100, 100)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.icon_user_defaultheader)
                .into(ivHeader);

        String point = UserKeeper.getContent(getActivity(), "point");
        tvScore.setText(point);
        String restmoney = UserKeeper.getContent(getActivity(), "restMoney");
        tvMoney.setText(restmoney);
    }

    /**
     * Sends two independent requests, one for the personal message count and one for the order
     * count. Each answer stores its count, redraws its own badge and then tells MainActivity to
     * refresh its badges. Both require a stored token, and the cast requires this fragment to be
     * hosted by MainActivity.
     */
    public void loadCounts() {
        String token = UserKeeper.getContent(getActivity(), "api_token");
        if (!StringUtils.isEmpty(token)) {
            ApiClient.getInstance(getActivity()).getMessageCount(token, "personal",
                    new CallbackSubscriber(new ResultCallback<Entity_MsgNum>() {
                        @Override
                        public void onSuccess(Entity_MsgNum msgNum) {
                            onMsgNum(msgNum);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        public void onMsgNum(Entity_MsgNum msgNum) {
                            // Skipped once the view is gone, because the badge views are unbound
                            // by then.
                            if (getView() == null) {
                                return;
                            }
                            UserKeeper.setContent(getActivity(), "personalnum", "" + msgNum.getNum());
                            refreshMsgNum();
                            ((MainActivity) getActivity()).refreshBadges();
                        }
                    }));
            ApiClient.getInstance(getActivity()).getOrderCount(token,
                    new CallbackSubscriber(new ResultCallback<Entity_OrderNum>() {
                        @Override
                        public void onSuccess(Entity_OrderNum orderNum) {
                            onOrderNum(orderNum);
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }

                        public void onOrderNum(Entity_OrderNum orderNum) {
                            if (getView() == null) {
                                return;
                            }
                            UserKeeper.setContent(getActivity(), "ordernum", "" + orderNum.getNum());
                            refreshOrderNum();
                            ((MainActivity) getActivity()).refreshBadges();
                        }
                    }));
        }
    }

    /**
     * An empty cached count leaves the badge as it is. Otherwise "0" hides it (INVISIBLE, so it
     * keeps its space), "7" shows 7, and anything from 99 up, such as "150", shows 99.
     */
    public void refreshMsgNum() {
        String num = UserKeeper.getContent(getActivity(), "personalnum");
        LogUtils.e("getNoticeNum", "num=" + num);
        if (!num.equals("")) {
            if (Integer.parseInt(num) > 0) {
                fl_msgnum.setVisibility(View.VISIBLE);
                if (Integer.parseInt(num) >= 99) {
                    tv_msgnum.setText("99");
                } else
                    tv_msgnum.setText(num);
            } else
                fl_msgnum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same rules as refreshMsgNum for the order badge, but it returns without doing anything when
     * no activity is attached.
     */
    public void refreshOrderNum() {
        if (getActivity() != null) {
            String num = UserKeeper.getContent(getActivity(), "ordernum");
            LogUtils.e("ordernum", "num=" + num);
            if (!num.equals("")) {
                if (Integer.parseInt(num) > 0) {
                    fl_ordernum.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(num) >= 99) {
                        tv_ordernum.setText("99");
                    } else
                        tv_ordernum.setText(num);
                } else
                    fl_ordernum.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Calls checkIn with the given type and the stored token. On success, type 2 shows a toast,
     * caches the returned point total and writes it to the score; every call in this fragment
     * passes 2. Errors show the server message, but only while the view exists.
     */
    private void claimShareReward(final int type) {
        String token = UserKeeper.getContent(getActivity(), "api_token");
        ApiClient.getInstance(getActivity()).checkIn(token, type,
                new CallbackSubscriber(new ResultCallback<Entity_Qiandao>() {
                    @Override
                    public void onSuccess(Entity_Qiandao qiandao) {
                        onClaimed(qiandao);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }

                    public void onClaimed(Entity_Qiandao qiandao) {
                        // Guarded by getView because tvScore is unbound once the view is
                        // destroyed.
                        if (type == 2 && getView() != null) {
                            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                            UserKeeper.setContent(getActivity(),
                                    "point", "" + qiandao.getPoint());
                            tvScore.setText("" + qiandao.getPoint());
                        }
                    }
                }));
    }
}
