/*
 * Receiving screen for WeChat callbacks. Each intent goes to the app's shared WeChat API object,
 * which calls back into this handler, and the screen closes without showing anything.
 */
package com.pellevel.app.lawyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pellevel.app.lawyer.BaseApplication;
import com.pellevel.app.lawyer.bus.RxBus;
import com.pellevel.app.lawyer.entity.Rxbus_WxCode;
import com.pellevel.app.lawyer.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls this screen with the answers to sign-in and share requests. A granted sign-in posts
 * its code on RxBus as Rxbus_WxCode (LoginActivity waits for it); a successful share posts the
 * String "success" (Fragment_Me waits for it). The screen closes right after.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest call when WeChat reuses an instance of
        // this screen that is already open.
        setIntent(intent);
        BaseApplication.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXEntryActivity", "type=" + resp.getType() + ",errCode=" + resp.errCode);
        // A cancelled or denied answer posts nothing, so a screen waiting on RxBus gets no event
        // in that case.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        if (resp instanceof SendAuth.Resp) {
            // Only the code is passed on; exchanging it for a login is left to the subscriber.
            RxBus.getDefault().post(new Rxbus_WxCode(((SendAuth.Resp) resp).code));
        } else if (resp instanceof SendMessageToWX.Resp) {
            RxBus.getDefault().post("success");
        }
    }
}
