package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;

import java.util.List;

/**
 * 提醒：列表与删除
 */
public interface ReminderContract {

    interface ReminderView {
        void onListRefreshed(List<ReminderBean> reminders);

        void onListLoaded(List<ReminderBean> reminders);

        void onRefreshError(String msg);

        void onLoadError(String msg);

        void onDeleteSuccess(int position, MainResponse response);

        void onDeleteError(String msg);

        void showError(String msg);

        default void showReminders(List<ReminderBean> reminders) { onListLoaded(reminders); }
        default void appendReminders(List<ReminderBean> reminders) { onListRefreshed(reminders); }
        default void showRefreshError(String msg) { onRefreshError(msg); }
        default void showLoadMoreError(String msg) { onLoadError(msg); }
        default void showIndexed(int position, MainResponse response) { onDeleteSuccess(position, response); }
        default void showIndexError(String msg) { onDeleteError(msg); }
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void loadIndexed(int position, int id);

        default void deleteReminder(int position, int id) { loadIndexed(position, id); }
    }
}
