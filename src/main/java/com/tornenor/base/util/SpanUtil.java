/*
 * Turns pairs of indices into clickable, colored ranges of a string.
 */
package com.tornenor.base.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

public class SpanUtil {

    /**
     * 构造可点击的文字
     *
     * @param positions 成对的起止位置，须递增
     * @return 位置数为奇数或不递增时返回null
     */
    public static SpannableString buildClickableText(String originText, View.OnClickListener linkOnClickListener, int ...positions){
        // Positions must come in pairs; for example, (0, 4, 6, 10) marks the ranges [0,4) and
        // [6,10).
        if (positions.length % 2 !=0){
            return null;
        }

        SpannableString ss = new SpannableString(originText);

        boolean isStart = true;
        int preItemId = 0;
        int startId=0;
        // isStart alternates, so entries at even indices open a range and entries at odd indices
        // close it.
        for(int itemId : positions) {
            // Positions must never decrease, and preItemId starts at 0, so a negative first value
            // also fails. Equal neighbours pass, and spans already set are lost when null is
            // returned.
            if (itemId < preItemId) {
                return null;
            }
            if (isStart == true) {
                startId = itemId;
            } else {
                //正常添加链接
                ss.setSpan(new ClickableLinkSpan(linkOnClickListener), startId, itemId, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置链接颜色
                ss.setSpan(new ForegroundColorSpan(Color.rgb(0x72, 0xac, 0xe3)), startId, itemId, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            isStart = !isStart;
            preItemId = itemId;
        }

        return ss;
    }


}
