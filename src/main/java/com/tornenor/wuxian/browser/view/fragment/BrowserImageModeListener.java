/*
 * Applies the no-image option to the fragment's web view. onEnable stops blocking network images
 * and reloads. onDisable wipes the cache, including disk files, then blocks images and reloads.
 */
package com.tornenor.wuxian.browser.view.fragment;

class BrowserImageModeListener implements BrowserFragment.WindowActionListener {
    final MenuToolItemListener holder;

    BrowserImageModeListener(MenuToolItemListener holder) {
        this.holder = holder;
    }

    @Override
    public void onEnable() {
        holder.fragment.webSettings.setBlockNetworkImage(false);
        holder.fragment.webView.reload();
    }

    @Override
    public void onDisable() {
        holder.fragment.webView.clearCache(true);
        holder.fragment.webSettings.setBlockNetworkImage(true);
        holder.fragment.webView.reload();
    }
}
