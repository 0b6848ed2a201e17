/*
 * Hands the raw MainResponse of a comment request to the view, together with the page value given
 * at construction, so the view receives the page that started the request. Failures send only the
 * exception's plain message to onCommentRequestFailed.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class CommentSubscriber extends ErrorSubscriber<MainResponse> {
    final CommentListPresenter presenter;
    final int page;

    CommentSubscriber(CommentListPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onNext(MainResponse commentBeanHttpDataResponse) {
        presenter.getView().onCommentResponse(commentBeanHttpDataResponse, page);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onCommentRequestFailed(e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
