/*
 * Binds a phone number to the logged-in account in two steps. Tapping the code button checks the
 * number, then requests an SMS code. On success it starts a 60-second MsgCodeTimer whose ticks set
 * codeSent and relabel the button, which blocks another request until the timer finishes. Tapping
 * submit checks that phone, code and password are filled, sends them with the stored api_token to
 * bindPhone, and on success stores the phone under "phone" in UserKeeper.
 */
package com.pellevel.app.lawyer.modules.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.edt_userPhone)
    ClearEditText edtUserPhone;
    @BindView(R.id.edt_msgcode)
    ClearEditText edtMsgCode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.edt_phone_pwd)
    ClearEditText edtPhonePwd;

    /**
     * Created once in initView and reused; start() is called again after each later successful
     * send.
     */
    private MsgCodeTimer countDownTimer;
    /**
     * Becomes true on the timer's first tick and false in onFinish, so it stays false until a send
     * has succeeded.
     */
    private boolean codeSent = false;//是否已发送验证码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("绑定手机号");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
        // second before onFinish resets it.
        countDownTimer = new MsgCodeTimer(60000, 1000);
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: empty, then format by isChinaPhoneLegal. Only a valid
                // number reaches the keyboard dismissal and the codeSent check.
                String phoneStr = edtUserPhone.getText().toString().trim();
                if (StringUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请先输入手机号");
                } else if (!StringUtils.isChinaPhoneLegal(phoneStr)) {
                    ToastUtils.showToast(BindPhoneActivity.this, "手机号码格式不正确");
                } else {
                    AppUtils.dismissInput(BindPhoneActivity.this);
                    if (codeSent) {
                        ToastUtils.showToast(BindPhoneActivity.this, "验证码已发送,请稍后再试");
                    } else {
                        // The verification code is requested through getPhoneCode with the
                        // "userBindPhone" type.
                        ApiClient.getInstance(BindPhoneActivity.this).getPhoneCode(phoneStr, "userBindPhone", new CallbackSubscriber(new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object data1) {
                                ToastUtils.showToast(BindPhoneActivity.this, "验证码已发送到手机");
                                // The countdown starts only after the server accepts the request;
                                // after an error the button can be used again at once.
                                countDownTimer.start();
                            }

                            @Override
                            public void onError(int status, String message) {
                                LogUtils.e("bindphone>>>>>>>>>>>>>", status + message);
                                ToastUtils.showToast(BindPhoneActivity.this, message);
                            }
                        }));
                    }
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneStr = edtUserPhone.getText().toString().trim();
                String msgCode = edtMsgCode.getText().toString().trim();
                String pwd = edtPhonePwd.getText().toString().trim();
                // Only emptiness is checked here. The first empty field, in the order phone, code,
                // password, is reported and nothing is sent.
                if (StringUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请先输入手机号");
                } else if (StringUtils.isEmpty(msgCode)) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请先输入验证码");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(BindPhoneActivity.this, "请先输入密码");
                } else {
                    String api_token = UserKeeper.getContent(BindPhoneActivity.this, "api_token");
                    // The token is read fresh from UserKeeper on each tap, and the second argument
                    // is the constant 1.
                    ApiClient.getInstance(BindPhoneActivity.this).bindPhone(api_token, 1, phoneStr, msgCode, pwd, new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.showToast(BindPhoneActivity.this, "绑定手机成功");
                            // The number is saved locally only after the server confirms the
                            // binding; the screen stays open afterwards.
                            UserKeeper.setContent(BindPhoneActivity.this, "phone", phoneStr);
                        }

                        @Override
                        public void onError(int status, String message) {
                            LogUtils.e("bindphone>>>>>>>>>>>>>", status + message);
                            ToastUtils.showToast(BindPhoneActivity.this, message);
                        }
                    }));
                }
            }
        });
    }

    class MsgCodeTimer extends CountDownTimer {
        public MsgCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows as 59.
            tvGetMsgCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            codeSent = true;
        }

        @Override
        public void onFinish() {
            tvGetMsgCode.setText("获取验证码");
            codeSent = false;
        }
    }
}
