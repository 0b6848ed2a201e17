package app.plugin.download;

import android.net.Uri;

public class ReaderUriBuilder {

    public static final String SCHEME = "ireaderplugin";
    /**
     * Not final, so changing it changes the host part of every URI built afterwards.
     */
    public static String hostPackage = "com.zhangyue.ireader";
    
    public static final String PATH_DOWNLOAD_BOOK = "/downloadbook";// 下载书籍接口
    public static final String PATH_OPEN_URL = "/openurl";// 打开网址接口
    public static final String PATH_READ_BOOK = "/readbook"; // 阅读书籍接口
    public static final String PATH_SHOW_DETAIL = "/showdetail";// 显示详情页接口
    public static final String PATH_SEARCH = "/search";// 搜索页接口

    public static final String PARAM_NIGHT_MODE = "nightmode";
    public static final String PARAM_TAB_INDEX = "tabindex";
    public static final String PARAM_URL = "url";
    public static final String PARAM_BOOK_ID = "bookid";
    public static final String PARAM_BOOK_PATH = "bookpath";
    public static final String PARAM_TRACE_ID = "traceid";
    public static final String PARAM_CATEGORY_ID = "categoryid";
    public static final String PARAM_CATEGORY_NAME = "categoryname";
    public static final String PARAM_FROM = "from";
    public static final String PARAM_PVER = "pver";
    public static final String PARAM_SEARCH_KEY = "searchkey";
    public static final String PARAM_FINISH_MAIN_PAGE = "finishmainpage";
    public static final String PARAM_FILTER = "filter";

    /**
     * @param isNight 夜间模式设置成 1，否则设置成0
     */
    public static Uri buildReadBookPathUri(String bookPath, int isNight){
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(PATH_READ_BOOK)
                .append("?" + PARAM_BOOK_PATH + "=" + bookPath)
                .append("&" + PARAM_NIGHT_MODE + "=" + isNight);
        return Uri.parse(sb.toString());
    }

    /**
     * @param isNight 夜间模式设置成 1，否则设置成0
     */
    public static Uri buildReadBookIdUri(int bookId, int isNight){
        // The int id is written in decimal, so no encoding is needed.
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(PATH_READ_BOOK)
                .append("?" + PARAM_BOOK_ID + "=" + bookId)
                .append("&" + PARAM_NIGHT_MODE + "=" + isNight);
        return Uri.parse(sb.toString());
    }

    /**
     * @param isNight 夜间模式设置成 1，否则设置成0
     */
    public static Uri buildShowDetailUri(int bookId, int isNight){
        // Same query shape as buildReadBookIdUri; only the path differs.
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(PATH_SHOW_DETAIL)
                .append("?" + PARAM_BOOK_ID + "=" + bookId)
                .append("&" + PARAM_NIGHT_MODE + "=" + isNight);
        return Uri.parse(sb.toString());
    }

    /**
     * 打开网址
     *
     * @param isNight 夜间模式设置成 1，否则设置成0
     */
    public static Uri buildOpenUrlUri(String url, int isNight){
        // The url is encoded, so any query string inside it stays within the url parameter.
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append(PATH_OPEN_URL)
                .append("?" + PARAM_URL + "=" + Uri.encode(url))
                .append("&" + PARAM_NIGHT_MODE + "=" + isNight);
        return Uri.parse(sb.toString());
    }

    /**
     * 书籍搜索
     *
     * @param searchKey 搜索关键词
     */
    public static Uri buildSearchUri(String searchKey){
        StringBuffer sb = new StringBuffer(getBaseUri());
        // Encoding keeps spaces, '&' and '=' in the keyword inside the single searchkey parameter.
        sb.append(PATH_SEARCH)
                .append("?" + PARAM_SEARCH_KEY + "=" + Uri.encode(searchKey));
        return Uri.parse(sb.toString());
    }

    /**
     * 设置夜间模式和标签页
     * @param isNight 夜间模式设置成 1，否则设置成0
     */
    public static Uri buildNightModeTabUri(int isNight, int tabIndex){
        StringBuffer sb = new StringBuffer(getBaseUri());
        sb.append("?" + PARAM_NIGHT_MODE + "=" + isNight)
                .append("&" + PARAM_TAB_INDEX + "=" + tabIndex);
        return Uri.parse(sb.toString());
    }

    /**
     * The base is rebuilt on each call, so a changed hostPackage takes effect at once.
     */
    public static String getBaseUri() {
        StringBuffer sb = new StringBuffer();
        sb.append(SCHEME)
                .append("://")
                .append(hostPackage);
        return sb.toString();
    }
}
