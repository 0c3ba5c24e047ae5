// Stand-in for the Getui SDK's runtime state (obfuscated name "g"): values the storage tasks save.
package com.igexin.push.core;

public class g {
    /** The session id. */
    public static long q;
    /** The client id. */
    public static String r;
    /** The device id. */
    public static String y;
}
