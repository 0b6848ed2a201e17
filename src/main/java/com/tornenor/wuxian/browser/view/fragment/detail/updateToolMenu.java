package com.tornenor.wuxian.browser.view.fragment.detail;

/**
 * Holds the multi-window page whose window list is rebuilt; FragmentClickListener runs its
 * initData again on a click.
 */
class updateToolMenu {
    final MultiWindowFragment fragment;

    updateToolMenu(MultiWindowFragment fragment) {
        this.fragment = fragment;
    }
}
