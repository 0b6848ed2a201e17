// Stand-in for an anonymised RxJava permission helper (helper.permission.rx, RxPermissions-like), not
// available from Maven Central: request(permissions) emits one Boolean, true when the context
// already holds every permission asked for. It asks the user nothing: it grants what the Android
// context holds.
package helper.permission.rx;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import rx.Observable;

public class PermissionsManager {
    private final Context context;

    public PermissionsManager(Activity activity) {
        this.context = activity;
    }

    public PermissionsManager(Context context) {
        this.context = context;
    }

    public boolean isGranted(String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String p : permissions) {
                    if (!isGranted(p)) return false;
                }
                return true;
            }
        });
    }
}
