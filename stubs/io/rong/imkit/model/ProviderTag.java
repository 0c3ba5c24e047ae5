// Stand-in for RongCloud IMKit's @ProviderTag: ties a message provider to the message class it
// shows and says how its rows are laid out.
package io.rong.imkit.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import io.rong.imlib.model.MessageContent;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    /** Shows the sender beside the message. */
    boolean showPortrait() default true;

    /** Centres the row instead of aligning it to the sender's side. */
    boolean centerInHorizontal() default false;

    /**
     * Nothing in this stub reads this flag; IMKit uses it to show send progress.
     */
    boolean showProgress() default true;
}
