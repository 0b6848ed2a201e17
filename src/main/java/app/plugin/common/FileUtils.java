package app.plugin.common;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File utils.
 */
public class FileUtils {
	/**
	 * Delete file or directory recursively.
	 *
	 * @param file
	 * 		File or directory to delete.
	 */
	public static void deleteRecursively(File file) {
		// Individual delete results are ignored, so a partial failure is silent.
		if (file == null) {
			return;
		}
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			// listFiles returns null on an I/O error. The directory delete is still attempted.
			final File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}
			// Children are removed first because File.delete only removes empty directories.
			for (File f : files) {
				deleteRecursively(f);
			}
			file.delete();
		}
	}

	/**
	 * Copy data from stream to another.
	 *
	 * @param input
	 * 	    InputStream.
	 * @param output
	 * 	    OutputStream.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		// Neither stream is closed or flushed here; the caller owns both.
		final byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = input.read(buffer)) != -1) {
			output.write(buffer, 0, len);
		}
	}

	/**
	 * Ensure directory exists, otherwise create.
	 *
	 * A path not ending with "/" is treated as a file, its parent directory is ensured.
	 *
	 * @param dirPath
	 * 	    Necessary directory path.
	 */
	public static void ensureDirectory(String dirPath) {
		File file = new File(dirPath);
		// A trailing "/" marks a directory; otherwise the parent is ensured. A bare file name has
		// a null parent and throws NullPointerException.
		if (!dirPath.endsWith("/")) {
			file = file.getParentFile();
		}
		if (!file.exists()) {
			// The mkdirs result is ignored, so a creation failure is not reported.
			file.mkdirs();
		}
	}

	/**
	 * Copy asset to another file.
	 *
	 * @param context
	 * 	    Context.
	 * @param src
	 * 	    Source file in asset.
	 * @param dest
	 * 	    Destinated file. Note that the parent directory must be exists first.
	 *
	 * @return True if succeed, false otherwise.
	 */
	public static boolean copyAsset(Context context, String src, String dest) {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = context.getAssets().open(src);
			final File file = new File(dest);
			os = new FileOutputStream(file);
			copyStream(is, os);
		} catch (IOException e) {
			Log.e("plugin2", "Failed to copy asset file: " + src, e);
			return false;
		} finally {
			// Both streams are closed even on failure, and close errors do not change the result.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	/**
	 * Check a directory is exists.
	 *
	 * @return True if the directory exists, false otherwise.
	 */
	public static boolean dirExists(String dir) {
		if (!dir.endsWith("/")) {
			dir += "/";
		}
		final File file = new File(dir);
		// isDirectory already implies existence, so the exists() check adds nothing.
		return file.isDirectory() && file.exists();
	}
}
