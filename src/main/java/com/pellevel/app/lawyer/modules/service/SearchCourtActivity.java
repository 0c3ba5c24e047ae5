/*
 * Shows a screen with a title, a back button and two preset filter labels, built on BaseActivity's
 * layout and setup hooks.
 */
package com.pellevel.app.lawyer.modules.service;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.widget.ClearEditText;

public class SearchCourtActivity extends BaseActivity{
    /**
     * These fields are package-private because the binding class in this package assigns them
     * directly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.recylv)
    RecyclerView recylv;
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.tv_select01)
    TextView tvSelect01;
    @BindView(R.id.tv_select02)
    TextView tvSelect02;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;

    @Override
    protected int getLayoutId() {
        // Returns the same layout resource that ZhongCaiWeiActivity uses, so both screens bind the
        // same view ids.
        return R.layout.activity_zhongcaiwei;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title and both filter labels are fixed literals, and the back icon simply finishes
        // this activity.
        tvTile.setText("查询法院");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSelect01.setText("全国");
        tvSelect02.setText("法院等级");
    }

    @Override
    protected void initView() {

    }

}
