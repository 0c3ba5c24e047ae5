/*
 * Runs the promotion withdrawal screen. It shows the balance that MyApplyActivity cached under
 * "amount", fetches the user's bank cards and shows the one marked default. The user can pick
 * another card through BankCardSelectActivity. The amount field is capped at 10000 while typing.
 * On submit the amount must parse and be at least 100; then the token, card id and amount go to
 * the server, and the "amount" in the reply replaces both the cached and the shown balance.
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

public class MyApplyTakeMoneyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tile)
    TextView tvTile;
    @BindView(R.id.tv_cantakecount)
    TextView tvCantakecount;
    @BindView(R.id.tv_takehistory)
    TextView tvTakehistory;
    /**
     * Shows the card number, although it is bound to the layout id tv_date.
     */
    @BindView(R.id.tv_date)
    TextView tvCardNumber;
    @BindView(R.id.tv_takeall)
    TextView tvTakeall;
    @BindView(R.id.edt_takecount)
    EditText edtTakecount;
    @BindView(R.id.tv_msg2)
    TextView tvMsg2;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_pic)
    RoundedImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_bankcard)
    RelativeLayout rlBankcard;

    /**
     * Both codes must match in onActivityResult. The picker has to finish with result code 2 and
     * put the card under the "bankcard" extra.
     */
    final private int bankCardRequestCode = 1;
    final private int bankCardResultCode = 2;

    /**
     * Set by the default card from the list or by the picker. It stays 0 if neither happens, and
     * submit sends whatever value it holds.
     */
    private int bankCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takemoney;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTile.setText("提现");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The second message line starts hidden, and this class never shows it again.
        tvMsg2.setVisibility(View.GONE);
        rlBankcard.setOnClickListener(this);
        tvTakehistory.setOnClickListener(this);
        tvTakeall.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        //从缓存获取amount,设置到可提现金额
        String amount = UserKeeper.getContent(this,"amount");
        tvCantakecount.setText(amount);

        edtTakecount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Entries above 10000 are replaced by "10000", so typing 12000 leaves 10000. The
                // setText fires this watcher again, and it then stops because 10000 is not above
                // the cap. A field that is no number yet, such as "." alone, is left as it is.
                try {
                    if (!s.toString().isEmpty() && Float.parseFloat(s.toString()) > 10000)
                        edtTakecount.setText("10000");
                } catch (NumberFormatException e) {
                    // submit asks for an amount
                }
            }
        });
    }


    @Override
    protected void initView() {
        String apiToken = UserKeeper.getContent(this,"api_token");
        // The list arrives asynchronously, and until then the card row shows the layout's
        // defaults.
        ApiClient.getInstance(this).getBankCards(apiToken, new CallbackSubscriber<>(new ResultCallback<List<Entity_BankCard>>() {
            @Override
            public void onSuccess(List<Entity_BankCard> result) {
                showBankCards(result);

            }

            // Scans the whole list and compares isDefault with the string "1", constant first, so
            // a null flag simply does not match. If several cards carry "1" the last one wins,
            // because each match overwrites the name, number, id and image.
            void showBankCards(List<Entity_BankCard> bankCardList) {
                //显示标记为默认的银行卡
                if (bankCardList.size() == 0) {
                    // An empty list leaves the card row and bankCardId unchanged.
                    return;
                }

                for (int i = 0; i < bankCardList.size(); i++) {
                    Entity_BankCard bankCard = bankCardList.get(i);
                    if ("1".equals(bankCard.getIsDefault())) {
                        tvName.setText(bankCard.getBankName());
                        tvCardNumber.setText(bankCard.getBankCard());
                        bankCardId = bankCard.getBankCardId();
                        // The placeholder icon shows while the bank logo loads, and the logo is
                        // never written to the disk cache.
                        Glide.with(MyApplyTakeMoneyActivity.this).load(bankCard.getBankImage()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_pay_wy).into(ivPic);

                    }

                }

            }

            // Errors are ignored, so a failed fetch looks the same as having no default card.
            @Override
            public void onError(int code, String msg) {

            }
        }));


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bankcard:
                Intent intentBankCard = new Intent(this,BankCardSelectActivity.class);
                // The chosen card comes back through onActivityResult.
                startActivityForResult(intentBankCard,bankCardRequestCode);
                break;
            case R.id.tv_takehistory://跳转提现记录
                Intent intent = new Intent(this, TakeMoneyHistoryActivity.class);
                intent.putExtra("takeType", "promotion");
                startActivity(intent);
                break;
            case R.id.tv_takeall://点击全部提现
                String amount = UserKeeper.getContent(this,"amount");
                // Setting the text fires the watcher, so a cached balance of 12500.5 appears as
                // 10000 while 800 appears unchanged.
                edtTakecount.setText(amount);
                break;
            case R.id.tv_submit://提交
                // Three checks run in order before any request: empty text, text that Float cannot
                // parse such as ".", and amounts below 100. For example, 99.5 is refused and 100
                // passes.
                if (StringUtils.isEmpty(edtTakecount.getText().toString())){
                    ToastUtils.showToast(this,"请输入金额");
                   return;
                }
                float amountToBank;
                try {
                    amountToBank = Float.parseFloat(edtTakecount.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(this,"请输入金额");
                    return;
                }
                //金额不能小于100
                if (amountToBank < 100) {
                    ToastUtils.showToast(this,"提现金额必须大于100元");
                    return;
                }
                String apiToken = UserKeeper.getContent(this,"api_token");

                // The raw callback types make the result a plain Object, and its toString is
                // parsed as JSON below.
                ApiClient.getInstance(this).withdrawMoney(apiToken, bankCardId, amountToBank, new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // The success toast shows before parsing, so it appears even when the
                        // reply lacks "amount". In that case the JSONException is only printed,
                        // and the cached and shown balance keep their old value.
                        ToastUtils.showToast(MyApplyTakeMoneyActivity.this,"提现成功");
                        try{
                            JSONObject jsonObject = new JSONObject(result.toString());
                            String amountStr = jsonObject.getString("amount");
                            UserKeeper.setContent(MyApplyTakeMoneyActivity.this,"amount",amountStr);
                            //更新界面
                            tvCantakecount.setText(amountStr);
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The code and message go only to the log; the user sees a general failure
                        // toast.
                        LogUtils.e("getMoneyToBankcard>>>>>>>>>>",code+msg);
                        ToastUtils.showToast(MyApplyTakeMoneyActivity.this,"提现失败");
                    }
                }));
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, as when the picker closes without setting a result, leaves the current
        // card unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == bankCardRequestCode && resultCode == bankCardResultCode) {
            // The card comes back as a Parcelable and replaces the id, name, number and logo, the
            // same fields that showBankCards fills.
            Entity_BankCard bankCard = data.getParcelableExtra("bankcard");
            bankCardId = bankCard.getBankCardId();
            tvName.setText(bankCard.getBankName());
            tvCardNumber.setText(bankCard.getBankCard());
            Glide.with(this).load(bankCard.getBankImage()).override(100, 100).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.icon_pay_wy).into(ivPic);
        }
    }
}
