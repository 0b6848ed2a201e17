package app.plugin.common;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

/**
 * App utils.
 */
public class AppUtils {
	/**
	 * Shared static DecimalFormat. DecimalFormat is not thread-safe, so concurrent callers can
	 * corrupt output.
	 */
	public static final DecimalFormat ONE_DECIMAL_FORMAT = new DecimalFormat("0.0");
	private static Toast toast;

	/**
	 * Uses binary units, e.g. 1536 gives "1.50KB". Values below 1 in a unit print without a
	 * leading zero, such as ".50".
	 */
	public static String formatSize(long size) {
		final DecimalFormat format = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return format.format((double)size) + "B";
		} else if (size < 1048576) {
			return format.format((double)size / 1024) + "KB";
		} else if (size < 1048576 * 1024) {
			return format.format((double)size / (1048576)) + "MB";
		}
		// Byte counts at or above 1 GiB fall through to the GB branch.
		return format.format((double)size / (1048576 * 1024)) + "GB";
	}

	/**
	 * Format numerator / denominator to percent.
	 */
	public static String formatPercent(long numerator, long denominator) {
		// A denominator of 0 gives float Infinity or NaN rather than throwing an exception.
		return ONE_DECIMAL_FORMAT.format((float)(numerator) * 1.0f / denominator * 100) + "%";
	}

	/**
	 * Read stream content into string.
	 *
	 * @param stream
	 * 		InputStream.
	 *
	 * @return Readed string, null if reading failed.
	 */
	public static String readStream(InputStream stream) {
		final byte[] buffer = new byte[1024];
		final ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		int len = 0;
		try {
			// Decodes with the platform default charset after reading everything. The stream is
			// not closed here.
			while ((len = stream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
			return new String(outStream.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Show toast for certain context, will not display with long duration.
     *
     * Reuses a single toast instance.
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Show toast for certain context.
     *
     * Reuses a single toast instance.
     */
    public static void showToast(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        // The toast is created once, with the first context and duration. Later duration arguments
        // are ignored, and only the text changes.
        if (toast == null) {
            toast = Toast.makeText(context, text, duration);
        }
        toast.setText(text);
        toast.show();
    }

	/**
	 * Convert integer list to int array.
	 *
	 * @param ints
	 * 	    Integer list.
	 *
	 * @return int array.
	 */
	public static int[] toIntArray(List<Integer> ints) {
		final int[] values = new int[ints.size()];
		for (int i = 0; i < values.length; i++) {
			// A null element throws NullPointerException during unboxing.
			values[i] = ints.get(i);
		}
		return values;
	}

	/**
	 * Convert integer array to String array.
	 */
	public static String[] intArrayToStrings(int[] ints) {
		final String[] strings = new String[ints.length];
		for (int i = 0; i < strings.length; i++) {
			strings[i] = String.valueOf(ints[i]);
		}
		return strings;
	}

	/**
	 * Convert list to array.
	 *
	 * For example convert paths:
	 *
	 *{@code
	 *  String[] paths = AppUtils.listToArray(bookPaths);
	 *}
	 */
	public static String[] listToArray(List<String> list) {
		final String[] array = new String[list.size()];
		list.toArray(array);
		return array;
	}
}
