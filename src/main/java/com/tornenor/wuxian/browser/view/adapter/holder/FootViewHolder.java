/*
 * Footer row of a paged list that shows one of three states: loading, no more data, or retry. Each
 * show method makes exactly one of ll_more, tv_nomore and tv_retry visible and hides the other
 * two. A tap on tv_retry is passed to the listener given at construction.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;

public class FootViewHolder extends BaseViewHolder {


    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_nomore)
    TextView tv_nomore;
    @BindView(R.id.tv_retry)
    TextView tv_retry;

    private View.OnClickListener retryListener;

    public FootViewHolder(ViewGroup parent, View.OnClickListener retryListener) {
        super(parent, R.layout.item_foot_view);
        ButterKnife.bind(this, itemView);
        this.retryListener = retryListener;
    }

    public void showLoading() {
        ll_more.setVisibility(View.VISIBLE);
        tv_nomore.setVisibility(View.GONE);
        tv_retry.setVisibility(View.GONE);
    }

    public void showLoadingIndicator() {
        ll_more.setVisibility(View.VISIBLE);
        tv_nomore.setVisibility(View.GONE);
        tv_retry.setVisibility(View.GONE);
    }

    public void showNoMore() {
        ll_more.setVisibility(View.GONE);
        tv_nomore.setVisibility(View.VISIBLE);
        tv_retry.setVisibility(View.GONE);
    }

    public void showRetry() {
        tv_retry.setVisibility(View.VISIBLE);
        ll_more.setVisibility(View.GONE);
        tv_nomore.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_retry)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_retry) {
            // The listener receives tv_retry itself. retryListener must be non-null, as it is
            // called without a check.
            retryListener.onClick(tv_retry);
        }
    }
}
