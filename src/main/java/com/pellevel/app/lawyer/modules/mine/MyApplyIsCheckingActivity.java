/*
 * Shows the screen for a promoter application that is being reviewed. It sets the title and wires
 * both the back arrow and the submit text to finish the activity, so either returns to the
 * previous screen. It makes no network calls and keeps no state.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

public class MyApplyIsCheckingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyischecking;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("申请推广员");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Submit only closes the screen; this class sends no data.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {

    }
}
