/*
 * Form for adding a bank card with the holder name, card number and bank name. initData wires the
 * back and submit buttons. addBankCard checks the three trimmed fields in order, stops at the
 * first empty one with a prompt, and then sends them with the stored API token. On success the
 * returned card is broadcast, a toast is shown and the page closes. On failure the server's
 * message is shown and the form stays open.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;

/**
 * 添加银行卡
 */
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_cardnum)
    EditText edtCardnum;
    @BindView(R.id.edt_bankname)
    EditText edtBankname;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("添加银行卡");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBankCard();
            }
        });
    }

    /**
     * Nothing to set up after initData, because the form loads no data.
     */
    @Override
    protected void initView() {
    }

    private void addBankCard() {
        // All three inputs are trimmed, so text made only of spaces counts as empty and is
        // rejected below.
        String userName = edtUsername.getText().toString().trim();
        String cardNum = edtCardnum.getText().toString().trim();
        String bankName = edtBankname.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, "请输入持卡人姓名");
            return;
        }
        if (StringUtils.isEmpty(cardNum)) {
            ToastUtils.showToast(this, "请输入银行卡号");
            return;
        }
        if (StringUtils.isEmpty(bankName)) {
            ToastUtils.showToast(this, "请输入开户银行");
            return;
        }
        // The token is read from saved user data when submitting, not when the page opens.
        String api_token = UserKeeper.getContent(this, "api_token");
        // The argument order differs from the form's order: card number, bank, holder name, then
        // the token.
        ApiClient.getInstance(this).addBankCard(cardNum, bankName, userName, api_token, new CallbackSubscriber<>(new ResultCallback<Entity_BankCard>() {
            @Override
            public void onSuccess(Entity_BankCard bankCard) {
                // BankCardActivity and BankCardSelectActivity append the posted card to their
                // lists, so they show it without reloading.
                RxBus.getDefault().post(bankCard);
                ToastUtils.showToast(AddBankCardActivity.this, "添加成功");
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // The form keeps its input, so the user can correct it and submit again.
                ToastUtils.showToast(AddBankCardActivity.this, msg);
            }
        }));
    }
}
