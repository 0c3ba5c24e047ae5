/*
 * First step of changing the bound phone: shows the stored number after StringUtils.getStarString,
 * requests an SMS code for that number, and checks the typed code before opening
 * ChangePhoneBindActivity02. ChangePhoneBindActivity01_ViewBinding fills the view fields. A
 * 60-second CodeCountDownTimer and the codeSent flag it toggles are the shared state that blocks
 * repeat code requests while the countdown runs. onDestroy cancels the timer so its callbacks stop
 * touching the views.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.AppUtils;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

/**
 * 更改绑定手机(1)
 */
public class ChangePhoneBindActivity01 extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_bindphone)
    TextView tvBindphone;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.edt_msgcode)
    EditText edtMsgcode;
    @BindView(R.id.tv_get_msg_code)
    TextView tvGetMsgCode;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in initData with a 60000 ms span and a 1000 ms step; it is started only after the
     * server accepts a code request.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * True from the first countdown tick until onFinish; while it is true, a tap on tvGetMsgCode
     * shows a toast instead of requesting another code.
     */
    private boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changebindphone;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("更换绑定手机");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        codeTimer = new CodeCountDownTimer(60000, 1000);
        String userPhone = UserKeeper.getContent(this, "phone");

        // The stored phone is passed to getStarString with bounds 3 and 7, and only that result is
        // put on screen here, not the raw value.
        String userStarString = StringUtils.getStarString(userPhone, 3, 7);
        tvBindphone.setText("当前绑定手机:" + userStarString);
    }

    @Override
    protected void initView() {
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to the currently stored phone, read again on each tap, not to
                // anything typed on this screen.
                final String userPhone = UserKeeper.getContent(ChangePhoneBindActivity01.this, "phone");
                // 隐藏软键盘
                AppUtils.dismissInput(ChangePhoneBindActivity01.this);

                if (codeSent) {
                    ToastUtils.showToast(ChangePhoneBindActivity01.this, "验证码已发送,请稍后再试");
                } else {

                    // "userChangePhone" is passed with the phone; the timer starts only in
                    // onSuccess, so a failed request leaves the button usable at once.
                    ApiClient.getInstance(ChangePhoneBindActivity01.this).getPhoneCode(userPhone, "userChangePhone", new CallbackSubscriber<>(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object object) {
                            ToastUtils.showToast(ChangePhoneBindActivity01.this, "验证码已发送到手机");
                            codeTimer.start();
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtils.e("bindphone>>>>>>>>>>>>>", code + message);
                            ToastUtils.showToast(ChangePhoneBindActivity01.this, message);
                        }
                    }));
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isEmpty(edtMsgcode.getText().toString())) {
                    ToastUtils.showToast(ChangePhoneBindActivity01.this, "请先输入验证码");
                } else {
                    String userToken = UserKeeper.getContent(ChangePhoneBindActivity01.this, "api_token");
                    // The typed code is sent untrimmed with the user's api_token. On success step
                    // two opens while this activity stays on the back stack, since it does not
                    // call finish.
                    ApiClient.getInstance(ChangePhoneBindActivity01.this).checkChangePhone(userToken, edtMsgcode.getText().toString(), new CallbackSubscriber<>(new ResultCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            ToastUtils.showToast(ChangePhoneBindActivity01.this, "验证码正确");
                            Intent intent = new Intent(ChangePhoneBindActivity01.this, ChangePhoneBindActivity02.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showToast(ChangePhoneBindActivity01.this, message);
                        }
                    }));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending onTick and onFinish calls, which would otherwise keep updating
        // tvGetMsgCode after the activity is gone.
        codeTimer.cancel();
    }

    /**
     * Non-static inner class, so its callbacks can write the activity's tvGetMsgCode and codeSent
     * directly.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button label and clears codeSent so another code can be requested.
            tvGetMsgCode.setText("获取验证码");
            codeSent = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining millis into whole seconds: 59500 / 1000 = 59
            // gives "重新获取(59)". codeSent is set again on every tick.
            tvGetMsgCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            codeSent = true;
        }
    }


}
