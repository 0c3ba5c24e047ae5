// Stand-in for RongCloud IMLib's @MessageTag: names a message type and says whether it is stored.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /** Not stored, not counted. */
    int NONE = 0;
    /** Stored in the conversation's history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;

    /** The type name messages of this class are stored under, e.g. "RC:TxtMsg". */
    String value();

    /**
     * RongCloud's MessageTag also defines a STATUS flag, which is absent here.
     */
    int flag() default NONE;
}
