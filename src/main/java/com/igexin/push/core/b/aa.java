/*
 * Subclass of com.igexin.push.b.d that keeps the g it was built with; its a() makes two calls to a
 * static helper on g, tagged 1 and 20, then calls e.a().
 */
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;

class aa extends com.igexin.push.b.d
{
    final g a;
    
    aa(final g outer) {
        super();
        this.a = outer;
    }
    
    @Override
    public void a() {
        g.access$5800(g.a(), this.c, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.g.q).getBytes()));
        g.access$5800(g.a(), this.c, 20, g.access$5900(this.a, com.igexin.push.core.g.r));
        com.igexin.push.util.e.a();
    }
}
