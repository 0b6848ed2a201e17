package com.tornenor.wuxian.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's part under Robolectric, for the launcher and the tests: starts the app from its launcher activity,
 * creates each activity and service the app starts, returns a finished activity with its result to the one below,
 * finds shown views by id name, text or class#position in the topmost window first (dialogs and popups, then the
 * activity), prints each toast, and answers permission requests as the user.
 */
public class Device {
    /** The activity stack, top last, with the request each was started for (null: not for a result). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Intent> requests = new ArrayList<>();
    /** The text of each toast shown, in order. */
    public final List<String> toasts = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered, announced;
    private boolean finished;

    /** Starts the manifest's launcher activity and lets the app settle. */
    public static Device launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone's shared storage is mounted (the host's default is none, and the app then writes under /data)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Device device = new Device();
        describeMedia();
        device.start(main.setClassName(app.getPackageName(), found.activityInfo.name), null);
        device.settle();
        return device;
    }

    /**
     * Tells Robolectric's MediaPlayer of the stand-in's videos, each with the duration in its file's MP4 header
     * (mvhd), so that they prepare, play and complete; a video the stand-in doesn't serve stays unknown to it.
     */
    private static void describeMedia() throws java.io.IOException {
        java.io.File list = new java.io.File(server.StandInServer.defaultDataDir(), "files.json");
        com.google.gson.JsonObject files = new com.google.gson.JsonParser()
                .parse(new String(java.nio.file.Files.readAllBytes(list.toPath()), "UTF-8")).getAsJsonObject();
        for (String file : files.keySet()) {
            if (!files.getAsJsonObject(file).get("type").getAsString().startsWith("video/")) continue;
            byte[] head = new byte[256];
            try (java.io.DataInputStream in = new java.io.DataInputStream(new java.net.URL("http://" + file).openStream())) {
                in.readFully(head);
            } catch (java.io.IOException notServed) {
                continue;
            }
            int mvhd = new String(head, "ISO-8859-1").indexOf("mvhd");
            if (mvhd < 0) continue;
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(head);
            int ms = (int) (b.getInt(mvhd + 20) * 1000L / b.getInt(mvhd + 16));
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("http://" + file),
                    new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0));
        }
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Creates the activity, or hands the intent to the one already running for singleTask (the ones above it
     * finish) and FLAG_ACTIVITY_REORDER_TO_FRONT (it moves to the top).
     */
    @SuppressWarnings("unchecked")
    public void start(Intent intent, Intent request) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        boolean singleTask = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == cls
                    && (singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)) {
                if (i < stack.size() - 1) stack.get(stack.size() - 1).pause();
                ActivityController<? extends Activity> running = stack.remove(i);
                Intent runningRequest = requests.remove(i);
                while (singleTask && stack.size() > i) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    requests.remove(requests.size() - 1);
                }
                stack.add(running);
                requests.add(runningRequest);
                running.newIntent(intent).resume();
                return;
            }
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requests.add(request);
    }

    /** Advances the main looper's clock; background work gets real time to post back. */
    public void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            while (toasts.size() < shown.size()) {
                Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(toasts.size())), "text");
                toasts.add(String.valueOf(text));
                System.out.println("=== toast " + text);
            }
        }
    }

    /** True once the app has finished its last activity. */
    public boolean finished() {
        return finished;
    }

    /** The shown windows of the current activity, topmost first: its dialogs and popups, then its own. */
    public List<View> windows() {
        List<View> views = WindowManagerGlobal.getInstance().getWindowViews();
        View decor = current().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        for (int i = views.size() - 1; i >= 0; i--) {
            View w = views.get(i);
            if (w != decor && w.isShown() && activityOf(w.getContext()) == current()) shown.add(w);
        }
        shown.add(decor);
        return shown;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Answers the pending permission request as the user would, through the activity's onRequestPermissionsResult. */
    public void answerPermissions(boolean grant) throws Exception {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        if (asked == null || asked == answered) throw new IllegalStateException("no permission request pending");
        answered = asked;
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        settle();
    }

    /** Lets the main looper run, then does the device's part until nothing more is started or finished. */
    @SuppressWarnings("unchecked")
    public void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 50 && !finished; round++) {
            idle(500);
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                System.out.println("=== service " + cls.getName());
                // A running service gets the new start; only the first start creates it
                ServiceController<? extends Service> running = services.get(cls);
                if (running == null) services.put(cls, running = Robolectric.buildService(cls, service).create());
                running.withIntent(service).startCommand(0, round);
                continue;
            }
            // Every start is recorded twice: as started, and with its request code (-1 when not for a result)
            ShadowActivity.IntentForResult forResult = shadowOf(current()).getNextStartedActivityForResult();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                List<ResolveInfo> r = app.getPackageManager().queryIntentActivities(next, 0);
                if (!r.isEmpty()) next.setClassName(r.get(0).activityInfo.packageName, r.get(0).activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                System.out.println("=== start " + next.getComponent().getClassName() + (next.getExtras() != null ? " " + next.getExtras() : ""));
                start(next, forResult != null && forResult.requestCode >= 0 ? forResult.intent : null);
            } else if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                Intent request = requests.remove(requests.size() - 1);
                ShadowActivity shadow = shadowOf(done.get());
                done.pause().stop().destroy();
                System.out.println("=== finished " + done.get().getClass().getName());
                if (request != null) {
                    shadowOf(current()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                }
                stack.get(stack.size() - 1).restart().resume();
            } else if (current().isFinishing()) {
                stack.get(0).pause().stop().destroy();
                finished = true;
                System.out.println("=== finished " + current().getClass().getName() + ": the app has no activity left");
            } else if (ShadowWebEngine.loading()) {
                // a page on its way: a user waits for it
                Thread.sleep(100);
            } else {
                ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
                if (asked != null && asked != answered && asked != announced) {
                    announced = asked;
                    System.out.println("=== permission asked: " + Arrays.toString(asked.requestedPermissions));
                }
                return;
            }
            // an activity below the top that finished leaves the stack
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    System.out.println("=== finished " + stack.get(i).get().getClass().getName());
                    stack.remove(i).stop().destroy();
                    requests.remove(i);
                }
            }
        }
    }

    /**
     * A shown view of the current screen by id name, else by its text (the clickable view that holds it), or by its
     * class and position among the shown ones ("BottomBarTab#2", from 0), topmost window first; waits up to 5 s of
     * the main looper's clock for it.
     */
    public View find(String name) throws InterruptedException {
        for (int wait = 0; wait < 50; wait++) {
            if (name.matches("[A-Z][\\w$]*#\\d+")) {
                List<View> found = new ArrayList<>();
                for (View root : windows()) ofClass(root, name.substring(0, name.indexOf('#')), found);
                int position = Integer.parseInt(name.substring(name.indexOf('#') + 1));
                if (position < found.size()) return found.get(position);
            }
            for (View root : windows()) {
                int id = root.getResources().getIdentifier(name, "id", current().getPackageName());
                View v = id != 0 ? findShown(root, id, null) : null;
                if (v == null) v = findShown(root, 0, name);
                if (v != null) return v;
            }
            idle(100);
        }
        throw new IllegalArgumentException("no view " + name);
    }

    public void tap(String name) throws Exception {
        View v = find(name);
        View item = v;
        while (item.getParent() instanceof View && !(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        if (!v.isClickable() && item.getParent() instanceof AdapterView) {
            // an item of a list or grid: the finger's tap reaches the list as an item click
            AdapterView<?> list = (AdapterView<?>) item.getParent();
            int position = list.getPositionForView(item);
            list.performItemClick(item, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        settle();
    }

    private static void ofClass(View v, String simpleName, List<View> found) {
        if (!v.isShown()) return;
        if (v.getClass().getSimpleName().equals(simpleName) && v.getGlobalVisibleRect(new Rect())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ofClass(((ViewGroup) v).getChildAt(i), simpleName, found);
        }
    }

    private static View findShown(View v, int id, String text) {
        if (!v.isShown()) return null;
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View p = v;
            while (id == 0 && !p.isClickable() && p.getParent() instanceof View && !(p.getParent() instanceof AdapterView)) p = (View) p.getParent();
            p = p.isClickable() ? p : v;
            // on the screen, not on a page scrolled away
            if (p.getGlobalVisibleRect(new Rect())) return p;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = findShown(g.getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
