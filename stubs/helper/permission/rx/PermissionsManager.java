// Stand-in for an anonymised RxJava permission helper (helper.permission.rx, RxPermissions-like), not
// available from Maven Central: request(permissions) emits one Boolean, true when every permission asked
// for is granted. Permissions the context already holds answer at once; the others are asked of the user
// from the activity (through a headless fragment, as RxPermissions does), and the user's answer, which the
// activity hands to its fragments in onRequestPermissionsResult, is what it emits.
package helper.permission.rx;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PermissionsManager {
    private static final String TAG = "helper.permission.rx";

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
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(p)) missing.add(p);
        }
        if (missing.isEmpty() || !(context instanceof FragmentActivity)) return Observable.just(missing.isEmpty());
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment asker = (RequestFragment) fm.findFragmentByTag(TAG);
        if (asker == null) {
            asker = new RequestFragment();
            fm.beginTransaction().add(asker, TAG).commitNow();
        }
        PublishSubject<Boolean> answer = PublishSubject.create();
        asker.answers.add(answer);
        asker.requestPermissions(missing.toArray(new String[0]), 42);
        return answer;
    }

    /** Asks from the activity; the activity hands the user's answer back here. */
    public static class RequestFragment extends Fragment {
        final List<PublishSubject<Boolean>> answers = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (answers.isEmpty()) return;
            PublishSubject<Boolean> answer = answers.remove(0);
            answer.onNext(granted);
            answer.onCompleted();
        }
    }
}
