/*
 * Lists CommentBean items in CommentHolder rows and passes an optional ViewActionListener into
 * each holder as it is created.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.view.adapter.holder.CommentHolder;

public class CommentsAdapter extends RecyclerArrayAdapter<CommentBean> {

    private ViewActionListener itemClickListener;

    public CommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        CommentHolder holder = new CommentHolder(parent);
        // The listener is copied into the holder only here, so setmOnItemClickListener affects
        // only holders created after it is called. Rows already created keep the earlier value,
        // which is null if none was set.
        holder.clickListener = itemClickListener;
        return holder;
    }

    public void setmOnItemClickListener(ViewActionListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(getItem(position));
    }
}
