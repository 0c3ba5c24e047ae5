/*
 * Receives WeChat payment answers, combines them with the order details the paying screen saved
 * beforehand, and posts one RxBus_PayAbout to subscribers. Those values must be written to
 * UserKeeper before the payment starts, because they are read only here, when the answer comes
 * back.
 */
package com.pellevel.app.lawyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.entity.RxBus_PayAbout;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.pellevel.app.lawyer.utils.UserKeeper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this screen with the result of a payment. The result is posted on RxBus as
 * RxBus_PayAbout, built from what the paying screen stored in UserKeeper before it started the
 * payment ("orderType", "payType", "payInfo", "payTimeType", "moneyType"). The screen closes right
 * after.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXPayEntryActivity", "type=" + resp.getType() + ",errCode=" + resp.errCode);
        // Answers of any other type are logged and dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Unlike sign-in answers, a failed or cancelled payment is still posted, with paid
            // false, so the waiting screen always hears back.
            boolean paid = resp.errCode == BaseResp.ErrCode.ERR_OK;
            // A recharge is always paid on the spot; an order payment is "now" when it was started
            // right after creating the order and "later" when started from the order lists.
            boolean payNow = "charge".equals(UserKeeper.getContent(this, "moneyType"))
                    || "now".equals(UserKeeper.getContent(this, "payTimeType"));
            RxBus_PayAbout payAbout = new RxBus_PayAbout(payNow, paid, toInt(UserKeeper.getContent(this, "orderType")));
            payAbout.setPayType(UserKeeper.getContent(this, "payType"));
            payAbout.setPayInfo(UserKeeper.getContent(this, "payInfo"));
            RxBus.getDefault().post(payAbout);
        }
    }

    /**
     * A missing or non-numeric orderType becomes 0, because Integer.parseInt throws
     * NumberFormatException both for null and for text such as "abc".
     */
    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
