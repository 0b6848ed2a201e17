/*
 * Feeds a list of HotWordsBean to an adapter-backed view, one cell per word built from
 * item_hot_words. Each holder reads the word at its position from the whole list.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseSimpleAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.List;

public class HotWordsAdapter extends BaseSimpleAdapter<List<HotWordsBean>> {

    public HotWordsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A null list shows as zero cells, and positions serve directly as item ids.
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
    protected int getLayoutId() {
        return R.layout.item_hot_words;
    }

    @Override
    protected BaseItemHolder createItemHolder(View view) {
        return new HotWordsItemHolder(view);
    }

    class HotWordsItemHolder extends BaseItemHolder<List<HotWordsBean>> {
        @BindView(R.id.tv_hotword)
        TextView tv_hotword;

        public HotWordsItemHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, List<HotWordsBean> list) {
            // The holder receives the full list, so position indexes into it and must be below the
            // list's size.
            tv_hotword.setText(list.get(position).getWord());
        }
    }
}
