/*
 * Runs a password reset screen where the user enters a phone number, requests an SMS code, then
 * submits that code with a new password. The code-button listener validates the number, then
 * either shows a wait message because a countdown is running or asks ApiClient for a code. A
 * successful request starts a 60-second CodeCountDownTimer, which rewrites the button label every
 * second and drives the shared codeSent flag that blocks repeat requests. The submit listener
 * validates again, sends the reset request, blanks a stored value on success and closes the
 * screen.
 */
package com.pellevel.app.lawyer.modules.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The layout id comes from getLayoutId, the timer is built in initView, and the click listeners
 * are wired in initData.
 */
public class ForgetPwdActivity extends BaseActivity {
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
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Set to true on every timer tick and back to false on finish; while it is true, the code
     * button shows a wait toast instead of calling the server.
     */
    private boolean codeSent = false;

    /**
     * Created in initView, started only by a successful code request, and cancelled then released
     * in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("忘记密码");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, so surrounding spaces do not make a valid number fail the
                // format check.
                String mobile = edtUserPhone.getText().toString().trim();


                // Emptiness is checked before format so the user gets the more specific prompt;
                // both branches return before any network call.
                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(ForgetPwdActivity.this, "请先输入手机号");
                    return;
                }
                else if (!StringUtils.isChinaPhoneLegal(mobile)) {
                    ToastUtils.showToast(ForgetPwdActivity.this, "手机号码格式不正确");
                    return;
                }


                // The soft keyboard is hidden before either the wait toast or the request.
                AppUtils.dismissInput(ForgetPwdActivity.this);

                if(codeSent){
                    ToastUtils.showToast(ForgetPwdActivity.this,"验证码已发送,请稍后再试");
                }else{
                    // Requests an SMS code for the number, passing userResetPwd as the second
                    // argument; the countdown starts only in onSuccess, so a failed request leaves
                    // the button free for another try.
                    ApiClient.getInstance(ForgetPwdActivity.this).getPhoneCode(mobile, "userResetPwd", new CallbackSubscriber(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtils.showToast(ForgetPwdActivity.this, "验证码已发送到手机");
                            countDownTimer.start();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // The server-supplied message is shown as is.
                            ToastUtils.showToast(ForgetPwdActivity.this, msg);
                        }
                    }));
                }


            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtUserPhone.getText().toString().trim();


                if (StringUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(ForgetPwdActivity.this, "请先输入手机号");
                    return;
                }
                else if (!StringUtils.isChinaPhoneLegal(mobile)) {
                    ToastUtils.showToast(ForgetPwdActivity.this, "手机号码格式不正确");
                    return;
                }


                // edtMsgCode supplies the SMS code and edtNewpwd supplies the new password.
                String code= edtMsgCode.getText().toString().trim();
                String pwd = edtNewpwd.getText().toString().trim();

                // Both fields are required, and the length rule below is checked only after this
                // test passes.
                if(StringUtils.isEmpty(code) || StringUtils.isEmpty(pwd)){
                    ToastUtils.showToast(ForgetPwdActivity.this,"请先输入完整");
                    return;
                }

                // The bounds are inclusive and the password is measured after trimming: 6 or 20
                // characters pass, while 5 or 21 fail.
                if (pwd.length() < 6 || pwd.length() > 20) {
                    ToastUtils.showToast(ForgetPwdActivity.this, "新密码长度6-20位");
                    return;
                }

                // The same trimmed password goes in two argument positions and the first argument
                // is fixed to client; the extra trim calls repeat earlier trims and change
                // nothing.
                ApiClient.getInstance(ForgetPwdActivity.this).forgetPassword("client", mobile.trim(), code.trim(), pwd.trim(), pwd.trim(), new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // On success the value kept under key userPwd is blanked before the screen
                        // closes, so it no longer holds whatever was stored there before.
                        UserKeeper.setContent(ForgetPwdActivity.this,"userPwd","");//清空
                        ToastUtils.showToast(ForgetPwdActivity.this, "重置密码成功");
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToast(ForgetPwdActivity.this, msg);
                    }
                }));
            }
        });
    }

    @Override
    protected void initView() {
        // A total of 60 000 ms with 1 000 ms steps gives about sixty label updates before
        // onFinish.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep writing to the button after
        // the screen is destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }



    /**
     * It is a non-static inner class, so its callbacks can reach the enclosing activity's button
     * and codeSent flag.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetMsgCode.setText("获取验证码");
            // Clearing the flag here is what allows code requests again.
            codeSent = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds the seconds down: 59 999 ms shows 59 and 1 500 ms shows 1.
            tvGetMsgCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            codeSent = true;
        }
    }
}
