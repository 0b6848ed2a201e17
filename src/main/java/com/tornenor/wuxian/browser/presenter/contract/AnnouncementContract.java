package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;

import java.util.List;

/**
 * 公告列表
 */
public interface AnnouncementContract {

    interface AnnouncementView {
        void showAnnouncements(List<AnnouncementBean> announcements);

        void appendAnnouncements(List<AnnouncementBean> announcements);

        void onLoadFailed(String msg);

        void onLoadMoreFailed(String msg);
    }

    interface AnnouncementActions {
        void refresh();

        void loadMore();
    }
}
