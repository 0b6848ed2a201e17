package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

/**
 * 绑定微信（openid 与真实姓名）
 */
public interface OpenIdContract {

    interface BindView2 {
        void onBindSuccess(UserBean user);

        void onBindError(int code, String msg);
    }

    /**
     * 界面实现的就是 BindView2，错误回调叫 onError
     */
    interface BindingView extends BindView2 {
        void onError(int code, String msg);

        void onShowMessage(String msg);

        default void onBindError(int code, String msg) { onError(code, msg); }
    }

    interface OpenIdActions {
        void bindOpenId(String openid, String name);
    }
}
