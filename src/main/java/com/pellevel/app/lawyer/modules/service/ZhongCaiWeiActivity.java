/*
 * Sets up a screen with a fixed title, a back button that closes it and two preset filter labels,
 * using BaseActivity's layout and setup hooks.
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

public class ZhongCaiWeiActivity extends BaseActivity{
    /**
     * These fields are package-private so ZhongCaiWeiActivity_ViewBinding can assign them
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
        return R.layout.activity_zhongcaiwei;
    }

    /**
     * Sets the title and both filter labels from literals and wires the back icon to finish.
     * recylv, edtSearch, ivSetting and llFloat are bound but not touched here.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("仲裁委");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSelect01.setText("全国");
        tvSelect02.setText("仲裁类型");
    }

    @Override
    protected void initView() {

    }

}
