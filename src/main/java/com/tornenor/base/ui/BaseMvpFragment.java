package com.tornenor.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * MVP 页面基类：onCreate 时创建 presenter 并把自己交给它，onDestroy 时解除并取消请求。
 *
 * @param <P> the page's presenter; the page implements the presenter's view interface
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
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
