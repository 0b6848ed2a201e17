package com.tornenor.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP 二级页面基类：{@link BaseBackFragment} 加上 presenter（同 {@link BaseMvpFragment}）。
 *
 * @param <P> the page's presenter; the page implements the presenter's view interface
 */
public abstract class BaseMvpBackFragment<P extends BasePresenter> extends BaseBackFragment {
    public P presenter;
    /** the same presenter, under the other name pages use */
    public P mPresenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        mPresenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
