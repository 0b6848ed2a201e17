/*
 * Lists ArticleBean items in a RecyclerView with one row kind: each row is an InfoLeftImgHolder
 * bound to the article at its position.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.view.adapter.holder.InfoLeftImgHolder;

public class InfoLeftImagAdapter extends RecyclerArrayAdapter<ArticleBean> {

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_IMAGE = 2;
    private Context context;

    public InfoLeftImagAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Uses the base adapter's view type. OnCreateViewHolder ignores viewType, so every row gets
     * the same holder.
     */
    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoLeftImgHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }
}
