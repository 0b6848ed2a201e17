package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;

import java.util.List;

/**
 * 文章详情：内容、评论（按时间分页）、发评论、收藏与取消收藏
 */
public class statPresenter extends RxPresenter<ArticleContract.ArticleView> {

    /** 与 versions/0/ 一致：0 为 Android */
    private static final int PLATFORM = 0;
    private static final int PAGE_SIZE = 10;

    public void loadContent(String uuid) {
        addSubscription(ApiService
                .getMainApi()
                .getContent(uuid, PLATFORM)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<ContentData>() {
                    @Override
                    public void onNext(ContentData data) {
                        getView().onContentLoaded(data);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onError(e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    /**
     * ts 为已显示的最后一条评论的时间
     */
    public void loadComments(String uuid, long ts) {
        addSubscription(ApiService
                .getMainApi()
                .getComments(uuid, ts, PAGE_SIZE)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<List<CommentBean>>() {
                    @Override
                    public void onNext(List<CommentBean> comments) {
                        getView().onCommentsLoaded(comments);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onCommentsLoadError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public void sendComment(String uuid, final String content) {
        addSubscription(ApiService
                .getMainApi()
                .postComment(uuid, content)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorSubscriber<MainResponse>() {
                    @Override
                    public void onNext(MainResponse response) {
                        getView().onCommentResult(response, content);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onCommentError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public void addFavor(String uuid) {
        addSubscription(ApiService
                .getMainApi()
                .addFavorite(uuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorSubscriber<MainResponse>() {
                    @Override
                    public void onNext(MainResponse response) {
                        getView().onAddFavorResult(response);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onAddFavorError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    public void deleteFavor(String uuid) {
        addSubscription(ApiService
                .getMainApi()
                .removeFavorite(uuid)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ErrorSubscriber<MainResponse>() {
                    @Override
                    public void onNext(MainResponse response) {
                        getView().onDeleteFavorResult(response);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onDeleteFavorError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
