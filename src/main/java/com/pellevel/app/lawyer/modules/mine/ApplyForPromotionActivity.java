/*
 * Collects a name, an ID card number and a phone number for a promotion application, and submits
 * them through ApiClient.applyAgent together with the api_token stored in UserKeeper. initData
 * sets the title and wires the back arrow. initView wires the submit button, which checks the
 * three fields in order before sending the request. Either outcome ends this screen: success moves
 * on to MyApplyIsCheckingActivity, and failure shows a toast and closes.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

public class ApplyForPromotionActivity extends BaseActivity {

    /**
     * These view fields are assigned by ApplyForPromotionActivity_ViewBinding and set to null
     * again by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.edt_idcard)
    EditText edtIdcard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyforpro;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("申请推广员");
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
            public void onClick(View v) {
                // Fields are checked in the order name, ID card, phone, and only the first empty
                // one shows a toast. Nothing is sent until all three pass; for example, a filled
                // name with empty ID card and phone shows only the ID card prompt.
                if (StringUtils.isEmpty(edtName.getText().toString())) {
                    ToastUtils.showToast(ApplyForPromotionActivity.this,"\u8bf7\u586b\u5199\u771f\u5b9e\u59d3\u540d");
                } else if (StringUtils.isEmpty(edtIdcard.getText().toString())) {
                    ToastUtils.showToast(ApplyForPromotionActivity.this,"\u8bf7\u586b\u5199\u8eab\u4efd\u8bc1\u53f7");
                } else if (StringUtils.isEmpty(edtPhone.getText().toString())) {
                    ToastUtils.showToast(ApplyForPromotionActivity.this,"\u8bf7\u586b\u5199\u624b\u673a\u53f7");
                } else {
                    // The token is read when the button is tapped, not when the screen opens, so a
                    // token stored in between is the one sent.
                    String token = UserKeeper.getContent(ApplyForPromotionActivity.this, "api_token");
                    ApiClient.getInstance(ApplyForPromotionActivity.this).applyAgent(token, edtName.getText().toString(), edtIdcard.getText().toString(), edtPhone.getText().toString(), new CallbackSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // Finishing after starting the next screen takes the form off the back
                            // stack, so pressing back on the checking screen does not return here.
                            Intent intent = new Intent(ApplyForPromotionActivity.this, MyApplyIsCheckingActivity.class);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(int code, String message) {
                            LogUtils.e("onerror>>>>>>>>>>>>", code + message);
                            ToastUtils.showToast(ApplyForPromotionActivity.this,"\u7533\u8bf7\u63a8\u5e7f\u5458\u5931\u8d25");
                            // The form also closes on failure, so a retry means opening it again,
                            // and the typed values are lost.
                            finish();
                        }
                    }));
                }
            }
        });
    }
}
