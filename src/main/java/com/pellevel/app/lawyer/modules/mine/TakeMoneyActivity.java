/*
 * Lets the user withdraw account balance to a bank card. The balance label and the take-all button
 * both read the value stored under "restMoney". A successful withdrawal writes the server's new
 * "amount" back to that key and to the label. The card id sent on submit comes from the default
 * card returned by getBankCards, or from the card returned by BankCardSelectActivity. It stays 0
 * until one of these arrives, and submit refuses while it is 0. A text watcher caps the amount
 * field at 10000, and submit requires at least 100.
 */
package com.pellevel.app.lawyer.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellevel.app.lawyer.R;
import com.pellevel.app.lawyer.entity.Entity_BankCard;
import com.pellevel.app.lawyer.modules.base.BaseActivity;
import com.pellevel.app.lawyer.net.ApiClient;
import com.pellevel.app.lawyer.callback.ResultCallback;
import com.pellevel.app.lawyer.net.request.CallbackSubscriber;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.StringUtils;
import com.pellevel.app.lawyer.utils.ToastUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取账号余额提现
 */

public class TakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.tv_takehistory)
    TextView tvTakehistory;// 提现记录

    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;// 银行卡logo
    @BindView(R.id.tv_name)
    TextView tvName;// 银行名称
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;// 选择银行卡
    @BindView(R.id.edt_takecount)
    EditText edtTakecount;// 输入提现金额
    @BindView(R.id.tv_cantakecount)
    TextView tvCantakecount; // 可以提现的金额
    @BindView(R.id.tv_takeall)
    TextView tvTakeall;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_date)
    TextView tvCardNumber;// 银行卡号
    /**
     * Card id sent with the withdrawal. It is 0 until a default card loads or a card is picked,
     * and submit treats any value of 0 or less as no card.
     */
    private int bankCardId;
    /**
     * Request code for the card picker. onActivityResult applies a reply only when it carries this
     * code together with bankCardResultCode.
     */
    private final int bankCardRequestCode = 1; // 银行卡选择
    /**
     * Result code the picker must return for its "bankcard" extra to be applied.
     */
    private final int bankCardResultCode = 2;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_takemoney;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("提现");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlBankcard.setOnClickListener(this);
        tvTakehistory.setOnClickListener(this);
        tvTakeall.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The starting balance comes from the stored value, not from a server call, and only a
        // successful withdrawal updates it.
        String restMoney = UserKeeper.getContent(this, "restMoney");
        tvCantakecount.setText(restMoney);//总提现金额

        edtTakecount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped because parseFloat("") throws, and so is a field that
                // is no number yet, such as "." alone. Typing 12000 resets the field to "10000".
                // That reset fires this watcher again, and it stops there because 10000 is not >
                // 10000.
                if (!s.toString().isEmpty()) {
                    try {
                        float money = Float.parseFloat(s.toString());
                        if (money > 10000) {
                            edtTakecount.setText("10000");
                        }
                    } catch (NumberFormatException e) {
                        // submit asks for an amount
                    }

                }

            }
        });
    }

    @Override
    protected void initView() {
        String token = UserKeeper.getContent(this, "api_token");
        // Loads the user's cards with the stored token so the default one can be preselected. An
        // error is ignored, which leaves the card views empty and bankCardId at 0.
        ApiClient.getInstance(this).getBankCards(token, new CallbackSubscriber<>(new ResultCallback<List<Entity_BankCard>>() {
            @Override
            public void onSuccess(List<Entity_BankCard> bankCards) {
                handleBankCards(bankCards);
            }

            public void handleBankCards(List<Entity_BankCard> bankCards) {
                if (bankCards.size() == 0) {
                    return;
                }
                // Every card whose isDefault is "1" overwrites the fields, so with two default
                // cards the later one in the list wins. With no default card, nothing is shown.
                for (int i = 0; i < bankCards.size(); i++) {
                    Entity_BankCard bankCard = bankCards.get(i);
                    if ("1".equals(bankCard.getIsDefault())) {
                        tvName.setText(bankCard.getBankName());
                        tvCardNumber.setText(bankCard.getBankCard());
                        bankCardId = bankCard.getBankCardId();
                        // Bank logos skip the disk cache and show icon_pay_wy until the image
                        // arrives.
                        Glide.with(TakeMoneyActivity.this).load(bankCard.getBankImage()).override(100, 100)
                                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_pay_wy).into(ivPic);
                    }
                }

            }

            @Override
            public void onError(int errcode, String errMsg) {
            }
        }));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bankcard://选择银行
                Intent intent = new Intent(this, BankCardSelectActivity.class);
                // The picker's answer returns through onActivityResult with this request code.
                startActivityForResult(intent, bankCardRequestCode);
                break;
            case R.id.tv_takehistory://提现记录
                Intent historyIntent = new Intent(this, TakeMoneyHistoryActivity.class);
                // "rest" makes the history screen load getWithdrawLog rather than
                // getPromotionRecords.
                historyIntent.putExtra("takeType", "rest");
                startActivity(historyIntent);
                break;
            case R.id.tv_submit://提交
                // Checks run in this order: empty text, no card, not a number, below 100. For
                // example, "50" with a card chosen fails the last check, while "100" passes it.
                String total = edtTakecount.getText().toString();
                if (StringUtils.isEmpty(total)) {
                    ToastUtils.showToast(this, "请输入金额");
                    return;
                }
                int bankcardId = this.bankCardId;
                if (bankcardId <= 0) {
                    ToastUtils.showToast(this, "请选择银行");
                    return;
                }
                float takeCount;
                try {
                    takeCount = Float.parseFloat(edtTakecount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(this, "请输入金额");
                    return;
                }
                if (takeCount < 100) {
                    ToastUtils.showToast(this, "提现金额必须大于100元");
                    return;
                }
                String token = UserKeeper.getContent(this, "api_token");

                // Sends the token, the card id and the parsed float, so "150.5" is sent as 150.5.
                ApiClient.getInstance(this).withdrawFunds(token, bankcardId, takeCount, new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ToastUtils.showToast(TakeMoneyActivity.this, "提现成功");
                        try {
                            JSONObject result = new JSONObject(object.toString());
                            String amount = result.getString("amount");
                            UserKeeper.setContent(TakeMoneyActivity.this, "restMoney", amount);
                            tvCantakecount.setText(amount);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int errcode, String errMsg) {
                        // The error code and message are logged run together, and the field and
                        // balance are left unchanged.
                        LogUtils.e("getMoneyToBankcard>>>>>>>>>>", errcode + errMsg);
                        ToastUtils.showToast(TakeMoneyActivity.this, "提现失败");
                    }
                }));

                break;
            case R.id.tv_takeall://全部提现
                // Copies the stored balance into the field. The text watcher then cuts any value
                // above 10000 down to "10000".
                String restMoney = UserKeeper.getContent(this, "restMoney");
                edtTakecount.setText(restMoney);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice gives null data and is ignored, so the previous card
        // stays selected.
        if (data != null) {
            if (requestCode == bankCardRequestCode && resultCode == bankCardResultCode) {
                // The picked card replaces any loaded default, including the id that submit sends.
                Entity_BankCard bankCard = data.getParcelableExtra("bankcard");
                bankCardId = bankCard.getBankCardId();
                tvName.setText(bankCard.getBankName());
                tvCardNumber.setText(bankCard.getBankCard());
                Glide.with(this).load(bankCard.getBankImage()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_pay_wy).into(ivPic);
            }
        }
    }
}
