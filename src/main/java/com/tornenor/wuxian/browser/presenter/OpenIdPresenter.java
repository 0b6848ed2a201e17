/*
 * Binds an external open id, together with a name, on the server and passes the resulting user to
 * the view. The two values travel in a string map keyed "openid" and "name". After the scheduler
 * transform and handleResult, BindSubscriber delivers either the UserBean or the error code and
 * display message.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.OpenIdContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class OpenIdPresenter extends BasePresenter<OpenIdContract.BindView2>
        implements OpenIdContract.OpenIdActions {

    @Override
    public void bindOpenId(String openid, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", openid);
        params.put("name", name);
        Observable<MainResponse<UserBean>> observable = ApiService.getApi().bindWeixin(params);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new BindSubscriber(this));
        addSubscription(s);
    }

}
