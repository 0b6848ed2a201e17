// Stand-in for easyrecyclerview (com.jude.easyrecyclerview), not available from Maven Central:
// a RecyclerView inside a SwipeRefreshLayout with progress, empty and error views stacked over
// it, written from the app's callers. Obfuscated names the callers use are one-line aliases.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Shows one of four states: the list, a progress view (while the first page loads), an empty
 * view (adapter without items) or an error view. Any change of the adapter's data ends refreshing
 * and shows the list, or the empty view when there is nothing to show.
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.Adapter<?> mObservedAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = newStateLayer(context);
        ProgressBar bar = new ProgressBar(context);
        mProgressView.addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEmptyView = newStateLayer(context);
        TextView empty = new TextView(context);
        empty.setText("暂无数据");
        empty.setTextColor(Color.GRAY);
        mEmptyView.addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mErrorView = newStateLayer(context);
        showRecycler();
    }

    private FrameLayout newStateLayer(Context context) {
        FrameLayout layer = new FrameLayout(context);
        layer.setVisibility(View.GONE);
        addView(layer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layer;
    }

    // ---------------------------------------------------------------- adapter

    /** Sets the adapter and shows the list (or the empty view when it has nothing). */
    public void setAdapter(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        update();
    }

    /** Sets the adapter and shows the progress view until its data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        showProgress();
    }

    @SuppressWarnings("unchecked")
    private void observe(RecyclerView.Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    /** Obfuscated name of {@link #addItemDecoration(RecyclerView.ItemDecoration)}. */
    public void a(RecyclerView.ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    /** Obfuscated name of {@link #scrollToPosition(int)}. */
    public void a(int position) {
        scrollToPosition(position);
    }

    // ---------------------------------------------------------------- refresh

    /** Enables pull-to-refresh; the listener is called when the user pulls. */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mPtrLayout.setRefreshing(refreshing);
    }

    /** Shows or hides the spinner; showing it also asks the refresh listener to reload. */
    public void setRefreshing(boolean refreshing, boolean callListener) {
        mPtrLayout.setRefreshing(refreshing);
        if (refreshing && callListener && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** Obfuscated refresh: starts a refresh as if the user pulled the list. */
    public void a(boolean refreshing) {
        setRefreshing(refreshing, true);
    }

    public void setRefreshingColor(int... colors) {
        mPtrLayout.setColorSchemeColors(colors);
    }

    // ---------------------------------------------------------------- state views

    public void setErrorView(View view) {
        setLayer(mErrorView, view);
    }

    public void setErrorView(@LayoutRes int res) {
        setLayer(mErrorView, LayoutInflater.from(getContext()).inflate(res, mErrorView, false));
    }

    /** The layer holding the error view; click listeners set on it catch taps on the error view. */
    public View getErrorView() {
        return mErrorView;
    }

    public void setEmptyView(View view) {
        setLayer(mEmptyView, view);
    }

    public void setEmptyView(@LayoutRes int res) {
        setLayer(mEmptyView, LayoutInflater.from(getContext()).inflate(res, mEmptyView, false));
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setProgressView(View view) {
        setLayer(mProgressView, view);
    }

    public void setProgressView(@LayoutRes int res) {
        setLayer(mProgressView, LayoutInflater.from(getContext()).inflate(res, mProgressView, false));
    }

    public View getProgressView() {
        return mProgressView;
    }

    private static void setLayer(FrameLayout layer, View view) {
        layer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        layer.addView(view, lp);
    }

    public void showRecycler() {
        show(mPtrLayout);
    }

    public void showProgress() {
        show(mProgressView);
    }

    /** Obfuscated name of {@link #showProgress()}. */
    public void e() {
        showProgress();
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    /** Obfuscated name of {@link #showEmpty()}. */
    public void f() {
        showEmpty();
    }

    public void showError() {
        show(mErrorView);
    }

    /** Obfuscated name of {@link #showError()}. */
    public void d() {
        showError();
    }

    /** Shows the error view for a page that failed to load for lack of network. */
    public void showNetworkError() {
        showError();
    }

    /** Empties the list (when it is a RecyclerArrayAdapter) and shows the progress view for a reload. */
    public void reset() {
        if (mRecycler.getAdapter() instanceof RecyclerArrayAdapter) {
            ((RecyclerArrayAdapter<?>) mRecycler.getAdapter()).clear();
        }
        showProgress();
    }

    private void show(View shown) {
        mPtrLayout.setRefreshing(false);
        mPtrLayout.setVisibility(shown == mPtrLayout ? View.VISIBLE : View.INVISIBLE);
        mProgressView.setVisibility(shown == mProgressView ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(shown == mErrorView ? View.VISIBLE : View.GONE);
    }

    /** Shows the list, or the empty view when the adapter has no rows to show. */
    private void update() {
        RecyclerView.Adapter<?> adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        int count;
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter<?> a = (RecyclerArrayAdapter<?>) adapter;
            count = a.getCount() + a.getHeaderCount() + a.getFooterCount();
        } else {
            count = adapter.getItemCount();
        }
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }
}
