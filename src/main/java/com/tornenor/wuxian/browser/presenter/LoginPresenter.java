/*
 * Sends the two phone-login requests. sendCode posts the mobile number to request a verification
 * code, and login posts the number with the code to bindMobile. Each builds a fresh form map and
 * passes the reply through handleResult. It then hands the reply to its own subscriber:
 * UserInfoSubscriber for the user bean, SendCodeSubscriber for the code request.
 */
package com.tornenor.wuxian.browser.presenter;

import java.util.HashMap;
import java.util.Map;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.SendCodeContract;

public class LoginPresenter extends RxPresenter<SendCodeContract.SendCodeView> implements
        SendCodeContract.Presenter {

    @Override
    public void login(String phone, String verifyCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("verifycode", verifyCode);

        addSubscription(ApiService
                .getMainApi()
                .bindMobile(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new UserInfoSubscriber(this)));
    }

    @Override
    public void sendCode(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);

        addSubscription(ApiService
                .getMainApi()
                .requestVerifyCode(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new SendCodeSubscriber(this)));
    }

}
