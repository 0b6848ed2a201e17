/*
 * Application subclass that records itself as a static singleton in onCreate and keeps a set of
 * activities that callers register and unregister; finishAll finishes every registered activity
 * not already finishing, then ends the process. A static initializer forces day mode when the
 * class loads.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.support.v7.app.AppCompatDelegate;

import com.tornenor.base.util.FileLogger;

import java.util.HashSet;
import java.util.Set;

public class BaseApp extends Application {


    /**
     * Null until onCreate runs, so getInstance callers must not run earlier.
     */
    private static BaseApp instance;
    private Set<Activity> activities;

    public static BaseApp getInstance() {
        return instance;
    }
    public void addActivity(Activity activity) {
        // The set is created on first add, so removeActivity and finishAll must tolerate null.
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    @Override
    public void onCreate() {
        FileLogger.logVerbose("BaseApp:onCreate");
        super.onCreate();
        instance = this;
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    public void finishAll() {
        if (activities != null) {
            synchronized (activities) {
                for (Activity act : activities) {
                    if (act != null && !act.isFinishing()) {
                        act.finish();
                    }
                }
            }
        }
        // Runs even when no activity was ever registered, so calling finishAll always ends the
        // process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    static {
        // Runs once at class load, before onCreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    }
}
