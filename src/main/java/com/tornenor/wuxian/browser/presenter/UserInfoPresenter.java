/*
 * Handles logout and user updates for the profile view. Both build an API observable, apply the
 * scheduler transform and handleResult, and subscribe a dedicated subscriber. updateUser first
 * stamps the stored push token onto the given user, then picks one of three endpoints by
 * updateType.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.App;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.UserInfoContract;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import rx.Observable;
import rx.Subscription;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.MineView> implements UserInfoContract.UserInfoActions {

    @Override
    public void logout() {
        Observable<MainResponse<String>> observable = ApiService.getApi().logout();
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new LogoutSubscriber(this));
        addSubscription(s);
    }

    @Override
    public void updateUser(UserBean user, int updateType) {
        // The push token is read from AppPrefs through the application context. The caller's
        // UserBean is changed in place, so the token is set even when no request follows.
        user.setPushToken(AppPrefs.getInstance(App.getContext()).getPushToken());
        Observable<MainResponse<UserBean>> observable = null;
        // The values 0, 1 and 2 each choose a different login endpoint; any other value leaves
        // observable null.
        switch (updateType) {
            case 0:
                observable = ApiService.getApi().loginWithPassword(user);
                break;

            case 1:
                observable = ApiService.getApi().loginWeixin(user);
                break;

            case 2:
                observable = ApiService.getApi().loginQq(user);
                break;
        }
        // When updateType matches no case, nothing is sent and the view gets no callback.
        if (observable != null) {
            Subscription s = observable.compose(RxSchedulers.applySchedulers())
                    .compose(RxSchedulers.handleResult())
                    .subscribe(new UserUpdateSubscriber(this));
            addSubscription(s);
        }
    }
}
