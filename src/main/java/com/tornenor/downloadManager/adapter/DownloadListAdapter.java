/*
 * Adapter for the download list that keeps a parallel List<Boolean> of selection flags next to
 * mObjects, one flag per item. update() reloads mObjects through c_2.a from i_2.k().h() and resets
 * every flag to false. It must therefore run before getViewType, the selection queries or
 * setSelected touch selected. The view type is 1 for a selected row and 0 otherwise. That type
 * decides the holder's starting selected state and the value applied again on each bind.
 */
package com.tornenor.downloadManager.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.download.manager.listener.DownloadItemListener;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.downloadManager.adapter.holder.DownloadItemHolder;

import h.i.a.f.i_2;
import h.i.c.a.j_2;
import h.i.c.c_2;

import java.util.ArrayList;
import java.util.List;

public class DownloadListAdapter extends RecyclerArrayAdapter<j_2> {
    private boolean selectMode = false;
    private Context context;
    private List<Boolean> selected;
    private DownloadItemListener itemListener;

    public DownloadListAdapter(Context context, DownloadItemListener downloadListener) {
        super(context);
        this.context = context;
        this.itemListener = downloadListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 creates a holder that starts selected; type 0 creates one that starts unselected.
        if (viewType == 1)
            return new DownloadItemHolder(parent, itemListener, true);
        else
            return new DownloadItemHolder(parent, itemListener, false);
    }

    public void setAllSelected(boolean isSelected) {
        // Only rows whose flag is set get a(isSelected) called. update() then reloads the list and
        // clears every flag.
        for (int i = 0; i < mObjects.size(); i++) {
            if (selected.get(i)) {
                mObjects.get(i).a(isSelected);
            }
        }
        update();
    }

    public void setSelectMode(boolean selectMode) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode;
            // Leaving select mode clears all flags, while entering it keeps them. The list is
            // redrawn only when the mode actually changes.
            if (!selectMode) {
                for (int i = 0; i < selected.size(); i++) {
                    selected.set(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewType(int position) {
        return selected.get(position) ? 1 : 0;
    }

    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the first selected item in list order, or null when no flag is set.
     */
    public j_2 getSelectedItem() {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)) {
                return mObjects.get(i);
            }
        }
        return null;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void update() {
        mObjects = h.i.c.c_2.a(i_2.k().h());
        selected = new ArrayList<>();
        for (int i = 0; i < mObjects.size(); i++) {
            selected.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        DownloadItemHolder itemHolder = (DownloadItemHolder) holder;
        // The mode and flag are set before the superclass bind runs, so the holder already holds
        // the current values when its row is drawn.
        itemHolder.setSelectMode(selectMode);
        if (getViewType(position) == 1)
            itemHolder.setSelected(true);
        else
            itemHolder.setSelected(false);

        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Changes only the flag; nothing is redrawn until a later notify or rebind.
     */
    public void setSelected(int position, Boolean aBoolean) {
        selected.set(position, aBoolean);
    }
}
