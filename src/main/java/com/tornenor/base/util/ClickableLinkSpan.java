/*
 * Passes a click on a range of text to the View.OnClickListener given at construction; SpanUtil
 * uses it to build links.
 */
package com.tornenor.base.util;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 生成一个会调用click的span
 */
final class ClickableLinkSpan extends ClickableSpan {

    final View.OnClickListener listener;

    ClickableLinkSpan(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public void onClick(View view) {
        FileLogger.logVerbose("span click");
        listener.onClick(view);
    }
}
