/*
 * Passes a CategoryBean reply to the ConfigPresenter's view. On failure it sends both the error
 * code and the message to showCategoryError, so the view can branch on the code. Completion is
 * ignored.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;

class CategorySubscriber extends ErrorSubscriber<CategoryBean> {
    final ConfigPresenter presenter;

    CategorySubscriber(ConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showCategoryError(
                e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(CategoryBean response) {
        presenter.getView().showCategory(response);
    }
}
