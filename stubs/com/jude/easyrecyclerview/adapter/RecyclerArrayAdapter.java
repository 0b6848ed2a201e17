// Stand-in for easyrecyclerview (com.jude.easyrecyclerview), not available from Maven Central:
// a list adapter over an ArrayList with header rows, a load-more footer (more / no more / paused),
// item clicks, written from the app's callers. Obfuscated names the callers use are kept as
// one-line aliases (a(), b(), d(), ...) and inner types (a_2, c_2, d_2, e_2).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Adapter positions are laid out as [headers][data][load-more footer]. Data positions (what
 * getItem, remove and the click listeners use) do not count the headers.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** Builds and binds one header (or footer) row. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /** Obfuscated ItemView: a(ViewGroup) creates the view, a(View) binds it. */
    public interface a_2 {
        View a(ViewGroup parent);

        void a(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** Obfuscated OnLoadMoreListener; u() asks for the next page. */
    public interface e_2 {
        /** No-op unless overridden: a list that loads everything at once has nothing more to load. */
        default void u() {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Obfuscated OnItemClickListener. */
    public interface c_2 {
        void a(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /** Obfuscated OnItemLongClickListener. */
    public interface d_2 {
        boolean c(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_MORE = -3000;

    private static final int MORE_IDLE = 0;
    private static final int MORE_LOADING = 1;
    private static final int MORE_NONE = 2;
    private static final int MORE_PAUSED = 3;

    protected List<T> mObjects;
    private final Object mLock = new Object();
    private final Context mContext;
    private boolean mNotifyOnChange = true;

    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private View moreView;
    private View noMoreView;
    private View errorView;
    private OnLoadMoreListener loadMoreListener;
    private int moreState = MORE_IDLE;
    private FrameLayout moreContainer;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    // ---------------------------------------------------------------- overridable hooks

    /** Creates the holder of a data row; override this or {@link #a(ViewGroup, int)}. */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /** Obfuscated name of {@link #OnCreateViewHolder(ViewGroup, int)}. */
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        return OnCreateViewHolder(parent, viewType);
    }

    /** Binds a data row; by default hands the item to the holder. */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.a(getItem(position));
    }

    /** Obfuscated name of {@link #OnBindViewHolder(BaseViewHolder, int)}. */
    public void a(BaseViewHolder holder, int position) {
        OnBindViewHolder(holder, position);
    }

    /** View type of a data row (0 unless overridden). */
    public int getViewType(int position) {
        return 0;
    }

    /** Obfuscated name of {@link #getViewType(int)}. */
    public int d(int position) {
        return getViewType(position);
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size() + (hasMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int h = headers.size();
        if (position < h) {
            return TYPE_HEADER - position;
        }
        int dataPos = position - h;
        if (dataPos < mObjects.size()) {
            return d(dataPos);
        }
        int f = dataPos - mObjects.size();
        if (f < footers.size()) {
            return TYPE_FOOTER - f;
        }
        return TYPE_MORE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            if (moreContainer == null) {
                moreContainer = new FrameLayout(parent.getContext());
            }
            detach(moreContainer);
            moreContainer.setLayoutParams(fullSpan(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
            return new BaseViewHolder(moreContainer);
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_FOOTER) {
            View view = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
            return new BaseViewHolder(fixParams(view));
        }
        if (viewType <= TYPE_FOOTER && viewType > TYPE_MORE) {
            View view = footers.get(TYPE_FOOTER - viewType).onCreateView(parent);
            return new BaseViewHolder(fixParams(view));
        }
        BaseViewHolder holder = a(parent, viewType);
        if (holder == null) {
            // A type the subclass does not build: an empty row, so the list keeps working.
            holder = new BaseViewHolder(new View(parent.getContext()));
        }
        final BaseViewHolder h = holder;
        h.ownerAdapter = this;
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = h.getAdapterPosition();
                if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(pos - headers.size());
                }
            }
        });
        h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = h.getAdapterPosition();
                return itemLongClickListener != null && pos != RecyclerView.NO_POSITION
                        && itemLongClickListener.onItemLongClick(pos - headers.size());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        holder.ownerAdapter = this;
        int h = headers.size();
        if (position < h) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPos = position - h;
        if (dataPos < mObjects.size()) {
            a(holder, dataPos);
            return;
        }
        int f = dataPos - mObjects.size();
        if (f < footers.size()) {
            footers.get(f).onBindView(holder.itemView);
            return;
        }
        showMoreState();
        if (moreState == MORE_IDLE && loadMoreListener != null) {
            moreState = MORE_LOADING;
            loadMoreListener.onLoadMore();
        }
    }

    // ---------------------------------------------------------------- data

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** Number of data items, without headers and footers. */
    public int getCount() {
        return mObjects.size();
    }

    /** Obfuscated name of {@link #getCount()}. */
    public int d() {
        return getCount();
    }

    /** A copy of the data, safe to loop over while removing items. */
    public List<T> getAllData() {
        synchronized (mLock) {
            return new ArrayList<>(mObjects);
        }
    }

    /** Obfuscated name of {@link #getAllData()}. */
    public List<T> b() {
        return getAllData();
    }

    public void add(T object) {
        synchronized (mLock) {
            mObjects.add(object);
        }
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        int n = collection == null ? 0 : collection.size();
        if (n > 0) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
        }
        dataAdded(n);
    }

    /** Obfuscated name of {@link #addAll(Collection)}. */
    public void a(Collection<? extends T> collection) {
        addAll(collection);
    }

    public void addAll(T[] items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    /** Obfuscated name of {@link #addAll(Object[])}; an empty array means "no more pages". */
    public void a(T[] items) {
        addAll(items);
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        changed();
    }

    /** Obfuscated name of {@link #insert(Object, int)}. */
    public void a(T object, int index) {
        insert(object, index);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        if (collection != null && !collection.isEmpty()) {
            synchronized (mLock) {
                mObjects.addAll(index, collection);
            }
        }
        changed();
    }

    /** Obfuscated name of {@link #insertAll(Collection, int)}. */
    public void a(Collection<? extends T> collection, int index) {
        insertAll(collection, index);
    }

    public void remove(T object) {
        boolean removed;
        synchronized (mLock) {
            removed = mObjects.remove(object);
        }
        if (removed) {
            changed();
        }
    }

    /** Obfuscated name of {@link #remove(Object)}. */
    public void c(T object) {
        remove(object);
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        changed();
    }

    /** Obfuscated name of {@link #remove(int)}. */
    public void f(int position) {
        remove(position);
    }

    /** Removes all data; the load-more footer starts over. */
    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
        }
        if (moreState != MORE_PAUSED) {
            moreState = MORE_IDLE;
        }
        changed();
    }

    /** Obfuscated name of {@link #clear()}. */
    public void a() {
        clear();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    /** Obfuscated name of {@link #setNotifyOnChange(boolean)}. */
    public void a(boolean notifyOnChange) {
        setNotifyOnChange(notifyOnChange);
    }

    // ---------------------------------------------------------------- headers and footers

    public void addHeader(ItemView view) {
        headers.add(view);
        changed();
    }

    /** Obfuscated name of {@link #addHeader(ItemView)}. */
    public void b(ItemView view) {
        addHeader(view);
    }

    /** Obfuscated addHeader taking the obfuscated ItemView. */
    public void b(final a_2 view) {
        addHeader(new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return view.a(parent);
            }

            @Override
            public void onBindView(View headerView) {
                view.a(headerView);
            }
        });
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        changed();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** Obfuscated name of {@link #getHeaderCount()}. */
    public int g() {
        return getHeaderCount();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void removeAllHeader() {
        headers.clear();
        changed();
    }

    /** Obfuscated name of {@link #removeAllHeader()}. */
    public void l() {
        removeAllHeader();
    }

    public void removeAllFooter() {
        footers.clear();
        changed();
    }

    // ---------------------------------------------------------------- load more

    /**
     * Shows view below the data and calls listener when it comes into sight. Adding no items
     * afterwards shows the no-more view.
     */
    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = view;
        loadMoreListener = listener;
        moreState = MORE_IDLE;
        changed();
    }

    public void setMore(View view, final e_2 listener) {
        setMore(view, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listener.u();
            }
        });
    }

    /** Obfuscated name of {@link #setMore(View, e_2)}. */
    public void a(View view, e_2 listener) {
        setMore(view, listener);
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        setMore(inflate(res), listener);
    }

    public void setNoMore(View view) {
        noMoreView = view;
        showMoreState();
    }

    public void setNoMore(@LayoutRes int res) {
        setNoMore(inflate(res));
    }

    /** Obfuscated name of {@link #setNoMore(int)}. */
    public void h(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setError(View view) {
        errorView = view;
        showMoreState();
    }

    public void setError(@LayoutRes int res) {
        setError(inflate(res));
    }

    /** Ends paging: the no-more view is shown and no more pages are asked for. */
    public void stopMore() {
        moreState = MORE_NONE;
        showMoreState();
        changed();
    }

    /** Stops asking for pages (after a failed page) and shows the error view if one is set. */
    public void pauseMore() {
        moreState = MORE_PAUSED;
        showMoreState();
        changed();
    }

    /** Obfuscated name of {@link #pauseMore()}. */
    public void n() {
        pauseMore();
    }

    /** Shows the more view again and asks for the next page. */
    public void resumeMore() {
        moreState = MORE_IDLE;
        changed();
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemClickListener(final c_2 listener) {
        itemClickListener = listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.a(position);
            }
        };
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemLongClickListener(final d_2 listener) {
        itemLongClickListener = listener == null ? null : new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return listener.c(position);
            }
        };
    }

    // ---------------------------------------------------------------- internals

    private boolean hasMoreRow() {
        return moreView != null && !mObjects.isEmpty();
    }

    /** Called after items were appended: an empty page ends paging, a full one re-arms it. */
    private void dataAdded(int count) {
        if (moreView != null) {
            if (count == 0) {
                moreState = MORE_NONE;
            } else {
                moreState = MORE_IDLE;
            }
            showMoreState();
        }
        changed();
    }

    private void changed() {
        if (mNotifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /** Puts the view of the current paging state into the footer row. */
    private void showMoreState() {
        if (moreContainer == null) {
            return;
        }
        View show;
        switch (moreState) {
            case MORE_NONE:
                show = noMoreView;
                break;
            case MORE_PAUSED:
                show = errorView;
                break;
            default:
                show = moreView;
                break;
        }
        if (show != null && show.getParent() == moreContainer) {
            return;
        }
        moreContainer.removeAllViews();
        if (show != null) {
            detach(show);
            moreContainer.addView(show, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View inflate(@LayoutRes int res) {
        return LayoutInflater.from(mContext).inflate(res, new FrameLayout(mContext), false);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static View fixParams(View view) {
        detach(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(fullSpan(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        }
        return view;
    }

    private static ViewGroup.LayoutParams fullSpan(RecyclerView.LayoutParams lp) {
        StaggeredGridLayoutManager.LayoutParams s = new StaggeredGridLayoutManager.LayoutParams(lp);
        s.setFullSpan(true);
        return s;
    }
}
