/*
 * Shows web navigation entries in a grid. Each cell shows an entry's name and icon, and a click
 * passes that entry to the WebNavItemListener given to the constructor. Unlike the recommend grid,
 * positions index the items list directly, with no page offset.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;

import java.util.List;

public class WebNavGridAdapter extends BaseAdapter {
    private Context context;
    List<WebNavBean> items;
    WebNavItemListener listener;
    public WebNavGridAdapter(Context context, List<WebNavBean> items,  WebNavItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The whole items list is shown. The list must not be null, or this throws.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WebNavViewHolder viewHodler = null;
        // Recycled cells keep their holder in the view tag, so inflation and view lookups happen
        // only when a cell is first made.
        if(convertView == null){
            viewHodler = new WebNavViewHolder();
            convertView = View.inflate(context, R.layout.item_header_nav_grid, null);
            viewHodler.titleView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHodler.iconView = (SimpleDraweeView) convertView.findViewById(R.id.iv_icon);
            convertView.setTag(viewHodler);
        }else {
            viewHodler = (WebNavViewHolder) convertView.getTag();
        }
        viewHodler.titleView.setText(items.get(position).getName());
        viewHodler.iconView.setImageURI(items.get(position).getIcon());

        // A fresh listener on each bind makes a recycled cell report the entry it currently shows.
        convertView.setOnClickListener(new WebNavClickListener(this, position));
        return convertView;
    }

    @Override
    public WebNavBean getItem(int position) {
        return items.get(position);
    }

    static class WebNavViewHolder {
        private TextView titleView;
        private SimpleDraweeView iconView;
    }

    /**
     * The listener receives the clicked entry itself, not its position.
     */
    public interface WebNavItemListener {
        void onItemClick2(WebNavBean item);
    }
}
