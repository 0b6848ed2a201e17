package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;

import java.util.List;

/**
 * 消息：列表与删除
 */
public interface MessageContract {

    interface MessageView {
        void onRefreshSuccess(List<MessageBean> messages);

        void onLoadMoreSuccess(List<MessageBean> messages);

        void onRefreshFailed(String msg);

        void onLoadMoreFailed(String msg);

        void onDeleteSuccess(int position, MainResponse response);

        void onDeleteFailed(String msg);

        void showError(String msg);

        default void showMessages(List<MessageBean> messages) { onRefreshSuccess(messages); }
        default void appendMessages(List<MessageBean> messages) { onLoadMoreSuccess(messages); }
        default void onLoadFailed(String msg) { onRefreshFailed(msg); }
        default void onMessageDeleted(int position, MainResponse response) { onDeleteSuccess(position, response); }
    }

    interface MessageActions {
        void refresh();

        void loadMore();

        void deleteMessage(int position, int messageId);
    }
}
