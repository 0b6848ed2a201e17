package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

/**
 * 绑定支付宝（账号与姓名）
 */
public interface NameContract {

    interface NameView {
        void onNameUpdated(UserBean user);

        void onUpdateNameError(int code, String msg);
    }

    interface NameActions {
        void updateName(String account, String name);
    }
}
