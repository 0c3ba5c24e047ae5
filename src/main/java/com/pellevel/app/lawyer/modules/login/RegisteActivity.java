/*
 * Collects a phone number, an SMS code and a new password, asks the server for the code, then
 * registers and signs the user in. The code button is guarded by the codeSent flag, which the
 * countdown timer sets while it counts and clears when it ends, so no new request is sent during
 * the 60-second wait. A successful registration stores the returned account fields through
 * UserKeeper, then bindDevice reads the saved api_token back to report push details, a broadcast
 * passes the token on, and the screen is replaced by MainActivity. The timer created in initView
 * must exist by the time a code request succeeds, because the success callback starts it.
 */
package com.pellevel.app.lawyer.modules.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.igexin.sdk.PushManager;
import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.broadcast.RongIMLoginBroadcast;
import com.pellevel.app.lawyer.entity.Entity_Login;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.setting.HelpActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Desc：用户注册页面
 */
public class RegisteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.roundview)
    RoundedImageView roundview;
    @BindView(R.id.edt_userPhone)
    ClearEditText edtUserPhone;
    @BindView(R.id.edt_pwd)
    ClearEditText edtMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.edt_newpwd)
    ClearEditText edtNewpwd;
    @BindView(R.id.rb_agree)
    AppCompatCheckBox cbAgree;
    @BindView(R.id.tv_agreement01)
    TextView tvAgreement01;
    @BindView(R.id.tv_agreement02)
    TextView tvAgreement02;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Created in initView, started only after a code request succeeds, and cancelled and dropped
     * in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * True while the countdown is running; read only by the get-code handler to refuse repeat
     * requests.
     */
    private boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData(Bundle bundle) {
        tvTile.setText("注册");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //为“用户注册协议”添加下划线
        tvAgreement02.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAgreement02.setOnClickListener(this);
        //获取验证码
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edtUserPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(RegisteActivity.this, "请先输入手机号");
                } else if (!StringUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.showToast(RegisteActivity.this, "手机号码格式不正确");
                } else {
                    AppUtils.dismissInput(RegisteActivity.this);
                    // A tap during the countdown only shows a notice and sends nothing.
                    if (codeSent) {
                        ToastUtils.showToast(RegisteActivity.this, "验证码已发送,请稍后再试");
                    } else {
                        ApiClient.getInstance(RegisteActivity.this)
                                .getPhoneCode(phone, "userReg", new CallbackSubscriber(new ResultCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object result) {
                                        ToastUtils.showToast(RegisteActivity.this, "验证码已发送" + "到手机");
                                        // CountDownTimer fires its first onTick right after start,
                                        // so the button text changes and codeSent turns true at
                                        // once.
                                        countDownTimer.start();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtils.showToast(RegisteActivity.this, message);
                                    }
                                }));
                    }
                }
            }
        });
        //注册
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = edtUserPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showToast(RegisteActivity.this, "请先输入手机号");
                } else if (!StringUtils.isChinaPhoneLegal(phone)) {
                    ToastUtils.showToast(RegisteActivity.this, "手机号码格式不正确");
                } else {
                    // Read only after the phone passes both checks; both values are trimmed, so
                    // input made only of spaces counts as empty.
                    String code = edtMsgCode.getText().toString().trim();
                    String newPwd = edtNewpwd.getText().toString().trim();
                    if (StringUtils.isEmpty(code) || StringUtils.isEmpty(newPwd)) {
                        ToastUtils.showToast(RegisteActivity.this, "请先输入完整");
                    } else if (newPwd.length() < 6 || newPwd.length() > 20) {
                        ToastUtils.showToast(RegisteActivity.this, "新密码长度6-20位");
                    } else if (!cbAgree.isChecked()) {
                        ToastUtils.showToast(RegisteActivity.this, "请先阅读用户协议");
                    } else {
                        ApiClient.getInstance(RegisteActivity.this).register(phone, code, newPwd,
                                new CallbackSubscriber(new ResultCallback<Entity_Login>() {
                                    @Override
                                    public void onSuccess(Entity_Login entity_login) {
                                        // Saved before bindDevice runs, because bindDevice reads
                                        // api_token, and on some devices token, back from
                                        // UserKeeper instead of taking them from the result.
                                        UserKeeper.setContent(RegisteActivity.this, "api_token", entity_login.getApi_token());
                                        UserKeeper.setContent(RegisteActivity.this, "token", (entity_login.getToken()));
                                        // The numeric id is joined with an empty string so it can
                                        // be stored as a string.
                                        UserKeeper.setContent(RegisteActivity.this, "id", entity_login.getId() + "");
                                        UserKeeper.setContent(RegisteActivity.this, "name", entity_login.getName());
                                        UserKeeper.setContent(RegisteActivity.this, "phone", entity_login.getPhone());
                                        // The password itself is never kept; any one saved before is blanked.
                                        UserKeeper.setContent(RegisteActivity.this, "userPwd", "");
                                        // Only 2 maps to 女; every other value, including 0 or 1,
                                        // is stored as 男.
                                        if (entity_login.getSex() == 2) {
                                            UserKeeper.setContent(RegisteActivity.this, "sex", "女");
                                        } else {
                                            UserKeeper.setContent(RegisteActivity.this, "sex", "男");
                                        }
                                        LogUtils.e("api_token", "api_token and token saved");
                                        ToastUtils.showToast(RegisteActivity.this, "注册成功");
                                        bindDevice();
                                        // Hands the returned token to RongIMLoginBroadcast as the
                                        // "token" extra.
                                        sendBroadcast(new Intent(RegisteActivity.this, RongIMLoginBroadcast.class).putExtra("token", entity_login.getToken()));
                                        // goToMain finishes this activity, so pressing back from
                                        // the main screen does not return to registration.
                                        goToMain();
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        ToastUtils.showToast(RegisteActivity.this, message);
                                    }
                                }));
                    }
                }
            }
        });
    }

    /**
     * 注册成功跳转主页面
     */
    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reports this device to the server for push. By default it sends the Getui client id with
     * type "getui". When the manufacturer name, lower-cased, contains "xiaomi", it sends the saved
     * token with type "rongyun" instead. Both the success and error results are ignored.
     */
    public void bindDevice() {
        String api_token = UserKeeper.getContent(this, "api_token");
        String device = PushManager.getInstance().getClientid(RegisteActivity.this);
        String pushType = "getui";
        if (Build.MANUFACTURER.toLowerCase().contains("xiaomi")) {
            device = UserKeeper.getContent(RegisteActivity.this, "token");
            pushType = "rongyun";
        }
        LogUtils.e("DeviceLogin()", "pushType=" + pushType);
        ApiClient.getInstance(this).updateDeviceInfo(api_token, "android", device, "7618", pushType, new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onError(int code, String message) {

            }
        }));
    }

    @Override
    protected void initView() {
        // A 60-second countdown that ticks once per second.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        String phone = UserKeeper.getContent(RegisteActivity.this, "phone");
        // The agreement box starts checked when a phone number is already stored, and unchecked
        // otherwise.
        if (!StringUtils.isEmpty(phone)) {
            cbAgree.setChecked(true);
        } else {
            cbAgree.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_agreement02:
                intent = new Intent(this, HelpActivity.class);
                // The agreement page is the server base URL plus a fixed path, opened in
                // HelpActivity with its own title.
                String url = ApiClient.getBaseUrl() + "mp/#/tool/protocol";
                intent.putExtra("title", "用户注册服务协议");
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取验证码定时器
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetMsgCode.setText("获取验证码");
            // Clearing the flag lets the next tap request a new code.
            codeSent = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59500 ms remaining shows as "重新获取(59)".
            tvGetMsgCode.setText("重新获取(" + (millisUntilFinished / 1000L) + ")");
            codeSent = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep writing to tvGetMsgCode after
        // the activity is gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
