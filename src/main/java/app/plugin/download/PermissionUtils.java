/*
 * Wraps Android runtime permissions so callers get one boolean callback. requestPermissions
 * reports true at once when the OS version has no runtime permissions or nothing is missing.
 * Otherwise it stores the callback under a fresh request code and asks the Activity. The Activity
 * must pass its result into onRequestPermissionsResult with that same code, which looks up,
 * removes and fires the callback once. Both of these methods are synchronized because they share
 * the static pending map and counter.
 */
package app.plugin.download;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;

public class PermissionUtils {

    /**
     * 获取读写存储卡权限
     */
    public static final String PERMISSION_READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String PERMISSION_WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 获取手机状态权限
     */
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

    /**
     * Both storage permissions are checked and requested together by requestStoragePermissions.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            PERMISSION_READ_STORAGE,
            PERMISSION_WRITE_STORAGE,};

    /**
     * Callbacks waiting for a system result, keyed by request code. Each entry is removed when its
     * result arrives.
     */
    private static final SparseArray<PermissionCallback> pendingCallbacks = new SparseArray<>();
    /**
     * Next request code to hand out. It starts at 0 and grows by one for each request that
     * actually reaches the system.
     */
    private static int pendingRequestCode = 0;

    private PermissionUtils() {
    }

    /**
     * An unknown or already-used code finds no callback, so nothing is notified. A null results
     * array counts as denied.
     */
    public synchronized static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        final boolean result = allGranted(grantResults);
        final PermissionCallback callback = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        notifyCallback(callback, result);
    }

    public synchronized static void requestPermissions(Activity activity, String[] permiss, PermissionCallback callback) {
        if (!isRuntimePermissionRequired() || isEmptyPermissionList(permiss)) {
            notifyCallback(callback, true);
            return;
        }
        // Filtering here means permissions already held are not requested again. If all of them
        // are held, the callback fires at once with true.
        String[] ungrantedPermissions = filterUngrantedPermissions(activity, permiss);
        if (isEmptyPermissionList(ungrantedPermissions)) {
            notifyCallback(callback, true);
            return;
        }
        // Post-increment: the first real request uses code 0 and the next uses 1.
        int requestCode = pendingRequestCode++;
        pendingCallbacks.put(requestCode, callback);
        requestMissingPermissions(activity, ungrantedPermissions, requestCode);
    }

    private static void notifyCallback(PermissionCallback callback, boolean result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public static boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns true only when onTrueAction ran synchronously. False means the outcome arrives later
     * through onRequestPermissionsResult. Below Android M the filter returns null, which counts as
     * empty, so onTrueAction runs at once.
     */
    public static boolean requestStoragePermissions(Activity activity, Runnable onTrueAction, Runnable onFalseAction) {
        String[] ungrantedPermissions = filterUngrantedPermissions(activity, STORAGE_PERMISSIONS);
        if (!isEmptyPermissionList(ungrantedPermissions)) {
            PermissionUtils.requestPermissions(activity, ungrantedPermissions, new RunnablePairCallback(onTrueAction, onFalseAction));
            return false;
        } else {
            if (onTrueAction != null)
                onTrueAction.run();
            return true;
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        if (!isRuntimePermissionRequired()) {
            return true;
        }
        // A null or empty permission name counts as held, so it is never requested.
        if (TextUtils.isEmpty(permission)) return true;
        int result = activity.checkSelfPermission(permission);
        if (result != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    public static boolean requestMissingPermissions(Activity activity, String[] ungranted, int reqCode) {
        if (activity == null) return false;
        // The system call is skipped, and false returned, when every entry is null or empty.
        final boolean isMissing = !isEmptyPermissionList(ungranted);
        if (isMissing) {
            activity.requestPermissions(ungranted, reqCode);
        }
        return isMissing;
    }

    public static boolean allGranted(int[] grantResults) {
        if (grantResults == null) {
            return false;
        }
        // An empty array passes the loop and counts as all granted. A single denial makes the
        // result false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyPermissionList(String[] permiss) {
        if (permiss == null || permiss.length == 0) {
            return true;
        }
        for (String permission : permiss) {
            // One non-empty name makes the list non-empty. Null and "" entries alone count as
            // empty.
            if (permission != null && !"".equals(permission)) {
                return false;
            }
        }
        return true;
    }

    public static String[] filterUngrantedPermissions(Activity activity, String[] permiss) {
        // In these cases the method returns null, not an empty array, so callers test the result
        // with isEmptyPermissionList.
        if (!isRuntimePermissionRequired() || isEmptyPermissionList(permiss)) {
            return null;
        }
        ArrayList<String> list = new ArrayList<String>();
        for (String perm : permiss) {
            boolean hasPerm = hasPermission(activity, perm);
            if (!hasPerm) {
                list.add(perm);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Receives true when every requested permission is held or was granted, and false otherwise.
     */
    interface PermissionCallback {
        void onResult(boolean result);
    }
}
