/*
 * Binds a MineBean to a row that shows a tip and a title, and optionally tints the tip with a
 * color string taken from the item.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.MineBean;

public class MineHolder extends BaseViewHolder<MineBean> {

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.tv_title)
    TextView tv_title;

    public MineHolder(ViewGroup parent){
        super(parent, R.layout.item_info_list_mine);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MineBean data) {
        tv_tip.setText(data.getTip());
        tv_title.setText(data.getTitle());
        // With a null or empty color the tip keeps its current color. A string that
        // Color.parseColor does not accept makes it throw IllegalArgumentException.
        if(data.getColor() != null && data.getColor().length() > 0){
            tv_tip.setTextColor(Color.parseColor(data.getColor()));
        }
    }
}
