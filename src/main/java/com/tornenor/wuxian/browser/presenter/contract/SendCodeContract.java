package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

/**
 * 绑定手机：发验证码，用手机号和验证码绑定
 */
public interface SendCodeContract {

    interface SendCodeView {
        void onEmpty();

        void onGetCodeFailed(int code, String msg);

        void onBindSuccess(UserBean user);

        void onBindFailed(int code, String msg);

        void showError(String msg);

        default void onCodeSent() { onEmpty(); }
        default void onSendCodeError(int code, String msg) { onGetCodeFailed(code, msg); }
        default void showUser(UserBean user) { onBindSuccess(user); }
        default void showLoginError(int code, String msg) { onBindFailed(code, msg); }
    }

    interface Presenter {
        void sendCode(String phone);

        void login(String phone, String verifyCode);

        default void bindMobile(String phone, String verifyCode) { login(phone, verifyCode); }
    }
}
