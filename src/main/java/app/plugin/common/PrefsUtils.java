/*
 * Reads and writes int and boolean values in one private SharedPreferences file named by
 * PREFS_NAME. Every accessor goes through getPrefs, which returns null for a null context; the
 * writers then do nothing and the readers return the caller's default.
 */
package app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PrefsUtils {
	public static final String PREFS_NAME = "com.zhangyue.iReaderPlugSdk";

	public static SharedPreferences getPrefs(Context context) {
		return getPrefs(context, false);
	}

	/**
	 * The log flag is not read, so the result depends only on the context.
	 */
	public static SharedPreferences getPrefs(Context context, boolean log) {
		if (context == null) {
			return null;
		}
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static Editor getEditor(Context context) {
		final SharedPreferences prefs = getPrefs(context, false);
		return prefs != null ? prefs.edit() : null;
	}

	public static void putInt(Context context, String key, int value) {
		final Editor editor = getEditor(context);
		if (editor == null) {
			return;
		}
		editor.putInt(key, value);
		// commit writes the value before returning; its boolean result is ignored, so a failed
		// write is not reported to the caller.
		editor.commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		final Editor editor = getEditor(context);
		if (editor == null) {
			return;
		}
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		final SharedPreferences prefs = getPrefs(context);
		return prefs != null ? prefs.getInt(key, defValue) : defValue;
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		final SharedPreferences prefs = getPrefs(context);
		return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
	}
}
