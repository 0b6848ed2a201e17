// Stand-in for AndroidEventBus (org.simple.eventbus), not available from Maven Central:
// the thread a subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** on the Android main (UI) thread */
    MAIN,
    /** on the thread that called post() */
    POST,
    /** on a background thread */
    ASYNC
}
