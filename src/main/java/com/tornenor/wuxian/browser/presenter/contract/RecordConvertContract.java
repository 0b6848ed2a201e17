package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;

import java.util.List;

/**
 * 兑换记录界面：即 RecordContract.RecordView，换了名字的回调
 */
public interface RecordConvertContract {

    interface RecordConvertView extends RecordContract.RecordView {
        void onListRefreshed(List<RecordConvertBean> records);

        void onListLoaded(List<RecordConvertBean> records);

        void onRefreshError(String msg);

        void onLoadError(String msg);

        void showError(String msg);

        default void showRecords(List<RecordConvertBean> records) { onListRefreshed(records); }
        default void appendRecords(List<RecordConvertBean> records) { onListLoaded(records); }
        default void showRefreshError(String msg) { onRefreshError(msg); }
        default void showLoadMoreError(String msg) { onLoadError(msg); }
    }
}
