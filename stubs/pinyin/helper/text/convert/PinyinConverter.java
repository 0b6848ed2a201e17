// Stand-in for an anonymised pinyin helper (pinyin.helper.text.convert), not available from Maven
// Central: spells Chinese text in pinyin, handing the work on to pinyin4j.
package pinyin.helper.text.convert;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinConverter {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Each Chinese character becomes its (first) pinyin without tone, other characters stay as they
     * are; the pinyin of neighbouring characters is joined with separator.
     */
    public static String toPinyin(String text, String separator) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder();
        boolean lastWasPinyin = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] spellings = null;
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            if (spellings != null && spellings.length > 0) {
                if (lastWasPinyin && separator != null) sb.append(separator);
                sb.append(spellings[0]);
                lastWasPinyin = true;
            } else {
                sb.append(c);
                lastWasPinyin = false;
            }
        }
        return sb.toString();
    }
}
