package app.booklist;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.plugin.common.AppUtils;
import app.plugin.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils for operate books from {@link android.content.ContentProvider}.
 */
public class BookDao {
	private static final Uri BOOKLIST_URI = Uri.parse("content://com.zhangyue.pluginreader.channel116959.contentprovider/booklist");

	/**
	 * Get the unfinished {@link Book}s from {@link android.content.ContentProvider}.
	 *
	 * @param context
	 * 		Context.
	 *
	 * @return The unfinished books, which not depending {@link Book#bookStatus}.
	 */
	public static List<Book> getUnfinishedBooks(Context context) {
		// A null return means no cursor or no rows; an empty list is returned only when every row
		// was skipped by readBook.
		final Cursor cursor = queryUnfinished(context);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			return null;
		}

		// The cursor is closed on the empty path above and on the path that reads rows.
		final List<Book> books = readBooks(cursor);
		closeCursor(cursor);
		return books;
	}

	/**
	 * Get the unfinished {@link Book}s from {@link android.content.ContentProvider}.
	 *
	 * @param context
	 * 		Context.
	 * @param count
	 * 		Book number to read.
	 *
	 * @return The unfinished books, which not depending {@link Book#bookStatus}.
	 */
	public static List<Book> getUnfinishedBooks(Context context, int count) {
		final Cursor cursor = queryUnfinished(context);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			return null;
		}

		// count limits rows visited, not books returned, so skipped rows still use up the count.
		final List<Book> books = readBooks(cursor, count);
		closeCursor(cursor);
		return books;
	}

	/**
	 * Get a {@link Book} from {@link android.content.ContentProvider} by ID.
	 *
	 * @param context
	 * 		Context.
	 * @param id
	 * 		Book ID.
	 *
	 * @return Book if exists, null otherwise.
	 */
	public static Book getBookById(Context context, int id) {
		Book book = null;
		final Cursor cursor = queryById(context, id);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			return null;
		}

		// Returns the first row that readBook accepts; later matches are ignored.
		while (cursor.moveToNext()) {
			book = readBook(cursor);
			if (book != null) {
				break;
			}
		}

		closeCursor(cursor);
		return book;
	}

	/**
	 * Get a {@link Book} from {@link android.content.ContentProvider} by path.
	 *
	 * @param context
	 * 		Context.
	 * @param path
	 * 	    Book path.
	 *
	 * @return Book if exists, null otherwise.
	 */
	public static Book getBookByPath(Context context, String path) {
		Book book = null;
		final Cursor cursor = queryByPath(context, path);
		if (cursor == null || cursor.getCount() == 0) {
			closeCursor(cursor);
			return null;
		}

		// Several rows may share a path; the first one readBook accepts wins.
		while (cursor.moveToNext()) {
			book = readBook(cursor);
			if (book != null) {
				break;
			}
		}

		closeCursor(cursor);
		return book;
	}

	/**
	 * Delete book from {@link android.content.ContentProvider} by ID.
	 *
	 * @param context
	 * 	    Context.
	 * @param id
	 *      Book ID.
	 *
	 * @return Delete item count.
	 */
	public static int deleteById(Context context, int id) {
		return deleteByIds(context, new int[] { id });
	}

	/**
	 * Delete books from {@link android.content.ContentProvider} by IDs.
	 *
	 * @param context
	 * 	    Context.
	 * @param ids
	 *      Book IDs.
	 *
	 * @return Delete item count.
	 */
	public static int deleteByIds(Context context, List<Integer> ids) {
		return deleteByIds(context, AppUtils.toIntArray(ids));
	}

	/**
	 * Delete books from {@link android.content.ContentProvider} by IDs.
	 *
	 * @param context
	 * 	    Context.
	 * @param ids
	 *      Book IDs.
	 *
	 * @return Delete item count.
	 */
	public static int deleteByIds(Context context, int[] ids) {
		// One "bookid=?" placeholder is built per ID, so the selection and argument arrays always
		// have the same length. An empty array gives an empty selection string.
		final String sql = buildBookIdSelection(ids.length);
		final String[] idStrings = AppUtils.intArrayToStrings(ids);
		Logger.debug("plug2 sql: " + sql);
		return context.getContentResolver().delete(BOOKLIST_URI, sql, idStrings);
	}

	/**
	 * Delete books from {@link android.content.ContentProvider} by paths.
	 *
	 * @param context
	 * 	    Context.
	 * @param paths
	 *      Book paths.
	 *
	 * @return Delete item count.
	 */
	public static int deleteByPaths(Context context, List<String> paths) {
		return deleteByPaths(context, AppUtils.listToArray(paths));
	}

	/**
	 * Delete books from {@link android.content.ContentProvider} by paths.
	 *
	 * @param context
	 * 	    Context.
	 * @param paths
	 *      Book paths.
	 *
	 * @return Delete item count.
	 */
	public static int deleteByPaths(Context context, String[] paths) {
		// Paths are passed straight through as selection arguments, one per "path=?" placeholder.
		final String sql = buildPathSelection(paths.length);
		Logger.debug("plug2 sql: " + sql);
		return context.getContentResolver().delete(BOOKLIST_URI, sql, paths);
	}

	/**
	 * Delete book from {@link android.content.ContentProvider} by path.
	 *
	 * @param context
	 * 	    Context.
	 * @param path
	 *      Book path.
	 *
	 * @return Delete item count.
	 */
	public static int deleteByPath(Context context, String path) {
		return deleteByPaths(context, new String[] { path });
	}

	private static Cursor queryUnfinished(Context context) {
		// No selection arguments are passed because the condition has no placeholders.
		final String sql = "downstatus == 0";
		return context.getContentResolver().query(BOOKLIST_URI, null, sql, null, null);
	}

	private static Cursor queryById(Context context, int id) {
		final String sql = "bookid=?";
		final String[] args = new String[] { String.valueOf(id) };
		return context.getContentResolver().query(BOOKLIST_URI, null, sql, args, null);
	}

	private static Cursor queryByPath(Context context, String path) {
		final String sql = "path=?";
		final String[] args = new String[] { path };
		return context.getContentResolver().query(BOOKLIST_URI, null, sql, args, null);
	}

	private static void closeCursor(Cursor cursor) {
		if (cursor == null) {
			return;
		}
		try {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String buildBookIdSelection(int length) {
		return buildSelection("bookid", "or", length);
	}

	private static String buildPathSelection(int length) {
		return buildSelection("path", "or", length);
	}

	/**
	 * Joins expectedNumber copies of "field=?" with the linker, e.g. 3 gives "bookid=? or bookid=?
	 * or bookid=?". Zero gives "".
	 */
	private static String buildSelection(String field, String linker, int expectedNumber) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < expectedNumber; i++) {
			sb.append(i == 0 ? "" : (" " + linker + " "))
					.append(field)
					.append("=?");
		}
		return sb.toString();
	}

	private static List<Book> readBooks(Cursor cursor) {
		// -1 disables the row limit in the overload below.
		return readBooks(cursor, -1);
	}

	private static List<Book> readBooks(Cursor cursor, int expectedNumber) {
		final List<Book> books = new ArrayList<Book>();
		int actualNumber = 0;

		while (cursor.moveToNext()) {
			final Book book = readBook(cursor);
			if (book != null) {
				books.add(book);
			}
			// The counter advances only when a limit is set, and it counts rows read, including
			// skipped ones. With a limit of 2 and the first row skipped, at most one book is
			// returned.
			if (expectedNumber > 0 && ++actualNumber >= expectedNumber) {
				break;
			}
		}
		return books;
	}

	/**
	 * Reads the current row. It returns null for rows whose final type is 13, and callers drop
	 * those rows.
	 */
	private static Book readBook(Cursor cursor) {
		final int id = cursor.getInt(cursor.getColumnIndex("bookid"));
		final String uri = cursor.getString(cursor.getColumnIndex("name"));
		final String coverPath = cursor.getString(cursor.getColumnIndex("coverpath"));
		final String path = cursor.getString(cursor.getColumnIndex("path"));
		final int downStatus = cursor.getInt(cursor.getColumnIndex("downstatus"));
		final int bookStatus = cursor.getInt(cursor.getColumnIndex("bookstatus"));
		final int downTotalSize = cursor.getInt(cursor.getColumnIndex("downtotalsize"));
		final int type = cursor.getInt(cursor.getColumnIndex("type"));
		final String readPosition = cursor.getString(cursor.getColumnIndex("readposition"));

		final Book book = new Book(id, uri, coverPath, path);
		book.downStatus = downStatus;
		book.bookStatus = bookStatus;
		book.type = type;
		book.readPosition = readPosition;

		// A downtotalsize of 0x1111 overrides the type column, and it happens before the type 13
		// check.
		if (downTotalSize == 0x1111) {
			book.type = 0x1111;
		}

		// Books of type 13 are skipped.
		return book.type != 13 ? book : null;
	}
}
