/*
 * Lists CommentBean items with a single row layout: every position reports view type 0, and every
 * holder is an InfoCommentHolder bound to the comment at its position.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.view.adapter.holder.InfoCommentHolder;

public class CommentListAdapter extends RecyclerArrayAdapter<CommentBean> {

    private static final int defaultViewType = 0;

    public CommentListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return defaultViewType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Both branches build the same holder, so any viewType yields an InfoCommentHolder.
        if (viewType == defaultViewType) {
            return new InfoCommentHolder(parent);
        } else {
            return new InfoCommentHolder(parent);
        }
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
