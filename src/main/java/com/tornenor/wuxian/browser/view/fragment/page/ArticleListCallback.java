/*
 * HTTP callback typed for a list of ArticleBean that keeps the InfoListPageFragment it belongs to
 * and overrides nothing from BaseCallback.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

import lib.http.core.callback.BaseCallback;

import java.util.List;

class ArticleListCallback extends BaseCallback<List<ArticleBean>> {
    final InfoListPageFragment fragment;

    ArticleListCallback(InfoListPageFragment infoListPageFragment) {
        this.fragment = infoListPageFragment;
    }


}
