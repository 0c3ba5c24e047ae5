/*
 * Collects a complaint or suggestion text and a phone number and posts them to the server.
 * initData sets the title and makes the back icon close the screen. initView wires the submit
 * button, which checks both inputs and then calls ApiClient with the stored api_token. On success
 * the screen closes; on failure it shows the server's message and keeps the inputs.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 投诉建议
 */

public class SuggestActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from activity_suggest. Only the back icon, title, both inputs and
     * the submit button are used below.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.ll01)
    LinearLayout ll01;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll02)
    LinearLayout ll02;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initData(Bundle saveInstance) {
        tvTile.setText("投诉建议");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one toast: empty content, then empty phone, then a phone that fails
                // isChinaPhoneLegal. For example, filled content with phone "123" reaches the
                // third check.
                if (StringUtils.isEmpty(edtContent.getText().toString())) {
                    ToastUtils.showToast(SuggestActivity.this, "请填写内容");
                } else if (StringUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtils.showToast(SuggestActivity.this, "请填写手机号码");
                } else if (!StringUtils.isChinaPhoneLegal(edtPhone.getText().toString())) {
                    ToastUtils.showToast(SuggestActivity.this, "手机号码不正确");
                } else {
                    // The token is read from UserKeeper under api_token at tap time, and both
                    // fields are read again here, so the text as it stands at the tap is what gets
                    // sent.
                    ApiClient.getInstance(SuggestActivity.this).submitSuggestion(UserKeeper.getContent(SuggestActivity.this, "api_token"),
                            edtContent.getText().toString(),
                            edtPhone.getText().toString(), new CallbackSubscriber(new ResultCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    ToastUtils.showToast(SuggestActivity.this, "提交成功");
                                    finish();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    ToastUtils.showToast(SuggestActivity.this, msg);
                                }
                            }));

                }
            }
        });
    }
}
