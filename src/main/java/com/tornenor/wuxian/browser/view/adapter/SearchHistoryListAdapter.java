/*
 * Shows search history strings, each row with a clear icon. The adapter hands its clear-history
 * listener to each holder when the holder is created, and each bind gives the icon a click
 * listener that carries the list and the row position.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseSimpleAdapter;
import com.tornenor.wuxian.browser.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseSimpleAdapter<List<String>> {
	
	
	private OnClearHistoryListener clearListener;
	
    public SearchHistoryListAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_search_history;
    }


    @Override
    protected BaseItemHolder createViewHolder(View view) {
    	// The holder takes whatever listener the adapter has now. setOnClearHistoryListener must
    	// therefore be called before rows are created, because holders made earlier keep the old
    	// value, possibly null.
    	SearchHistoryItemHolder itemHolder = new SearchHistoryItemHolder(view);
    	itemHolder.setListener(clearListener);
        return itemHolder;
    }

    class SearchHistoryItemHolder extends BaseItemHolder<List<String>> {

    	@BindView(R.id.tv_history)
    	TextView tv_history;
    	@BindView(R.id.iv_clear)
    	ImageView iv_clear;
        OnClearHistoryListener clearListener;
        public SearchHistoryItemHolder(View itemView) {
            super(itemView);
        }
        
        public void setListener(OnClearHistoryListener listener) {
        	this.clearListener = listener;
        }
       
        @Override
        public void bind(final int position, final List<String> list) {
            tv_history.setText(list.get(position));
            // A new listener is made on each bind, so a recycled row reports its current position.
            iv_clear.setOnClickListener(new SearchHistoryClickListener(this, list, position));
        }
        
    }

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return data == null ? 0 :((List)data).size();
	}

	@Override
	public Object getItem(int position) {
		return ((List)data).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Affects only holders created after this call.
	 */
	public void setOnClearHistoryListener(OnClearHistoryListener listener) {
		this.clearListener = listener;
	}

    public interface OnClearHistoryListener {
        void onClearHistory(String string);
    }

}
