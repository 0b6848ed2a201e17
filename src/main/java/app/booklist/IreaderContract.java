/*
 * Names the content-provider URIs and column names for two tables, a book list and a download
 * list, as constants. The outer class and both nested classes have private constructors, so they
 * are used only statically. Each CONTENT_URI joins SCHEME_CONTENT, AUTHORITY and its path with a
 * leading slash.
 */
package app.booklist;

import android.net.Uri;

public final class IreaderContract {

    /**
     * Joined directly to AUTHORITY with no separator added between them.
     */
    public static final String SCHEME_CONTENT = "content://";
    public static final String AUTHORITY = "com.ireader";

    private IreaderContract() {
    }

    /**
     * Column names for projections and selections against BookListColumns.CONTENT_URI.
     */
    public static final class BookListColumns {

        public static final String PATH_BOOKLIST_SEGMENT = "booklist";

        public static final String PATH_BOOKLIST = "/" + PATH_BOOKLIST_SEGMENT;

        /**
         * PATH_BOOKLIST is "/booklist", so the slash before the path comes from that constant and
         * not from the join.
         */
        public static final Uri CONTENT_URI = Uri.parse(SCHEME_CONTENT + AUTHORITY + PATH_BOOKLIST);

        public static final String COLUMN_ID = "id";

        public static final String COLUMN_BOOK_ID = "bookid";

        public static final String COLUMN_PATH = "path";

        public static final String COLUMN_NAME = "name";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_COVER_PATH = "coverpath";

        public static final String COLUMN_COVER_USE_DEF = "coverusedef";

        public static final String COLUMN_CHARSET = "charset";

        public static final String COLUMN_PINYIN = "pinyin";

        public static final String COLUMN_READ_POSITION = "readposition";

        public static final String COLUMN_READ_PERCENT = "readpercent";

        public static final String COLUMN_READ_LAST_TIME = "readlasttime";

        public static final String COLUMN_READ_TOTAL_TIME = "readtotaltime";

        public static final String COLUMN_READ_SUMMARY = "readsummary";

        public static final String COLUMN_AUTHOR = "author";

        public static final String COLUMN_ISBN = "isbn";

        public static final String COLUMN_PUBLISHER = "pubisher";

        public static final String COLUMN_PUBLISH_DATE = "publishdate";

        public static final String COLUMN_DOWN_STATUS = "downstatus";

        public static final String COLUMN_DOWN_URL = "downurl";

        public static final String COLUMN_DOWN_TOTAL_SIZE = "downtotalsize";

        public static final String COLUMN_SHELF_WEIGHT = "shelfweight";

        public static final String COLUMN_SHELF_CANDEL = "shelfcandel";

        public static final String COLUMN_SHELF_HIDE = "shelfhide";

        public static final String COLUMN_NEW_CHAP_COUNT = "newchapcount";

        public static final String COLUMN_READ_ZOOM = "readzoom";

        public static final String COLUMN_READ_OFFSET_X = "readoffsetx";

        public static final String COLUMN_READ_OFFSET_Y = "readoffsety";

        public static final String COLUMN_AUTO_ORDER = "autoorder";

        public static final String COLUMN_BOOK_STATUS = "bookstatus";

        /**
         * Holds the same string as COLUMN_DOWN_TOTAL_SIZE, so both names select one column; the
         * same is true of the two other _ALT constants below.
         */
        public static final String COLUMN_DOWN_TOTAL_SIZE_ALT = "downtotalsize";

        public static final String COLUMN_CLASS = "class";

        public static final String COLUMN_TAGS = "tags";

        public static final String COLUMN_READ_POSITION_ALT = "readposition";

        public static final String COLUMN_DOWN_STATUS_ALT = "downstatus";

        private BookListColumns() {
        }
    }

    /**
     * Column names for projections and selections against DownloadColumns.CONTENT_URI.
     */
    public static final class DownloadColumns {

        public static final String PATH_DOWNLOAD_SEGMENT = "download";

        public static final String PATH_DOWNLOAD = "/" + PATH_DOWNLOAD_SEGMENT;

        /**
         * Built the same way as the book list URI, ending in /download.
         */
        public static final Uri CONTENT_URI = Uri.parse(SCHEME_CONTENT + AUTHORITY + PATH_DOWNLOAD);

        /**
         * The key column here is _id, the name Android's CursorAdapter requires, whereas
         * BookListColumns uses id.
         */
        public static final String COLUMN_ID = "_id";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_PATH = "path";

        public static final String COLUMN_NAME = "name";

        public static final String COLUMN_URL = "url";

        public static final String COLUMN_IMAGE_URL = "image_url";

        public static final String COLUMN_FILE_SIZE = "file_size";

        public static final String COLUMN_STATUS = "status";

        public static final String COLUMN_SIZE_STR = "size_str";

        private DownloadColumns() {
        }
    }
}
