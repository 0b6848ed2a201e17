/*
 * Displays one RecordConvertBean as a row of five text fields: code, money, date, way and state.
 * The layout is not fixed: callers either pass a layout resource to inflate or an already built
 * item view. Both paths bind the views the same way.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;

public class RecordConvertHolder extends BaseViewHolder<RecordConvertBean> {

    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.tv_pay_state)
    TextView tv_pay_state;

    public RecordConvertHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
    }

    public RecordConvertHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RecordConvertBean data) {
        // All five values are written on each call, so a reused row shows only the new item's
        // text.
        tv_number.setText(data.getCode());
        tv_money.setText(data.getMoney());
        tv_date.setText(data.getDate());
        tv_pay_way.setText(data.getWay());
        tv_pay_state.setText(data.getState());
    }
}
