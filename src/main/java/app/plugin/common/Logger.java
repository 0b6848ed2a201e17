package app.plugin.common;

import android.util.Log;

/**
 * Logging utils for debugging plugins.
 */
public class Logger {
	public static final String TAG = "LOG";
	/**
	 * Off by default, so both debug and error output stay silent until this is set.
	 */
	public static boolean enabled;

	/**
	 * Print log in {@link #TAG} when {@link #enabled}.
	 *
	 * Message level use debug.
	 *
	 * @param message
	 * 		Message to print.
	 */
	public static void debug(String message) {
		debug(TAG, message);
	}

	/**
	 * Print log in certain tag when {@link #enabled}.
	 *
	 * Message level use debug.
	 *
	 * @param tag
	 * 		Tag to print.
	 * @param message
	 * 		Message to print.
	 */
	public static void debug(String tag, String message) {
		// error(...) also checks this flag, so errors are suppressed when logging is disabled.
		if (enabled) {
			Log.d(tag, message);
		}
	}

	/**
	 * Print log in {@link #TAG} when {@link #enabled}.
	 *
	 * Message level use error.
	 *
	 * @param message
	 * 		Message to print.
	 */
	public static void error(String message) {
		error(TAG, message);
	}

	/**
	 * Print log in certain tag when {@link #enabled}.
	 *
	 * Message level use error.
	 *
	 * @param tag
	 * 		Tag to print.
	 * @param message
	 * 		Message to print.
	 */
	public static void error(String tag, String message) {
		if (enabled) {
			Log.e(tag, message);
		}
	}
}
