package com.tornenor.base.ui;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：持有页面（view），并收集请求的订阅，页面离开时一并取消。
 *
 * @param <V> the page interface the presenter calls back
 */
public abstract class BasePresenter<V> {
    private V view;
    private CompositeSubscription subscriptions;

    /** the page is there (BaseMvpFragment, on create) */
    public void attachView(V view) {
        this.view = view;
    }

    /** the page is gone (BaseMvpFragment, on destroy): its requests are cancelled */
    public void detachView() {
        view = null;
        unSubscribe();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    protected void unSubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }
}
