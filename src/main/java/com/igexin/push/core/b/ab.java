/*
 * Subclass of com.igexin.push.b.d whose a() passes code 2 and a field of com.igexin.push.core.g to
 * a static helper on g.
 */
package com.igexin.push.core.b;

class ab extends com.igexin.push.b.d
{
    final g a;

    ab(final g outer) {
        super();
        this.a = outer;
    }

    @Override
    public void a() {
        g.access$5300(g.a(), this.c, 2, com.igexin.push.core.g.y);
        final String value = com.igexin.push.util.e.c();
        // e.e() runs only when e.c() gives null or a string of five or fewer characters; a
        // six-character result skips it.
        if (value == null || value.length() <= 5) {
            com.igexin.push.util.e.e();
        }
    }
}
