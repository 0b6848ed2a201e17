/*
 * Supplies sticky headers for a RecyclerView through StickyHeaderDecoration, each one a TextView
 * inflated from item_header and titled from the headers list.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration;
import com.tornenor.wuxian.browser.R;

import java.util.List;

public class StickyHeaderAdapter implements StickyHeaderDecoration.IStickyHeaderAdapter<StickyHeaderAdapter.HeaderHolder> {
    private List<String> headers;
    private LayoutInflater inflater;

    public StickyHeaderAdapter(Context context,List<String> headers) {
        inflater = LayoutInflater.from(context);
        this.headers=headers;
    }

    @Override
    public long getHeaderId(int i) {
        if(i==0){
            return 0;
        }
        return 1;
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View headerView = inflater.inflate(R.layout.item_header, parent, false);
        return new HeaderHolder(headerView);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headerHolder, int index) {
        // Only indexes 0 and 1 set a title, which needs headers to hold at least two entries.
        if(index==0 || index==1){
            headerHolder.titleView.setText(headers.get(index));
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            // The inflated root itself is cast, so item_header's root view must be a TextView.
            this.titleView = (TextView) itemView;
        }
    }

}
