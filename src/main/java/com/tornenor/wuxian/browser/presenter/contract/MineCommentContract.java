package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;

import java.util.List;

/**
 * 我的评论：列表与删除
 */
public interface MineCommentContract {

    interface MineCommentView {
        void showComments(List<CommentBean> comments);

        void appendComments(List<CommentBean> comments);

        void onLoadError(String msg);

        void onDeleteResult(MainResponse response, int position);

        void showDeleteError(String msg);

        void onRequestEnd(String msg);

        void onMessage(String msg);

        default void onCommentsRefreshed(List<CommentBean> comments) { showComments(comments); }
        default void onMoreCommentsLoaded(List<CommentBean> comments) { appendComments(comments); }
        default void onRefreshFailed(String msg) { onLoadError(msg); }
        default void onLoadMoreFailed(String msg) { onLoadError(msg); }
        default void onCommentResponse(MainResponse response, int position) { onDeleteResult(response, position); }
        default void onCommentRequestFailed(String msg) { showDeleteError(msg); }
    }

    interface Presenter {
        void refresh(long lastId);

        void loadMore(long lastId);

        void loadReplies(String commentId, int position);

        default void loadComments(long lastId) { refresh(lastId); }
        default void loadMoreComments(long lastId) { loadMore(lastId); }
        default void deleteComment(String commentId, int position) { loadReplies(commentId, position); }
    }
}
