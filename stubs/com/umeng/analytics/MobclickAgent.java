// Stand-in for UMeng's analytics SDK (com.umeng.analytics), not available from Maven Central. No
// server: each event is recorded in memory (and logged) so it can be read back.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        record(eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Map<String, String> m = new HashMap<>();
        m.put("label", label);
        record(eventId, m);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record(eventId, attributes);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        record("page_start", Collections.singletonMap("page", page));
    }

    public static void onPageEnd(String page) {
        record("page_end", Collections.singletonMap("page", page));
    }

    /** The events recorded so far, each as "id" or "id {attributes}". */
    public static List<String> getRecordedEvents() {
        synchronized (EVENTS) {
            return new ArrayList<>(EVENTS);
        }
    }

    private static void record(String eventId, Map<String, String> attributes) {
        String line = attributes == null || attributes.isEmpty() ? eventId : eventId + " " + attributes;
        EVENTS.add(line);
        Log.i("MobclickAgent", line);
    }
}
