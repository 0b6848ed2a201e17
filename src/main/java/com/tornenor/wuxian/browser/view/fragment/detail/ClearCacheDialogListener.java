/*
 * Dialog handler that empties the settings fragment's cache manager and wipes the history and
 * favorites stores, then sets the fragment's clearingCache flag.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.db.FavorStore;
import com.tornenor.wuxian.browser.db.HistoryDao;

class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final SettingCenterFragment fragment;

    ClearCacheDialogListener(SettingCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs only when the size text is not "0KB" and no clear is flagged; which is not checked,
        // so any button wired to this listener does the same, and this class never resets the
        // flag.
        if (!fragment.cacheManager.getCacheSize().equals("0KB") && !fragment.clearingCache) {
            fragment.cacheManager.clearCache();
            HistoryDao dbHistory = new HistoryDao(fragment.context);
            FavorStore dbFavorite = new FavorStore(fragment.context);
            dbHistory.clearAll();
            dbFavorite.clearAll();
            fragment.clearingCache = true;
        }
    }
}
