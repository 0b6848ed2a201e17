/*
 * Delivers one page of messages to MessagePresenter's view: a true refresh flag appends and false
 * replaces. A null list always goes to onLoadFailed, even for an append. API errors go to
 * onLoadMoreFailed or onLoadFailed according to the flag and carry the display message.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

import java.util.List;

class MessageListSubscriber extends ErrorSubscriber<List<MessageBean>> {
    final MessagePresenter presenter;
    final boolean refresh;

    MessageListSubscriber(MessagePresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(List<MessageBean> data) {
        // The failure text for a null list is a fixed literal, not a server message.
        if (data != null) {
            if (refresh) {
                presenter.getView().appendMessages(data);
            } else {
                presenter.getView().showMessages(data);
            }
        } else {
            presenter.getView().onLoadFailed("response data is null！");
        }
    }

    @Override
    protected void onApiError(ApiException e) {
        if (refresh) {
            presenter.getView().onLoadMoreFailed(e.getDisplayMessage());
        } else {
            presenter.getView().onLoadFailed(e.getDisplayMessage());
        }
    }

    @Override
    public void onCompleted() {

    }
}
