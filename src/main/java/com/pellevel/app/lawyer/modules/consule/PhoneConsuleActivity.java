/*
 * Runs a phone-consultation form screen with a title bar, question-type labels, six checkboxes,
 * money and phone inputs and a submit view, all bound by id through
 * PhoneConsuleActivity_ViewBinding. initData sets the title and makes the back arrow close the
 * screen. initView registers the activity itself as the click listener for the question-type
 * views, the submit view and all six checkboxes. onClick makes the six checkboxes act as one group
 * where at most one is checked, by clearing the other five whenever one is clicked.
 */
package com.pellevel.app.lawyer.modules.consule;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.modules.base.BaseActivity;

public class PhoneConsuleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_tile)
    TextView tvTile;

    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.tv_quetype)
    TextView tvQuetype;

    @BindView(R.id.tv_quetypesel)
    TextView tvQuetypesel;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.tv_text02)
    TextView tvText02;


    @BindView(R.id.cb_item01)
    CheckBox cbItem01;

    @BindView(R.id.cb_item02)
    CheckBox cbItem02;

    @BindView(R.id.cb_item03)
    CheckBox cbItem03;

    @BindView(R.id.ll_cb_01)
    LinearLayout llCb01;

    @BindView(R.id.cb_item04)
    CheckBox cbItem04;

    @BindView(R.id.cb_item05)
    CheckBox cbItem05;

    @BindView(R.id.cb_item06)
    CheckBox cbItem06;

    @BindView(R.id.ll_cb_02)
    LinearLayout llCb02;

    @BindView(R.id.tv_text04)
    TextView tvText04;

    @BindView(R.id.edt_money)
    EditText edtMoney;

    @BindView(R.id.tv_text05)
    TextView tvText05;

    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phoneconsule;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置标题
        tvTile.setText("电话咨询");
        // The back arrow finishes the activity without setting a result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Passing this sends each click to onClick below, which picks the action by view id.
        tvQuetype.setOnClickListener(this);
        tvQuetypesel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // All six boxes must be registered here; a box left out would not clear the others when
        // clicked, and could stay checked alongside them.
        cbItem01.setOnClickListener(this);
        cbItem02.setOnClickListener(this);
        cbItem03.setOnClickListener(this);
        cbItem04.setOnClickListener(this);
        cbItem05.setOnClickListener(this);
        cbItem06.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Ids with no case in the switch fall through and nothing happens.
        switch (view.getId()) {


            // CompoundButton toggles its own state before onClick runs, so the clicked box already
            // has its new state and only the others are cleared. For example, with cb_item03
            // checked, tapping cb_item01 leaves cb_item01 checked and cb_item03 cleared. Tapping
            // the box that is already checked unchecks it, so zero boxes checked is also possible.
            case R.id.cb_item01:
                uncheck(cbItem02);
                uncheck(cbItem03);
                uncheck(cbItem04);
                uncheck(cbItem05);
                uncheck(cbItem06);
                break;
            case R.id.cb_item02:
                uncheck(cbItem01);
                uncheck(cbItem03);
                uncheck(cbItem04);
                uncheck(cbItem05);
                uncheck(cbItem06);
                break;
            case R.id.cb_item03:
                uncheck(cbItem01);
                uncheck(cbItem02);
                uncheck(cbItem04);
                uncheck(cbItem05);
                uncheck(cbItem06);
                break;
            case R.id.cb_item04:
                uncheck(cbItem01);
                uncheck(cbItem02);
                uncheck(cbItem03);
                uncheck(cbItem05);
                uncheck(cbItem06);
                break;
            case R.id.cb_item05:
                uncheck(cbItem01);
                uncheck(cbItem02);
                uncheck(cbItem03);
                uncheck(cbItem04);
                uncheck(cbItem06);
                break;
            case R.id.cb_item06:
                uncheck(cbItem01);
                uncheck(cbItem02);
                uncheck(cbItem03);
                uncheck(cbItem04);
                uncheck(cbItem05);
                break;


        }

    }

    /**
     * Clears the box only if it is checked. setChecked does not call the OnClickListener, so
     * clearing a box here never re-enters onClick.
     */
    private void uncheck(CheckBox cbItem) {
        if (cbItem.isChecked()) {
            cbItem.setChecked(false);
        }
    }
}
