/*
 * Shows one city name as a text row. The constructor binds the single text view through
 * ButterKnife, and every setData call sets its text.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;

public class CityHolder extends BaseViewHolder<String> {

    @BindView(R.id.tv_hotword)
    TextView tv_hotword;

    public CityHolder(ViewGroup parent) {
        super(parent, R.layout.item_city);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String city) {
        super.setData(city);

        tv_hotword.setText(city);
    }
}
