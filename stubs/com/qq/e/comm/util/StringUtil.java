// Stand-in for Tencent's GDT ad SDK (com.qq.e), not available from Maven Central: its string helper.
package com.qq.e.comm.util;

public class StringUtil {
    /** True for null, "" and text of only white space. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
