/*
 * Shows a toast when a received broadcast finds neither a mobile nor a Wi-Fi connection. It stays
 * silent if either one is connected.
 */
package com.pellevel.app.lawyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellevel.app.lawyer.utils.ToastUtils;

public class CheckNetBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备可能不支持某种网络类型,此时返回null
        if ((mobile == null || !mobile.isConnected()) && (wifi == null || !wifi.isConnected())) {
            ToastUtils.showToast(context, "暂无网络连接,请检查网络");
        }
    }
}
