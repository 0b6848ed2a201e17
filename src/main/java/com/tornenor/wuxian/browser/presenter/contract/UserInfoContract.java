package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

/**
 * 我的：登录（第三方）与退出
 */
public interface UserInfoContract {

    interface MineView {
        void onLogin(UserBean user);

        void onLoginError(int code, String msg);

        void onLogout();

        void onLogout(int code, String msg);

        void onMessage(String msg);

        default void onUserUpdated(UserBean user) { onLogin(user); }
        default void onUpdateUserError(int code, String msg) { onLoginError(code, msg); }
        default void onLogoutSuccess() { onLogout(); }
        default void onLogoutError(int code, String msg) { onLogout(code, msg); }
    }

    interface UserInfoActions {
        void logout();

        void updateUser(UserBean user, int updateType);
    }
}
