/*
 * Shows a grid of choices, each row a Map with a "value" key and a "name" key, and marks one
 * chosen position. layoutType, fixed at construction, picks the item layout in getLayoutId and the
 * branch in bindData. setSelectedPosition records the choice and rebinds every cell, so only the
 * matching cell shows the selected look. NiceGridHolder is an inner class and reads layoutType and
 * selectedPosition straight from the adapter.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseSimpleAdapter;
import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.wuxian.browser.R;

import java.util.List;
import java.util.Map;

public class NiceGridAdapter extends BaseSimpleAdapter<List<Map<String, Object>>> {

    private int layoutType = 0;
    /**
     * -1 means no cell is selected, so every cell starts with the gray, unselected look.
     */
    private int selectedPosition = -1;


    public NiceGridAdapter(Context context, int layoutType) {
        super(context);
        this.layoutType = layoutType;
    }

    /**
     * TYPE_IMAGE uses the image-and-title layout, and TYPE_TITLE uses the title-only layout.
     */
    @Override
    protected int getLayoutId() {
        int layoutId = 0;
        switch (layoutType) {
            case NiceGridHolder.TYPE_IMAGE:
                layoutId = R.layout.nice_grid_img_item;
                break;
            case NiceGridHolder.TYPE_TITLE:
                layoutId = R.layout.nice_grid_title_item;
                break;
        }
        return layoutId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected BaseItemHolder createHolder(View itemView) {
        return new NiceGridHolder(itemView);
    }

    /**
     * notifyDataSetChanged rebinds every cell, so the cell that was selected before returns to the
     * gray look. For example, moving from 0 to 2 repaints cell 0 gray and cell 2 red.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * bindData gets the whole list and reads the map at its own position. Both layouts hide
     * wv_content.
     */
    public class NiceGridHolder extends BaseItemHolder<List<Map<String, Object>>> {

        public static final int TYPE_IMAGE = 0;
        public static final int TYPE_TITLE = 1;
        @BindView(R.id.sdv_channel_icon)
        SimpleDraweeView sdv_channel_icon;
        @BindView(R.id.wv_content)
        NestedScrollWebView wv_content;
        @BindView(R.id.tv_channel_title)
        TextView tv_channel_title;
        @BindView(R.id.ll_exchange)
        LinearLayout ll_exchange;

        public NiceGridHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, List<Map<String, Object>> data) {
            switch (layoutType) {
                case NiceGridHolder.TYPE_IMAGE:
                    sdv_channel_icon.setVisibility(View.VISIBLE);
                    wv_content.setVisibility(View.GONE);
                    // The "value" string chooses among three icon pairs: weixin, alipay and phone.
                    // The _sel variant is used when this cell is selected and the _nor variant
                    // otherwise. Any other value sets no image in this pass.
                    switch (data.get(position).get("value").toString()) {
                        case "weixin":
                            if (position == selectedPosition) {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_wechat_sel);
                            } else {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_wechat_nor);
                            }
                            break;
                        case "alipay":
                            if (position == selectedPosition) {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_alipay_sel);
                            } else {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_alipay_nor);
                            }
                            break;
                        case "phone":
                            if (position == selectedPosition) {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_phone_sel);
                            } else {
                                sdv_channel_icon.setImageResource(R.mipmap.ic_phone_nor);
                            }
                            break;
                    }
                    tv_channel_title.setText((String) data.get(position).get("name"));
                    // The selected cell gets the red stroke background and colorPrimary text;
                    // every other cell gets the gray stroke and text_dark.
                    if (position == selectedPosition) {
                        ll_exchange.setBackgroundResource(R.drawable.shape_red_stroke_radio);
                        tv_channel_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        ll_exchange.setBackgroundResource(R.drawable.shape_gray_stroke_radio);
                        tv_channel_title.setTextColor(context.getResources().getColor(R.color.text_dark));
                    }
                    break;
                // Title mode hides the icon and uses the same selected and unselected styling as
                // image mode, based only on "name".
                case NiceGridHolder.TYPE_TITLE:
                    sdv_channel_icon.setVisibility(View.GONE);
                    wv_content.setVisibility(View.GONE);
                    tv_channel_title.setText((String) data.get(position).get("name"));
                    if (position == selectedPosition) {
                        ll_exchange.setBackgroundResource(R.drawable.shape_red_stroke_radio);
                        tv_channel_title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    } else {
                        ll_exchange.setBackgroundResource(R.drawable.shape_gray_stroke_radio);
                        tv_channel_title.setTextColor(context.getResources().getColor(R.color.text_dark));
                    }
                    break;
            }
        }
    }
}
