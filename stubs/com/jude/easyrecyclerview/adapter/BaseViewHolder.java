// Stand-in for easyrecyclerview (com.jude.easyrecyclerview), not available from Maven Central:
// the list row holder, written from the app's callers.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a {@link RecyclerArrayAdapter}. Subclasses override {@link #setData(Object)};
 * {@link #a(Object)} is the obfuscated name the adapters call and hands on to setData.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    /** Adapter that last bound this holder; set by RecyclerArrayAdapter. */
    RecyclerArrayAdapter<?> ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Inflates res into parent without attaching, so the row keeps its layout params. */
    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Fills the row with one item; empty by default. */
    public void setData(M data) {
    }

    /** Obfuscated name of {@link #setData(Object)}. */
    public void a(M data) {
        setData(data);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Obfuscated name of {@link #getContext()}. */
    public Context a() {
        return getContext();
    }

    /** Position of the item in the adapter's data, not counting header rows. */
    public int getDataPosition() {
        RecyclerArrayAdapter<?> adapter = ownerAdapter;
        if (adapter == null && itemView.getParent() instanceof RecyclerView) {
            RecyclerView.Adapter<?> a = ((RecyclerView) itemView.getParent()).getAdapter();
            if (a instanceof RecyclerArrayAdapter) {
                adapter = (RecyclerArrayAdapter<?>) a;
            }
        }
        int position = getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return position;
        }
        return position - adapter.getHeaderCount();
    }

    /** Obfuscated name of {@link #getDataPosition()}. */
    public int b() {
        return getDataPosition();
    }
}
