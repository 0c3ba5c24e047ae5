// Stand-in for the Getui SDK's storage task (obfuscated name "d"): a() writes the task's values
// into its table c, by key.
package com.igexin.push.b;

import java.util.HashMap;
import java.util.Map;

public abstract class d {
    protected final Map<Integer, Object> c = new HashMap<>();

    public abstract void a();
}
