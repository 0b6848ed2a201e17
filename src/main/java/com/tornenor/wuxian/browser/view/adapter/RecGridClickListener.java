/*
 * Passes a click on a recommended-site grid cell to the adapter's recommend listener, along with
 * the item at an absolute list index.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import com.tornenor.wuxian.browser.model.http.response.bean.WebRecBean;

class RecGridClickListener implements View.OnClickListener {
	final int position;
	final RecGridAdapter holder;

	RecGridClickListener(RecGridAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (holder.listener != null) {
			// The position already includes the page offset, so it indexes the full list directly.
			holder.listener.onRecommendClick(holder.items.get(position));
		}
	}
}
