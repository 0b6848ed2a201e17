/*
 * Debounced click listener that passes the clicked view on to the MenuPopupWindow's onClick;
 * DebouncingOnClickListener ignores any click that arrives before its post-click reset has run.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuPopupWindowFirstClickListener extends DebouncingOnClickListener {
    final MenuPopupWindow_ViewBinding binding;
    final MenuPopupWindow window;

    MenuPopupWindowFirstClickListener(MenuPopupWindow_ViewBinding binding, MenuPopupWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        // The same window method gets every forwarded click, so it has to tell the clicked view
        // apart itself.
        window.onClick(view);
    }

}
