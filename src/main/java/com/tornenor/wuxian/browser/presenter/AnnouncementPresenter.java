/*
 * Pages announcements for a view in fixed blocks of 10, keeping the current offset in pageNo.
 * refresh restarts at offset 0 and passes false, so the subscriber replaces the list. loadMore
 * moves ahead one page and passes true, so the subscriber appends. When an append fails, the
 * offset is stepped back so the next loadMore asks for the same page again.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.AnnouncementContract;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AnnouncementPresenter extends BasePresenter<AnnouncementContract.AnnouncementView>
        implements AnnouncementContract.AnnouncementActions {

    /**
     * Lets other classes read the fixed page size.
     */
    public static int getPageSize() {
        return PAGE_SIZE;
    }

    private static final int PAGE_SIZE = 10;
    /**
     * Per instance, reset to 0 on refresh and advanced one page by loadMore; it is sent as the offset.
     */
    private int pageNo = 0;

    private void loadAnnouncements(boolean refresh) {
        // Captures the offset this request was sent with, so the error handler can tell whether a
        // later call has moved pageNo since.
        final int offset = pageNo;
        Observable<MainResponse<List<AnnouncementBean>>> observable = ApiService.getApi().getAnnouncements(pageNo, PAGE_SIZE);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a failed append rolls back, and only if no newer call has changed
                        // pageNo. For example, pageNo is 10, loadMore makes it 20, the request
                        // fails, pageNo drops back to 10, and the next loadMore asks for 20 again.
                        if (refresh && pageNo == offset) {
                            pageNo = offset - PAGE_SIZE;
                        }
                    }
                })
                .subscribe(new AnnouncementSubscriber(this, refresh));
        addSubscription(s);
    }

    @Override
    public void refresh() {
        pageNo = 0;
        loadAnnouncements(false);
    }

    @Override
    public void loadMore() {
        pageNo += PAGE_SIZE;
        loadAnnouncements(true);
    }

}
