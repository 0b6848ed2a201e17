/*
 * Delayed task that logs the fragment's current keyword and asks the presenter to load associated
 * terms for it. It reads the keyword when it runs, not when it is posted.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.presenter.ArticlePresenter2;

class SearchHotWordRunnable implements Runnable {
    final SearchFragment fragment;

    SearchHotWordRunnable(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void run() {
        FileLogger.logVerbose("搜索热词：" + fragment.keyword);
        ((ArticlePresenter2) fragment.presenter).loadAssociates(fragment.keyword);
    }
}
