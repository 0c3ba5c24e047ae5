/*
 * Second step of changing the bound phone: the user types a new number, requests an SMS code for
 * it, and submits the number and code to bindPhone. On success the new number is written back
 * under the "phone" key that step one reads, and SettingActivity opens. As in step one, a
 * 60-second CodeCountDownTimer flips the shared codeSent flag to block repeat requests while it
 * runs, and onDestroy cancels it. ChangePhoneBindActivity02_ViewBinding fills the view fields.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.content.Intent;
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
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.pellevel.app.lawyer.widget.ClearEditText;

/**
 * 更改绑定手机(2)
 */
public class ChangePhoneBindActivity02 extends BaseActivity {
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
    /**
     * Built in initView here, unlike step one. onDestroy calls cancel on it, so it must exist by
     * then.
     */
    private CodeCountDownTimer codeTimer;
    /**
     * Set by each countdown tick and cleared by onFinish; it gates only the code request, not
     * submission.
     */
    private boolean codeSent = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changebindphone02;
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

    }

    @Override
    protected void initView() {
        codeTimer = new CodeCountDownTimer(60000, 1000);
        tvGetMsgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is trimmed, so surrounding spaces are neither checked nor sent.
                final String userPhone = edtUserPhone.getText().toString().trim();

                // This empty check runs before the keyboard is hidden and before codeSent is read,
                // so an empty field only shows a toast.
                if (StringUtils.isEmpty(userPhone)) {
                    ToastUtils.showToast(ChangePhoneBindActivity02.this, "请先输入手机号");
                } else {

                    // 隐藏软键盘
                    AppUtils.dismissInput(ChangePhoneBindActivity02.this);

                    if (codeSent) {
                        ToastUtils.showToast(ChangePhoneBindActivity02.this, "验证码已发送,请稍后再试");
                    } else {

                        // Unlike step one, the code is requested for the newly typed number with
                        // "userBindPhone"; the countdown starts only after a successful response.
                        ApiClient.getInstance(ChangePhoneBindActivity02.this).getPhoneCode(userPhone, "userBindPhone", new CallbackSubscriber<>(new ResultCallback<Object>() {
                            @Override
                            public void onSuccess(Object object) {
                                ToastUtils.showToast(ChangePhoneBindActivity02.this, "验证码已发送到手机");
                                codeTimer.start();
                            }

                            @Override
                            public void onError(int code, String message) {
                                LogUtils.e("bindphone>>>>>>>>>>>>>", code + message);
                                ToastUtils.showToast(ChangePhoneBindActivity02.this, message);
                            }
                        }));
                    }
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read again on submit, so editing it after requesting a code sends
                // the edited value.
                final String userPhone = edtUserPhone.getText().toString().trim();

                if (StringUtils.isEmpty(userPhone)) {
                    ToastUtils.showToast(ChangePhoneBindActivity02.this, "请先输入手机号");
                } else {
                    final String msgCode = edtMsgCode.getText().toString().trim();
                    if (StringUtils.isEmpty(msgCode)) {
                        ToastUtils.showToast(ChangePhoneBindActivity02.this, "请先输入验证码");
                    } else {
                        final String userToken = UserKeeper.getContent(ChangePhoneBindActivity02.this, "api_token");
                        // Only a non-empty number and code reach bindPhone; the other arguments
                        // are fixed as written.
                        ApiClient.getInstance(ChangePhoneBindActivity02.this).bindPhone(userToken, 0, userPhone, msgCode, null, new CallbackSubscriber<>(new ResultCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                ToastUtils.showToast(ChangePhoneBindActivity02.this, "绑定手机成功");
                                // Saving the new number under "phone" means step one shows it and
                                // requests codes for it next time.
                                UserKeeper.setContent(ChangePhoneBindActivity02.this, "phone", userPhone);
                                // SettingActivity is started without finish or intent flags, so
                                // both step activities stay below it on the stack.
                                Intent intent = new Intent(ChangePhoneBindActivity02.this, SettingActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onError(int code, String message) {
                                LogUtils.e("bindphone>>>>>>>>>>>>>", code + message);
                                ToastUtils.showToast(ChangePhoneBindActivity02.this, message);
                            }
                        }));
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending callbacks so the timer no longer writes to tvGetMsgCode after destruction.
        codeTimer.cancel();
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables requesting a code.
            tvGetMsgCode.setText("获取验证码");
            codeSent = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Same arithmetic as step one: 30000 ms left shows "重新获取(30)".
            tvGetMsgCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            codeSent = true;
        }
    }

}
