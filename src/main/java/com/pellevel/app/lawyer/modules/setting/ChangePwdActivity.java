/*
 * Password change screen: on submit it checks that the new and confirmation fields are filled and
 * equal. It then sends the old, new and confirmation passwords with the user's api_token to
 * resetPassword and closes on success. All listeners are set in initData, and initView is empty.
 * ChangePwdActivity_ViewBinding supplies the views.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.os.Bundle;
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
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.edt_oldpwd)
    EditText edtOldpwd;
    @BindView(R.id.edt_newPwd)
    EditText edtNewPwd;
    @BindView(R.id.edt_ensurepwd)
    EditText edtEnsurePwd;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("修改密码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are taken untrimmed, so a trailing space makes the two new passwords
                // differ.
                String oldPwd = edtOldpwd.getText().toString();
                String newPwd = edtNewPwd.getText().toString();
                String ensurePwd = edtEnsurePwd.getText().toString();

                // Only the new and confirmation fields are checked for emptiness; oldPwd is sent
                // as typed, even when empty.
                if (StringUtils.isEmpty(newPwd) || StringUtils.isEmpty(ensurePwd)) {
                    ToastUtils.showToast(ChangePwdActivity.this, "请先输入完整");
                } else {
                    // equals is exact and case-sensitive: "abc" and "Abc" fail and show the
                    // mismatch toast without any request.
                    if (newPwd.equals(ensurePwd)) {
                        String userToken = UserKeeper.getContent(ChangePwdActivity.this, "api_token");

                        // ensurePwd is sent alongside newPwd, and both hold the same string at
                        // this point.
                        ApiClient.getInstance(ChangePwdActivity.this).resetPassword(userToken, oldPwd, newPwd, ensurePwd, new CallbackSubscriber<>(new ResultCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                ToastUtils.showToast(ChangePwdActivity.this, "修改密码成功");
                                // Closing on success returns to the previous screen; on error the
                                // screen stays open and shows the server message.
                                finish();
                            }

                            @Override
                            public void onError(int code, String message) {
                                ToastUtils.showToast(ChangePwdActivity.this, message);
                            }
                        }));
                    } else {
                        ToastUtils.showToast(ChangePwdActivity.this, "两次密码不一致");
                    }
                }
            }
        });
    }

    /**
     * Left empty because all wiring happens in initData.
     */
    @Override
    protected void initView() {

    }


}
