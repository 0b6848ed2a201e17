/*
 * Sends an account and a display name to the server and gives the updated user to the view. The
 * two values travel as a string map under "account" and "name", and handleResult unwraps the
 * UserBean. NameSubscriber then reports success to onNameUpdated, or the code and display message
 * to onUpdateNameError.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.NameContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class NamePresenter extends BasePresenter<NameContract.NameView>
        implements NameContract.NameActions {

    @Override
    public void updateName(String account, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("name", name);
        Observable<MainResponse<UserBean>> observable = ApiService.getApi().bindAlipay(map);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new NameSubscriber(this));
        addSubscription(s);
    }

}
