/*
 * Shows one page of recommended sites in a grid. The adapter maps each grid position onto the
 * shared items list by adding page * pageSize, so several adapters can share one list, each
 * showing its own slice. Each cell shows the item's name and icon, and a click hands that item to
 * the recommend listener.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;

import java.util.List;

public class RecGridAdapter extends BaseAdapter {
    private Context context;
    List<WebRecBean> items;
    private int page;
    private int pageSize;
    HomeHeaderRecommendAdapter.OnRecommendClickListener listener;

    public RecGridAdapter(Context context, List<WebRecBean> items, int page, int pageSize, HomeHeaderRecommendAdapter.OnRecommendClickListener listener) {
        this.context = context;
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For a full page the count is pageSize; for the last page it is what remains. With 10
        // items and pageSize 8, page 0 gives 8 and page 1 gives 10 - 8 = 2.
        return items.size() <= (page + 1) * pageSize? (items.size() - page * pageSize) : (pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's index in the whole list, not its position within this page.
        return position + page * pageSize;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecGridViewHolder viewHodler = null;
        // A recycled cell keeps its holder in the view tag, so the layout is inflated and its
        // views looked up only once per cell.
        if(convertView==null){
            viewHodler = new RecGridViewHolder();
            convertView = View.inflate(context, R.layout.item_header_rec_grid, null);

            viewHodler.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHodler);
        }else {
            viewHodler = (RecGridViewHolder) convertView.getTag();
        }
        viewHodler.titleView.setText(items.get(position + page * pageSize).getName());
        viewHodler.iconView.setImageURI(items.get(position + page * pageSize).getIcon());

        // A new listener is set on every bind, so a recycled cell reports the item it now shows.
        // It receives the absolute index.
        convertView.setOnClickListener(new RecGridClickListener(this, position + page * pageSize));
        return convertView;
    }

    @Override
    public WebRecBean getItem(int position) {
        // The page offset is added here as well, matching getView and getItemId.
        return items.get(position + page * pageSize);
    }


    static class RecGridViewHolder {
        private TextView titleView;
        private SimpleDraweeView iconView;
    }

}
