/*
 * Loads the user's comments in pages of PAGE_SIZE keyed by a caller-supplied lastId, so it holds
 * no paging state of its own; the refresh flag only tells CommentListSubscriber how to show the
 * page. loadReplies calls deleteComment(commentId) and passes its raw result and page to
 * CommentSubscriber without a handleResult step.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.MineCommentContract;

public class CommentListPresenter extends RxPresenter<MineCommentContract.MineCommentView> implements MineCommentContract.Presenter {

    private static final int PAGE_SIZE = 10;

    @Override
    public void loadMore(long lastId) {
        loadComments(false, lastId);
    }

    @Override
    public void refresh(long lastId) {
        loadComments(true, lastId);
    }

    private void loadComments(boolean refresh, long lastId) {
        addSubscription(ApiService.getMainApi().getUserComments(lastId, PAGE_SIZE).compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult()).subscribe(new CommentListSubscriber(this, refresh)));
    }

    @Override
    public void loadReplies(String commentId, int page) {
        addSubscription(ApiService
                .getMainApi()
                .deleteComment(commentId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CommentSubscriber(this, page)));
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }
}
