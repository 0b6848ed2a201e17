// Stand-in for AndroidEventBus (org.simple.eventbus), not available from Maven Central:
// marks a one-parameter method of a registered object as a receiver of events of the
// parameter's type posted with the given tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag() default EventType.DEFAULT_TAG;

    ThreadMode mode() default ThreadMode.MAIN;
}
