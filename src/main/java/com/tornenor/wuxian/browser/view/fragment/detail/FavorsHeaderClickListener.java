/*
 * Click handler for the favorites header. Any click on the header starts a new FavorsFragment
 * through the fragment held by the header factory.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;

class FavorsHeaderClickListener implements View.OnClickListener {
    final FavorsHeaderViewFactory adapter;

    FavorsHeaderClickListener(FavorsHeaderViewFactory favorsHeaderViewFactory) {
        adapter = favorsHeaderViewFactory;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.startFragment(FavorsFragment.newInstance());
    }
}
