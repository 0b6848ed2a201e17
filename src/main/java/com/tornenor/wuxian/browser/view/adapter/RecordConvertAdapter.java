/*
 * Lists record-convert entries in a recycler. Each row is a RecordConvertHolder inflated from the
 * record-convert layout, and binding is left to the base adapter.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;
import com.tornenor.wuxian.browser.view.adapter.holder.RecordConvertHolder;

public class RecordConvertAdapter extends RecyclerArrayAdapter<RecordConvertBean> {

    public RecordConvertAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, so viewType is ignored.
        return new RecordConvertHolder(parent, R.layout.item_record_convert_list);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Only delegates to the base class, which binds the entry at this position.
        super.OnBindViewHolder(holder, position);
    }
}
