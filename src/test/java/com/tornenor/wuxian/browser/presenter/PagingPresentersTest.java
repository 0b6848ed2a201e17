package com.tornenor.wuxian.browser.presenter;

import static org.junit.Assert.assertEquals;

import com.tornenor.wuxian.browser.Device;
import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.presenter.contract.AnnouncementContract;
import com.tornenor.wuxian.browser.presenter.contract.MessageContract;
import com.tornenor.wuxian.browser.presenter.contract.RecordContract;
import com.tornenor.wuxian.browser.presenter.contract.ReminderContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The list presenters page forward: refresh shows the first page, load-more appends the next one (the server holds
 * fewer items than a page, so the next page is empty and nothing shows twice).
 */
@RunWith(RobolectricTestRunner.class)
public class PagingPresentersTest {
    private Device device;
    /** What the view was told: "show" or "append" with the item count, or the error. */
    private final List<String> told = new ArrayList<>();

    /** Signed in by phone code, as the login screen does. */
    @Before
    public void signedIn() throws Exception {
        StandInServer server = StandInServer.startAsProxy();
        device = new Device();
        Map<String, String> phone = new HashMap<>();
        phone.put("mobile", "13800000000");
        ApiService.getMainApi().requestVerifyCode(phone).toBlocking().first();
        phone.put("verifycode", server.verifyCodeFor("13800000000"));
        ApiService.getMainApi().bindMobile(phone).toBlocking().first();
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 50 && told.size() < count; i++) device.idle(100);
    }

    @Test
    public void messagesPageForward() throws Exception {
        MessagePresenter presenter = new MessagePresenter();
        presenter.attachView(new MessageContract.MessageView() {
            public void onRefreshSuccess(List<MessageBean> m) { told.add("show " + m.size()); }
            public void onLoadMoreSuccess(List<MessageBean> m) { told.add("append " + m.size()); }
            public void onRefreshFailed(String msg) { told.add(msg); }
            public void onLoadMoreFailed(String msg) { told.add(msg); }
            public void onDeleteSuccess(int position, MainResponse response) { }
            public void onDeleteFailed(String msg) { }
            public void showError(String msg) { told.add(msg); }
        });
        presenter.refresh();
        await(1);
        presenter.loadMore();
        await(2);
        assertEquals("[show 3, append 0]", told.toString());
    }

    @Test
    public void announcementsPageForward() throws Exception {
        AnnouncementPresenter presenter = new AnnouncementPresenter();
        presenter.attachView(new AnnouncementContract.AnnouncementView() {
            public void showAnnouncements(List<AnnouncementBean> a) { told.add("show " + a.size()); }
            public void appendAnnouncements(List<AnnouncementBean> a) { told.add("append " + a.size()); }
            public void onLoadFailed(String msg) { told.add(msg); }
            public void onLoadMoreFailed(String msg) { told.add(msg); }
        });
        presenter.refresh();
        await(1);
        presenter.loadMore();
        await(2);
        assertEquals("[show 3, append 0]", told.toString());
    }

    @Test
    public void remindersRefreshThenPageForward() throws Exception {
        ReminderPresenter presenter = new ReminderPresenter();
        presenter.attachView(new ReminderContract.ReminderView() {
            public void showReminders(List<ReminderBean> r) { told.add("show " + r.size()); }
            public void appendReminders(List<ReminderBean> r) { told.add("append " + r.size()); }
            public void onListRefreshed(List<ReminderBean> r) { }
            public void onListLoaded(List<ReminderBean> r) { }
            public void onRefreshError(String msg) { told.add(msg); }
            public void onLoadError(String msg) { told.add(msg); }
            public void onDeleteSuccess(int position, MainResponse response) { }
            public void onDeleteError(String msg) { }
            public void showError(String msg) { told.add(msg); }
        });
        presenter.refresh();
        await(1);
        presenter.loadMore();
        await(2);
        assertEquals("[show 2, append 0]", told.toString());
    }

    @Test
    public void recordsAskForAPageFromTheStart() throws Exception {
        RecordPresenter presenter = new RecordPresenter();
        presenter.attachView(new RecordContract.RecordView() {
            public void showRecords(List<RecordConvertBean> r) { told.add("show " + r.size()); }
            public void appendRecords(List<RecordConvertBean> r) { told.add("append " + r.size()); }
            public void showRefreshError(String msg) { told.add(msg); }
            public void showLoadMoreError(String msg) { told.add(msg); }
        });
        presenter.refresh();
        await(1);
        presenter.loadMore();
        await(2);
        assertEquals("[show 2, append 0]", told.toString());
    }
}
