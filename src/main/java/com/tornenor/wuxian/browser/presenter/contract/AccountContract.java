package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.RegistData;

/**
 * 账号：注册、刷新会话、按 SIM 信息取用户
 */
public interface AccountContract {

    interface AccountView {
        void onSignResult(RegistData data);

        void onLoginSuccess(UserBean user);

        void onRequestError(int code, String msg);
    }

    interface AccountActions {
        void requestSign();

        void resetPassword(String resetKey);

        void login(boolean sim, String simData);
    }
}
