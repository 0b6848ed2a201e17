package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UpdateInfoBean;

/**
 * 检查更新
 */
public interface UpdateContract {

    interface UpdateView {
        void showUpdateInfo(UpdateInfoBean info);

        void showUpdateError(String msg);
    }

    interface Presenter {
        void checkUpdate(String packageName, int build);
    }
}
