package com.tornenor.base.ui;

/**
 * Presenter whose work runs on RxJava subscriptions: they are kept in a CompositeSubscription
 * (addSubscription) and unsubscribed when the page detaches (see {@link BasePresenter}).
 *
 * @param <V> the page interface the presenter calls back
 */
public abstract class RxPresenter<V> extends BasePresenter<V> {
}
