// Stand-in for RongCloud's RongPushClient: there are no Huawei or Xiaomi push services here, so
// registering with them does nothing.
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void registerHWPush(Context context) {
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
    }
}
