package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;

/**
 * 标记消息已读
 */
public interface ResponseContract {

    interface MessageReadView {
        void onReadSuccess(MainResponse response);

        void onReadFailed(String msg);

        void showError(String msg);

        default void showResponse(MainResponse response) { onReadSuccess(response); }
        default void onLoadError(String msg) { onReadFailed(msg); }
    }

    interface ResponseActions {
        void loadResponse(int id);

        default void readMessage(int id) { loadResponse(id); }
    }
}
