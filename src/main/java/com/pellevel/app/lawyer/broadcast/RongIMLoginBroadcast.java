/*
 * Starts the login service with the token string carried in the broadcast's token extra. If that
 * extra is missing, null is passed on.
 */
package com.pellevel.app.lawyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pellevel.app.lawyer.service.RongIMLoginService;

public class RongIMLoginBroadcast extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        RongIMLoginService.startLogin(context,intent.getStringExtra("token"));
    }
}
