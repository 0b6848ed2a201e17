package com.tornenor.wuxian.browser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The launcher (not run by the plain test command): starts the manifest's launcher activity in Robolectric,
 * plays the device's part for started and finished activities, and runs the steps of -Dlaunch.steps, e.g.
 * "tap:tv_search;type:et_search=weather;ime:et_search;wait:500;back;dump;shot:target/s1.png".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /** The activity stack, top last, with the request each was started for (null: not for a result). */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        String q = System.getProperty("launch.qualifiers");
        if (q != null && !q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            System.out.println("=== no launcher activity in the manifest yet");
            return;
        }
        start(main.setClassName(pkg, found.get(0).activityInfo.name), null);
        settle();
        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(";")) {
            if (!step.trim().isEmpty()) run(step.trim());
            settle();
        }
        System.out.println("=== current: " + current().getClass().getName());
        dump(current().getWindow().getDecorView(), 0);
        shot(System.getProperty("launch.png", "target/screen.png"));
    }

    private Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Intent request) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        requests.add(request);
    }

    /** Lets the main looper run, then does the device's part until nothing more is started or finished. */
    private void settle() throws Exception {
        for (int round = 0; round < 50; round++) {
            for (int i = 0; i < 5; i++) {
                Thread.sleep(40);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            ShadowActivity top = shadowOf(current());
            ShadowActivity.IntentForResult forResult = top.getNextStartedActivityForResult();
            Intent next = forResult != null ? forResult.intent : top.getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                List<ResolveInfo> r = current().getPackageManager().queryIntentActivities(next, 0);
                if (!r.isEmpty()) next.setClassName(r.get(0).activityInfo.packageName, r.get(0).activityInfo.name);
            }
            if (next != null && next.getComponent() != null) {
                System.out.println("=== start " + next.getComponent().getClassName());
                start(next, forResult != null ? next : null);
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
            } else {
                return;
            }
        }
    }

    private void run(String step) throws Exception {
        System.out.println("=== step " + step);
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        View root = current().getWindow().getDecorView();
        switch (verb) {
            case "tap":
                find(root, arg).performClick();
                break;
            case "longtap":
                find(root, arg).performLongClick();
                break;
            case "type":
                ((TextView) find(root, arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "ime":
                ((TextView) find(root, arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "back":
                current().onBackPressed();
                break;
            case "wait":
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "dump":
                dump(root, 0);
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** A shown view by id name, else by its text. */
    private static View find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View v = id != 0 ? findShown(root, id, null) : null;
        if (v == null) v = findShown(root, 0, name);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    private static View findShown(View v, int id, String text) {
        if (!v.isShown()) return null;
        if (id != 0 ? v.getId() == id : v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            if (id != 0 || v.isClickable() || !(v.getParent() instanceof View)) return v;
            View p = v;
            while (!p.isClickable() && p.getParent() instanceof View) p = (View) p.getParent();
            return p.isClickable() ? p : v;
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

    private void shot(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File out = new File(path);
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
    }

    static void dump(View v, int depth) {
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ').append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() == View.INVISIBLE) sb.append(" invisible");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
