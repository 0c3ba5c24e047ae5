// Stand-in for the Getui SDK's device-id helper (obfuscated name "e"): keeps the device id in
// memory; c() reads it, e() makes a new one, a() saves (nothing to save in memory).
package com.igexin.push.util;

import java.util.UUID;

public class e {
    private static String deviceId;

    public static void a() {
    }

    public static synchronized String c() {
        return deviceId;
    }

    public static synchronized void e() {
        deviceId = UUID.randomUUID().toString().replace("-", "");
    }
}
