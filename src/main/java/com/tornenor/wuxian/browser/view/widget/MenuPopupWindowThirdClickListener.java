/*
 * Debounced click listener that passes the clicked view on to the MenuPopupWindow's onClick;
 * DebouncingOnClickListener ignores any click that arrives before its post-click reset has run.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuPopupWindowThirdClickListener extends DebouncingOnClickListener {
    final MenuPopupWindow_ViewBinding binding;
    final MenuPopupWindow window;

    MenuPopupWindowThirdClickListener(MenuPopupWindow_ViewBinding binding, MenuPopupWindow window) {
        this.binding = binding;
        this.window = window;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is passed as is, so the window can tell which control fired.
        window.onClick(view);
    }

}
