// Stand-in for an anonymised RxJava permission helper (h.m.a.h, obfuscated RxPermissions), not
// available from Maven Central: c(permissions) = request, answered as helper.permission.rx does
// (held permissions at once, the others asked of the user).
package h.m.a;

import android.app.Activity;

import helper.permission.rx.PermissionsManager;

import rx.Observable;

public class h_2 extends PermissionsManager {
    public h_2(Activity activity) {
        super(activity);
    }

    public Observable<Boolean> c(String... permissions) {
        return request(permissions);
    }
}
