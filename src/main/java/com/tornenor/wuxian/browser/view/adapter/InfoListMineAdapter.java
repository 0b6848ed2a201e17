/*
 * Lists MineBean rows with a single view type: every row gets a MineHolder, and its a(...) method
 * is fed the bean at that position.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;
import com.tornenor.wuxian.browser.view.adapter.holder.MineHolder;

public class InfoListMineAdapter extends RecyclerArrayAdapter<MineBean> {


    public InfoListMineAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        return new MineHolder(parent);
    }

    @Override
    public void a(BaseViewHolder holder, int position) {
        // The item goes to the holder untyped, so MineHolder must accept a MineBean.
        holder.a(getItem(position));
    }
}
