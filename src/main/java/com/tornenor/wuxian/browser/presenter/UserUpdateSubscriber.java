/*
 * Finishes a user update from UserInfoPresenter: the unwrapped UserBean goes to onUserUpdated, and
 * an ApiException's code and plain message go to onUpdateUserError. Completion is ignored, since
 * every view callback here happens in onNext or onApiError.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;

class UserUpdateSubscriber extends ErrorSubscriber<UserBean> {
    final UserInfoPresenter presenter;

    UserUpdateSubscriber(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(UserBean user) {
        presenter.getView().onUserUpdated(user);
    }

    @Override
    protected void onApiError(ApiException e) {
        presenter.getView().onUpdateUserError(e.getCode(), e.getMessage());
    }

    @Override
    public void onCompleted() {

    }
}
