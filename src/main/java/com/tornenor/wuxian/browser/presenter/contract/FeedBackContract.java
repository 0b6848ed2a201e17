package com.tornenor.wuxian.browser.presenter.contract;

/**
 * 意见反馈
 */
public interface FeedBackContract {

    interface FeedBackView {
        void onFeedbackSuccess();

        void onFeedbackFailed(int code, String msg);

        void onError(String msg);
    }

    interface Presenter {
        void submitFeedback(String content);
    }
}
