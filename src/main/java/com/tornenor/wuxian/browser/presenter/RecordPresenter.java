/*
 * Pages through exchange records using an offset it owns. loadMore advances offset by PAGE_SIZE
 * before the request is built, and refresh resets it to 0. A failed load-more puts the offset
 * back, so the next loadMore asks for the same page again.
 */
package com.tornenor.wuxian.browser.presenter;

import java.util.HashMap;
import java.util.Map;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.RecordContract;

import rx.functions.Action1;

public class RecordPresenter extends RxPresenter<RecordContract.RecordView> implements RecordContract.Presenter {

    private static final int PAGE_SIZE = 10;
    private int offset = 0;

    private void loadRecords(boolean refresh) {
        Map<String, Integer> map = new HashMap<>();
        // Captured so the error handler can tell whether a later refresh or loadMore has already
        // moved offset.
        final int requestedOffset = offset;
        map.put("offset", offset);
        map.put("limit", PAGE_SIZE);

        addSubscription(ApiService
                .getMainApi()
                .getExchangeRecords(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!refresh && offset == requestedOffset) {
                            // Example: at offset 10, loadMore sets 20 and fails, so offset returns
                            // to 10. If a refresh set it to 0 in the meantime, offset no longer
                            // equals 20 and is left alone.
                            offset = requestedOffset - PAGE_SIZE;
                        }
                    }
                })
                .subscribe(new RecordListSubscriber(this, refresh)));
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    @Override
    public void refresh() {
        offset = 0;
        loadRecords(true);
    }

    @Override
    public void loadMore() {
        offset += PAGE_SIZE;
        loadRecords(false);
    }
}
