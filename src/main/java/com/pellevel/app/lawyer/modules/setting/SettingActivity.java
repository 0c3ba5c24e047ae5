/*
 * Settings screen: four rows open the change-password screen, the first step of changing the bound
 * phone, or the feedback screen, or log the user out. Logging out sends the stored api_token to
 * the server. Whatever the answer, it then wipes the stored session values, disconnects the chat
 * client and returns to the main screen. The four rows share one click handler that picks the
 * action by view id. The back arrow has its own listener that only closes this screen.
 */
package com.pellevel.app.lawyer.modules.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.MainActivity;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.modules.mine.SuggestActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

import io.rong.imkit.RongIM;

/**
 * 设置: change password, change the bound phone, feedback and log out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_changepwd)
    TextView tvChangePwd;
    @BindView(R.id.tv_changephone)
    TextView tvChangePhone;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("设置");
        // The back arrow sets no result, so the screen below is simply shown again.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tvChangePwd.setOnClickListener(this);
        tvChangePhone.setOnClickListener(this);
        tvSuggest.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id and ignores any other id, so a new row needs both
        // its listener in initView and a case here.
        switch (v.getId()) {
            case R.id.tv_changepwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.tv_changephone:
                startActivity(new Intent(this, ChangePhoneBindActivity01.class));
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.tv_logout:
                logout();
                break;
        }
    }

    /**
     * Tells the server (api/client/logout, reached through ApiClient.logout), then clears the stored
     * login the way a 299 answer does and goes back to the main screen. A failed request still
     * ends the session on this device.
     */
    private void logout() {
        // Read before the request so the server is told which session to end; clearLogin blanks it
        // only after an answer arrives.
        String token = UserKeeper.getContent(this, "api_token");
        ApiClient.getInstance(this).logout(token, new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showToast(SettingActivity.this, "已退出登录");
                clearLogin();
            }

            @Override
            public void onError(int code, String message) {
                // An empty error message shows no toast, but the session is cleared either way.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showToast(SettingActivity.this, message);
                }
                clearLogin();
            }
        }));
    }

    /**
     * Resets the session values. Both tokens become empty and the counters "personalnum",
     * "ordernum" and "rongnum" go back to "0", so the next login starts from empty tokens and zero
     * counters.
     */
    private void clearLogin() {
        UserKeeper.setContent(this, "api_token", "");
        UserKeeper.setContent(this, "token", "");
        UserKeeper.setContent(this, "personalnum", "0");
        UserKeeper.setContent(this, "ordernum", "0");
        UserKeeper.setContent(this, "rongnum", "0");
        // Disconnects the chat client as well, since the chat session was opened with this user's
        // own chat token.
        RongIM.getInstance().logout();
        // Brings the main screen that is already open back to the front, closing the screens
        // above it.
        Intent intent = new Intent(this, MainActivity.class);
        // With SINGLE_TOP, the MainActivity instance that is already running receives the intent
        // through onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
