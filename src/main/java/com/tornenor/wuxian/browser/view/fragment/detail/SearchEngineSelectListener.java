/*
 * Applies a search engine picked in the engine popup: it closes the popup, saves the chosen
 * WebSearchBean as the current engine in AppPrefs and loads that engine's icon into iv_search.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.view.widget.SelectEnginesPopupWindow;

class SearchEngineSelectListener implements SelectEnginesPopupWindow.OnWindowItemClickListener {
    final SearchFragment fragment;

    SearchEngineSelectListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    public void onItemChosen(int i) {
        fragment.enginePopup.dismiss();
        // i must be a valid index into AppPrefs' web search list, which is read again on the next
        // line to fetch the icon.
        AppPrefs.getInstance(fragment.context).setCurrentSearchEngine((WebSearchBean) AppPrefs.getInstance(fragment.context).getWebSearchList().get(i));
        h.g.a.a.d_2.a().a(fragment.iv_search, ((WebSearchBean) AppPrefs.getInstance(fragment.context).getWebSearchList().get(i)).getIcon());
    }
}
