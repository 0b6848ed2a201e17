/*
 * Debounced click listener for the ll_cancel view that passes it on to the MenuToolPopupWindow's
 * onClick; any click that comes before the debounce reset is dropped.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuToolCancelClickListener extends DebouncingOnClickListener {
    final MenuToolPopupWindow_ViewBinding binding;
    final MenuToolPopupWindow window;

    MenuToolCancelClickListener(MenuToolPopupWindow_ViewBinding binding, MenuToolPopupWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        // The window gets the cancel view itself as its argument.
        window.onClick(view);
    }

}
