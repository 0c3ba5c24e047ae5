/*
 * Shows the refusal of a promoter application, with a back arrow and a button to apply again. The
 * button opens ApplyForPromotionActivity and closes this screen, so going back from the form skips
 * the refusal. initView has nothing to do, because all wiring happens in initData.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

/**
 * Tells the user the promoter application was refused. The button opens the application form
 * again and closes this screen.
 */
public class MyApplyIsWrongActivity extends BaseActivity {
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
        return R.layout.activity_applyiswrong;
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
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is started before finish(), and the refusal screen does not stay behind
                // it in the back stack.
                startActivity(new Intent(MyApplyIsWrongActivity.this, ApplyForPromotionActivity.class));
                finish();
            }
        });
    }

    /**
     * Left empty: this screen has no data to load and no listeners beyond those set in initData.
     */
    @Override
    protected void initView() {

    }
}
