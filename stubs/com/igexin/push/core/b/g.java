// Stand-in for the Getui SDK's runtime store (obfuscated name "g"), with the accessor names the
// storage tasks aa and ab call it by: they put values into a task's table.
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;

import java.util.Map;

public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    static void access$5300(g store, Map<Integer, Object> table, int key, String value) {
        table.put(key, value);
    }

    static void access$5800(g store, Map<Integer, Object> table, int key, byte[] value) {
        table.put(key, value);
    }

    /** The value's bytes encrypted, or null for null. */
    static byte[] access$5900(g store, String value) {
        return value == null ? null : EncryptUtils.getBytesEncrypted(value.getBytes());
    }
}
