/*
 * Runs the sign-in screen: a two-tab form for password or SMS-code login, a WeChat authorization
 * button and back navigation. initView builds the tabs, fills in the last saved phone and
 * subscribes to RxBus for the WeChat code, which reaches this activity from outside. onClick
 * checks the input and calls the matching ApiClient login. Every successful login follows the same
 * order: save the returned tokens and profile in UserKeeper, upload the push device id in
 * bindDevice, then onLoginSuccess broadcasts the token and leaves. The returnToCaller flag, read
 * from the launching intent, decides whether leaving returns a result or opens MainActivity.
 */
package com.pellevel.app.lawyer.modules.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.broadcast.RongIMLoginBroadcast;
import com.pellevel.app.lawyer.entity.Entity_Login;
import com.pellevel.app.lawyer.entity.Entity_LoginWX;
import com.pellevel.app.lawyer.entity.Rxbus_WxCode;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.DialogUtils;
import com.pellevel.app.lawyer.utils.FastClickUtil;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.utils.WxUtils;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_login)
    TabLayout tabLogin;
    @BindView(R.id.roundview)
    RoundedImageView roundview;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.roundview_wx)
    RoundedImageView roundviewWx;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_user)
    ClearEditText edtUser;
    @BindView(R.id.tv_tile)
    TextView tvTile;


    /**
     * Tab labels. onTabSelected compares a selected tab's text with these same literals, so a
     * label changed here must be changed there too or tab switching stops reconfiguring the form.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Created in initView and cancelled and nulled in onDestroy; it drives the resend label on
     * tvGetMsgCode.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Becomes true on every countdown tick and false on finish; while it is true, a new code
     * request is refused before any network call.
     */
    private boolean codeCounting = false;

    /**
     * Shown just before an account or code login request and dismissed in both callbacks, so it
     * never stays up after a reply.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Holds the RxBus subscription. It must exist before subscribe is called, because onSubscribe
     * adds to it at once; onDestroy disposes it so events stop reaching a destroyed activity.
     */
    private CompositeDisposable disposables = null;
    /**
     * Read from the "show" extra. Only the value 1 makes leaving return RESULT_OK with "back"=1 to
     * the caller; any other value, including the default 0 when the extra is absent, opens
     * MainActivity instead.
     */
    private int returnToCaller = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("\u767b\u5f55");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-way exit as onLoginSuccess, so backing out and logging in return the
                // caller the same result shape.
                if (returnToCaller == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("back", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
        ivBack.setVisibility(View.VISIBLE);
        returnToCaller = getIntent().getIntExtra("show", 0);
        LogUtils.e("InitView", "main=" + returnToCaller);
        tvGetMsgCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvForgetpwd.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        roundviewWx.setOnClickListener(this);
        // Built once here and reused by every login attempt; callers still null-check it before
        // show and dismiss.
        progressDialog = DialogUtils.createProgressDialog(this, "\u63d0\u793a", "\u6b63\u5728\u767b\u5f55\u4e2d...", false, false);
    }

    //微信登录
    public void requestWxLogin() {

        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Asks WeChat for profile access. sendReq returns nothing that is used here; the
        // authorization code comes back only as the Rxbus_WxCode event handled in initView.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        BaseApplication.wxApi.sendReq(req);

    }

    @Override
    protected void initView() {
        // Sixty seconds, ticking once a second. The first tick arrives right after start with
        // about 59999 ms left, so the label shows 59 and counts down from there.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        // Runs before the tabs are added, so the first tab's selection does not clear the
        // prefilled password here; a later tab switch does.
        fillSavedAccount();
        tabTitles.add("\u8d26\u53f7\u767b\u5f55");
        tabTitles.add("\u5feb\u6377\u767b\u5f55");
        for (int i = 0; i < tabTitles.size(); i++) {
            tabLogin.addTab(tabLogin.newTab().setText(tabTitles.get(i)));
        }
        tabLogin.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("<><><><>", "onTabSelected" + tab.getText());
                // The tab text is compared with the literals added to tabTitles above. Any other
                // text changes nothing.
                if ("\u5feb\u6377\u767b\u5f55".equals(tab.getText())) {
                    edtPwd.setHint("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    // Cleared on every switch, so text typed under one mode is never submitted
                    // under the other.
                    edtPwd.setText("");
                    tvGetMsgCode.setVisibility(View.VISIBLE);
                    // Plain text for the code tab; the account tab adds the password variation so
                    // the input is masked again.
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                } else if ("\u8d26\u53f7\u767b\u5f55".equals(tab.getText())) {
                    edtPwd.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
                    edtPwd.setText("");
                    tvGetMsgCode.setVisibility(View.INVISIBLE);
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                Log.e("<><><><>", "onTabUnselected" + tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                Log.e("<><><><>", "onTabReselected");
            }
        });

        // Must be assigned before the subscribe call below, since onSubscribe uses it
        // synchronously.
        disposables = new CompositeDisposable();
        //监听rxbus,如果获取到微信授权请求的code
        RxBus.getDefault().toObservable(Rxbus_WxCode.class).subscribe(new Observer<Rxbus_WxCode>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Rxbus_WxCode wxcodeEntity) {

                LogUtils.e("rxbus>>>>>>>>>>>>>>>", "wx code received");
                // Trades the WeChat authorization code for the account's tokens and profile; the
                // handling mirrors the other two login paths.
                ApiClient.getInstance(LoginActivity.this).loginByWeChat(wxcodeEntity.getWxcode(), new CallbackSubscriber(new ResultCallback<Entity_LoginWX>() {
                    @Override
                    public void onError(int code, String msg) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showToast(LoginActivity.this, msg);
                    }

                    @Override
                    public void onSuccess(Entity_LoginWX wxLogin) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // These keys must be stored before bindDevice, which reads api_token (and
                        // on some devices token) back from UserKeeper.
                        UserKeeper.setContent(LoginActivity.this, "api_token", wxLogin.getApi_token());
                        UserKeeper.setContent(LoginActivity.this, "token", wxLogin.getToken());
                        UserKeeper.setContent(LoginActivity.this, "id", wxLogin.getId() + "");
                        UserKeeper.setContent(LoginActivity.this, "phone", wxLogin.getPhone());
                        UserKeeper.setContent(LoginActivity.this, "name", wxLogin.getName());
                        // Only the value 2 picks the first literal; every other value, including 0
                        // or an unset field, stores the second.
                        if (wxLogin.getSex() == 2) {
                            UserKeeper.setContent(LoginActivity.this, "sex", "\u5973");
                        } else {
                            UserKeeper.setContent(LoginActivity.this, "sex", "\u7537");
                        }
                        LogUtils.e("api_token", "api_token and token saved");
                        bindDevice();
                        onLoginSuccess();
                        // An account that a WeChat login made has no phone: it binds one next.
                        if (StringUtils.isEmpty(wxLogin.getPhone())) {
                            startActivity(new Intent(LoginActivity.this, BindPhoneActivity.class));
                        }
                    }

                }));

            }
        });
    }

    /**
     * Fills the form only when a phone is stored. The password field gets the "userPwd" value,
     * which the password login blanks, so after such a login it usually fills in empty.
     */
    private void fillSavedAccount() {
        String account = UserKeeper.getContent(LoginActivity.this, "phone");
        String pass = UserKeeper.getContent(LoginActivity.this, "userPwd");
        if (!StringUtils.isEmpty(account)) {
            edtUser.setText(account);
            edtPwd.setFocusable(true);
            edtPwd.setFocusableInTouchMode(true);
            edtPwd.requestFocus();
            edtPwd.requestFocusFromTouch();
            edtPwd.setText(pass);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_get_msg_code:
                // Each branch follows the same guard: the click is acted on only when
                // FastClickUtil.isFastClick returns false, so a quick repeated tap is ignored.
                FastClickUtil.getInstance(LoginActivity.this);
                if (!FastClickUtil.isFastClick()) {
                    String phone = edtUser.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast(LoginActivity.this, "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7");
                        return;
                    }
                    // The format check runs after the empty check, so each case gets its own
                    // toast.
                    if (!StringUtils.isChinaPhoneLegal(phone)) {
                        ToastUtils.showToast(LoginActivity.this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
                        return;
                    }
                    AppUtils.dismissInput(this);
                    // Checked only after the phone has passed validation, so a bad number still
                    // gets its own message during the countdown.
                    if (codeCounting) {
                        ToastUtils.showToast(LoginActivity.this, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                        return;
                    }
                    ApiClient.getInstance(LoginActivity.this).getPhoneCode(phone, "userLogin", new CallbackSubscriber(new ResultCallback<Object>() {

                        @Override
                        public void onSuccess(Object obj) {
                            ToastUtils.showToast(LoginActivity.this, "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u5230\u624b\u673a");
                            // The countdown starts only after the server accepts the request, so a
                            // failed send leaves the button usable at once.
                            countDownTimer.start();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showToast(LoginActivity.this, msg);
                        }

                    }));
                }

                break;
            case R.id.tv_login:

                FastClickUtil.getInstance(LoginActivity.this);
                if (!FastClickUtil.isFastClick()) {
                    String phone = edtUser.getText().toString().trim();
                    if (StringUtils.isEmpty(phone)) {
                        ToastUtils.showToast(LoginActivity.this, "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7");
                        return;
                    }
                    if (!StringUtils.isChinaPhoneLegal(phone)) {
                        ToastUtils.showToast(LoginActivity.this, "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");
                        return;
                    }
                    String pwd = edtPwd.getText().toString().trim();
                    if (StringUtils.isEmpty(pwd)) {
                        ToastUtils.showToast(LoginActivity.this, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    AppUtils.dismissInput(this);

                    // Shown after all checks pass, so a rejected form never shows the dialog.
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    // The hint set in onTabSelected is the only record of the chosen tab, so it
                    // decides which login API is called; both hint literals must keep containing
                    // the substrings tested here.
                    if (edtPwd.getHint().toString().contains("\u9a8c\u8bc1\u7801")) {
                        //验证码登录
                        ApiClient.getInstance(LoginActivity.this).loginByCode(phone, pwd, new CallbackSubscriber(new ResultCallback<Entity_Login>() {
                            @Override
                            public void onSuccess(Entity_Login entityLogin) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                UserKeeper.setContent(LoginActivity.this, "api_token", entityLogin.getApi_token());
                                UserKeeper.setContent(LoginActivity.this, "token", entityLogin.getToken());
                                UserKeeper.setContent(LoginActivity.this, "id", entityLogin.getId() + "");
                                UserKeeper.setContent(LoginActivity.this, "name", entityLogin.getName());
                                UserKeeper.setContent(LoginActivity.this, "phone", entityLogin.getPhone());
                                if (entityLogin.getSex() == 2) {
                                    UserKeeper.setContent(LoginActivity.this, "sex", "\u5973");
                                } else {
                                    UserKeeper.setContent(LoginActivity.this, "sex", "\u7537");
                                }

                                LogUtils.e("api_token", "api_token and token saved");

                                // Called after the UserKeeper writes above, because bindDevice
                                // reads api_token from UserKeeper rather than from entityLogin.
                                bindDevice();
                                onLoginSuccess();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToast(LoginActivity.this, msg);
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }));
                    } else if (edtPwd.getHint().toString().contains("\u5bc6\u7801")) {
                        //密码登录
                        ApiClient.getInstance(LoginActivity.this).loginByPassword(phone, pwd, new CallbackSubscriber(new ResultCallback<Entity_Login>() {
                            @Override
                            public void onSuccess(Entity_Login entityLogin) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                UserKeeper.setContent(LoginActivity.this, "api_token", entityLogin.getApi_token());
                                UserKeeper.setContent(LoginActivity.this, "token", entityLogin.getToken());
                                UserKeeper.setContent(LoginActivity.this, "id", entityLogin.getId() + "");
                                UserKeeper.setContent(LoginActivity.this, "name", entityLogin.getName());
                                UserKeeper.setContent(LoginActivity.this, "phone", entityLogin.getPhone());
                                // The password itself is never kept; any one saved before is blanked.
                                UserKeeper.setContent(LoginActivity.this, "userPwd", "");
                                if (entityLogin.getSex() == 2) {
                                    UserKeeper.setContent(LoginActivity.this, "sex", "\u5973");
                                } else {
                                    UserKeeper.setContent(LoginActivity.this, "sex", "\u7537");
                                }
                                LogUtils.e("api_token", "api_token and token saved");
                                bindDevice();
                                onLoginSuccess();
                            }


                            @Override
                            public void onError(int code, String msg) {

                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                LogUtils.e("login>>>>>>>>>>>>>", code + msg);
                                ToastUtils.showToast(LoginActivity.this, msg);
                            }
                        }));
                    }
                }
                break;

            case R.id.tv_forgetpwd:
                FastClickUtil.getInstance(LoginActivity.this);
                if (!FastClickUtil.isFastClick()) {
                    startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                }
                break;
            case R.id.tv_register:
                FastClickUtil.getInstance(LoginActivity.this);
                if (!FastClickUtil.isFastClick()) {
                    startActivity(new Intent(LoginActivity.this, RegisteActivity.class));
                }
                break;

            case R.id.roundview_wx:
                FastClickUtil.getInstance(LoginActivity.this);
                if (!FastClickUtil.isFastClick()) {
                    if (WxUtils.isWeixinAvilible(LoginActivity.this)) {
                        requestWxLogin();
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                    }
                }
                break;


        }
    }


    /**
     * Returns true for every key without calling super, so the activity consumes every key press,
     * including Back; the only way out is ivBack or a successful login.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return true;
    }

    private void onLoginSuccess() {
        ToastUtils.showToast(LoginActivity.this, "\u767b\u5f55\u6210\u529f");
        // Sends the token just saved in UserKeeper, so it must run after the save in each login
        // callback.
        sendBroadcast(new Intent(this, RongIMLoginBroadcast.class).putExtra("token", UserKeeper.getContent(this, "token")));
        // Mirrors the back-button branch in initData: 1 returns RESULT_OK with "back"=1 to the
        // caller, anything else opens MainActivity; both finish this screen.
        if (returnToCaller != 1) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            this.finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("back", 1);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    //验证码计时器
    class CodeCountDownTimer extends CountDownTimer {

        /**
         * Always built with 60000 ms and a 1000 ms interval in initView.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            tvGetMsgCode.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            codeCounting = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds left, rounded down, e.g. 45300 ms shows 45. Setting codeCounting on
            // each tick keeps it true for the whole run.
            tvGetMsgCode.setText("\u91cd\u65b0\u83b7\u53d6(" + millisUntilFinished / 1000 + ")");
            codeCounting = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so no later tick or onFinish writes to tvGetMsgCode after the activity is
        // gone.
        countDownTimer.cancel();
        countDownTimer = null;
        // The isDisposed check skips a second dispose if the container was already cleared.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * 获取设备标识绑定账户与设备标识
     */
    public void bindDevice() {
        // Reads the api_token saved by the login callback, so this must run only after that write.
        String apiToken = UserKeeper.getContent(this, "api_token");
        // By default the device is identified by the push SDK's client id.
        String device = PushManager.getInstance().getClientid(this);
        //将设备信息提交给后台，以便推送
        String pushType = "getui";
        // On the two manufacturers named here, the push type switches and the stored login token
        // stands in for the client id, so that token must already be saved.
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") || Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            pushType = "rongyun";
            device = UserKeeper.getContent(this, "token");
        }
        LogUtils.e("DeviceLogin()", "pushType=" + pushType);
        // The request runs on its own; both callbacks are empty, so its outcome never delays or
        // blocks onLoginSuccess.
        ApiClient.getInstance(LoginActivity.this).updateDeviceInfo(apiToken, "android", device, "7618", pushType, new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {

            }

            @Override
            public void onError(int code, String msg) {
            }

        }));
    }

}
