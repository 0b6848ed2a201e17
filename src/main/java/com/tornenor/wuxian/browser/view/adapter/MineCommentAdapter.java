/*
 * Shows CommentBean rows, each in a MineCommentHolder that receives the adapter's
 * ViewActionListener. All rows use one view type.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.view.adapter.holder.MineCommentHolder;

public class MineCommentAdapter extends RecyclerArrayAdapter<CommentBean> {

    private Context context;
    private ViewActionListener listener;

    public MineCommentAdapter(Context context, ViewActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        return new MineCommentHolder(parent, listener);
    }

    @Override
    public int d(int position) {
        // Defers to the parent type choice, so every comment row shares a single view type and
        // holder class.
        return super.d(position);
    }


    @Override
    public void a(BaseViewHolder holder, int position) {
        holder.a(getItem(position));
    }
}
