/*
 * Pages reminders with an offset it owns. loadMore advances the offset before requesting, refresh
 * resets it to 0, and a failed load-more rolls it back so the page can be retried. loadIndexed
 * calls deleteReminder(categoryId) and passes the raw MainResponse, with no handleResult step, to
 * IndexedResponseSubscriber along with the caller's index.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ReminderContract;

import rx.functions.Action1;

public class ReminderPresenter extends RxPresenter<ReminderContract.ReminderView> implements ReminderContract.Presenter
{
    private static final int PAGE_SIZE = 10;
    private int offset = 0;

    private void loadReminders(boolean refresh)
    {
        // Kept so the error handler can detect whether offset has moved since this request was
        // made.
        final int requestedOffset = offset;
        addSubscription(ApiService
                .getMainApi()
                .getReminders(offset, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .doOnError(new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        if (!refresh && offset == requestedOffset)
                        {
                            // Example: offset 20 after loadMore; on failure it goes back to 10
                            // unless a refresh or another loadMore has already changed it.
                            offset = requestedOffset - PAGE_SIZE;
                        }
                    }
                })
                .subscribe(new ReminderListSubscriber(this, refresh)));
    }

    public static int getPageSize()
    {
        return PAGE_SIZE;
    }

    @Override
    public void refresh()
    {
        offset = 0;
        loadReminders(true);
    }

    @Override
    public void loadMore()
    {
        offset += PAGE_SIZE;
        loadReminders(false);
    }

    @Override
    public void loadIndexed(int index, int categoryId)
    {
        addSubscription(ApiService.getMainApi().deleteReminder(categoryId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new IndexedResponseSubscriber(this, index)));
    }
}
