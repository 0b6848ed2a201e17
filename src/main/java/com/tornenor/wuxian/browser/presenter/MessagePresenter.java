/*
 * Pages a user's messages in blocks of 10 and deletes single messages. pageNo holds the offset.
 * refresh sets it to 0 and has the subscriber replace the list, loadMore moves it one page and has
 * the subscriber append, and a failed append moves it back. A delete carries the caller's page
 * value through to the view together with the raw MainResponse.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.MessageContract;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MessagePresenter extends BasePresenter<MessageContract.MessageView>
        implements MessageContract.MessageActions {

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    private static final int PAGE_SIZE = 10;
    /**
     * Reset to 0 by refresh and advanced one page by loadMore; it is sent as the offset.
     */
    private int pageNo = 0;

    private void loadMessages(boolean refresh) {
        // The offset is captured so that the rollback can check nothing has changed pageNo since
        // this request was sent.
        final int offset = pageNo;
        Observable<MainResponse<List<MessageBean>>> observable = ApiService.getApi().getMessages(pageNo, PAGE_SIZE);
        Subscription s = observable.compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // For example, starting from offset 0, loadMore sends 10. If that fails
                        // while pageNo is still 10, it returns to 0 and the next loadMore asks for
                        // 10 again. A failed refresh leaves pageNo at 0.
                        if (refresh && pageNo == offset) {
                            pageNo = offset - PAGE_SIZE;
                        }
                    }
                })
                .subscribe(new MessageListSubscriber(this, refresh));
        addSubscription(s);
    }

    @Override
    public void refresh() {
        pageNo = 0;
        loadMessages(false);
    }

    @Override
    public void loadMore() {
        pageNo += PAGE_SIZE;
        loadMessages(true);
    }

    @Override
    public void deleteMessage(int page, int messageId) {
        // No handleResult is applied here, so MessageSubscriber gets the whole MainResponse. The
        // page argument is not sent to the server; it is only passed along to onMessageDeleted.
        Observable<MainResponse> observable = ApiService.getApi().deleteMessage(messageId);
        Subscription s = observable.compose(RxSchedulers.applySchedulers()).subscribe(new MessageSubscriber(this, page));
        addSubscription(s);
    }

}
