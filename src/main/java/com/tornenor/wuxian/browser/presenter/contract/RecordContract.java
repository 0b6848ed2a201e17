package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;

import java.util.List;

/**
 * 兑换记录
 */
public interface RecordContract {

    interface RecordView {
        void showRecords(List<RecordConvertBean> records);

        void appendRecords(List<RecordConvertBean> records);

        void showRefreshError(String msg);

        void showLoadMoreError(String msg);
    }

    interface Presenter {
        void refresh();

        void loadMore();
    }
}
