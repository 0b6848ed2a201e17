package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.List;

/**
 * 推荐热词
 */
public interface HotWordsContract {

    interface HotWordsView {
        void showHotWords(List<HotWordsBean> words);

        void onHotWordsError(String msg);
    }

    interface HotWordsActions {
        void loadHotWords(String catId, int pageNo, int pageSize);
    }
}
