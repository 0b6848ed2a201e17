/*
 * Drives three network calls for the account view: a signed registration request, a signed session
 * start that carries a reset key, and a user lookup. Each call builds an observable from
 * ApiService and applies the shared scheduler transform and handleResult, which turns
 * MainResponse<T> into the T its subscriber takes. It then passes the Subscription to
 * addSubscription. Registration and reset results both go to RegistSubscriber, so the view sees
 * either one through onSignResult; the lookup goes to LoginSubscriber.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.base.util.JniUtil;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.RegistData;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.AccountContract;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class AccountPresenter extends BasePresenter<AccountContract.AccountView>
        implements AccountContract.AccountActions {

    @Override
    public void requestSign() {
        // Seconds since the epoch as a string; for example, 1234567 ms gives "1234". The same
        // value goes into "t" and into the signature, so both must come from this one variable.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        //http请求参数
        Map<String, String> map = new HashMap<>();
        map.put("t", timestamp);
        // The key and the signature come from native code through JniUtil, and the signature is
        // computed over the timestamp above.
        map.put("a", JniUtil.getInstance().getKeyFromJNI());
        map.put("s", JniUtil.getInstance().getSignFromJNI(timestamp));

        Observable<MainResponse<RegistData>> observable = ApiService.getApi().register(map);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new RegistSubscriber(this));
        addSubscription(s);

    }

    @Override
    public void resetPassword(String resetKey) {
        String timestamp = System.currentTimeMillis() / 1000 + "";
        Map<String, String> map = new HashMap<>();
        map.put("t", timestamp);
        map.put("a", JniUtil.getInstance().getKeyFromJNI());
        map.put("s", JniUtil.getInstance().getSignFromJNI(timestamp));
        // Sends the same signed trio as requestSign plus the reset key under "rk". The response
        // has the same RegistData type and takes the same onSignResult path.
        map.put("rk", resetKey);
        Observable<MainResponse<RegistData>> observable = ApiService.getApi().initSession(map);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new RegistSubscriber(this));
        addSubscription(s);
    }

    @Override
    public void login(boolean emailRegist, String userAccount) {
        // This call is not signed: only the registration flag and the account are sent, and the
        // user returned reaches onLoginSuccess.
        Observable<MainResponse<UserBean>> observable = ApiService.getApi().getUser(emailRegist, userAccount);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new LoginSubscriber(this));
        addSubscription(s);
    }

}
