/*
 * Links the full-screen option's callbacks to the bottom bar: onEnable shows it and onDisable
 * hides it, both through the fragment held by the menu listener.
 */
package com.tornenor.wuxian.browser.view.fragment;

class BrowserToolbarToggleListener implements BrowserFragment.WindowActionListener {
    final MenuToolItemListener holder;

    BrowserToolbarToggleListener(MenuToolItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onEnable() {
        holder.fragment.showBottomBar();
    }

    @Override
    public void onDisable() {
        holder.fragment.hideBottomBar();
    }
}
