// Stand-in for AndroidEventBus (org.simple.eventbus), not available from Maven Central:
// the key events are delivered by, the event's class together with its tag.
package org.simple.eventbus;

public final class EventType {
    /** tag of events posted and subscribed without one */
    public static final String DEFAULT_TAG = "default_tag";

    final Class<?> paramClass;
    final String tag;

    public EventType(Class<?> paramClass, String tag) {
        this.paramClass = paramClass;
        this.tag = tag;
    }

    /** whether an event posted with {@code postTag} reaches a subscriber of this type */
    boolean accepts(Object event, String postTag) {
        return tag.equals(postTag) && paramClass.isInstance(event);
    }

    @Override
    public String toString() {
        return "EventType [paramClass=" + paramClass.getName() + ", tag=" + tag + "]";
    }
}
