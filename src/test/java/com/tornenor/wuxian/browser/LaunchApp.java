package com.tornenor.wuxian.browser;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import com.google.zxing.activity.CaptureActivity;

import com.tornenor.wuxian.browser.shadows.ShadowWebEngine;

import server.StandInServer;

/**
 * The launcher (not run by the plain test command): starts the stand-in server as the JVM's HTTP proxy, then the
 * manifest's launcher activity in Robolectric ({@link Device} plays the device's part), and runs the steps of
 * -Dlaunch.steps, e.g. "tap:tv_search;type:et_search=weather;ime:et_search;wait:500;back;dump;shot:target/s1.png".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    private Device device;

    @Test
    public void launch() throws Exception {
        StandInServer.startAsProxy();
        String q = System.getProperty("launch.qualifiers");
        if (q != null && !q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        device = Device.launch();
        String steps = System.getProperty("launch.steps", "");
        for (String step : steps.split(";")) {
            if (device.finished()) break;
            if (!step.trim().isEmpty()) run(step.trim());
            device.settle();
        }
        if (device.finished()) {
            System.out.println("=== the app has finished: no activity left");
            return;
        }
        System.out.println("=== current: " + device.current().getClass().getName());
        dumpWindows();
        shot(System.getProperty("launch.png", "target/screen.png"));
    }

    private void run(String step) throws Exception {
        System.out.println("=== step " + step);
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        switch (verb) {
            case "tap":
                device.tap(arg);
                break;
            case "longtap":
                device.find(arg).performLongClick();
                break;
            case "type":
                ((TextView) device.find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "sms":
                // the phone's text message: the code the stand-in last sent, typed into view arg
                ((TextView) device.find(arg)).setText(StandInServer.startAsProxy().lastVerifyCode());
                break;
            case "ime":
                ((TextView) device.find(arg)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            case "back":
                View top = device.windows().get(0);
                if (top != device.current().getWindow().getDecorView()) {
                    // a dialog or popup takes the back key first
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    device.current().onBackPressed();
                }
                break;
            case "grant":
            case "deny":
                device.answerPermissions(verb.equals("grant"));
                break;
            case "camera":
                CaptureActivity.pointCameraAt(arg);
                break;
            case "link":
                ShadowWebEngine.followLink(shownWebView(device.current().getWindow().getDecorView()), arg);
                break;
            case "js":
                ShadowWebEngine.callScript(shownWebView(device.current().getWindow().getDecorView()), arg);
                break;
            case "wait":
                device.idle(Long.parseLong(arg));
                break;
            case "dump":
                dumpWindows();
                break;
            case "restart":
                // the app starts again from its launcher activity, with what it has stored
                device = Device.launch();
                break;
            case "shot":
                shot(arg);
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The windows topmost first: each dialog or popup, then the activity's. */
    private void dumpWindows() {
        for (View w : device.windows()) {
            if (w != device.current().getWindow().getDecorView()) System.out.println("=== window " + w.getClass().getName());
            dump(w, 0);
        }
    }

    /** The shown WebView of a screen (the X5 view's own), for the page steps. */
    static WebView shownWebView(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = shownWebView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    private void shot(String path) throws Exception {
        View root = device.current().getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        canvas.drawColor(Color.WHITE);
        List<View> windows = device.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            // each window at its place on the screen, the activity's first
            int[] at = new int[2];
            View w = windows.get(i);
            w.getLocationOnScreen(at);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
            if (w != root && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            if (w != root && lp.type == WindowManager.LayoutParams.TYPE_APPLICATION && at[0] == 0 && at[1] == 0) {
                // a dialog: the window manager centres it
                at[0] = (root.getWidth() - w.getWidth()) / 2;
                at[1] = (root.getHeight() - w.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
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
