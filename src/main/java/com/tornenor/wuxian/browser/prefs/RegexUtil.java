package com.tornenor.wuxian.browser.prefs;

import java.util.regex.Pattern;

/**
 * 正则匹配
 */
public class RegexUtil {

    /**
     * 整个 input 是否符合 regex；input 为 null 时不符合
     */
    public static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
