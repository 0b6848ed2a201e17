/*
 * Passes a click on a web navigation grid cell to the grid adapter's listener, along with the item
 * at the cell's position.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import com.tornenor.wuxian.browser.model.http.response.bean.WebNavBean;

class WebNavClickListener implements View.OnClickListener {
	final int position;
	final WebNavGridAdapter adapter;
	WebNavClickListener(WebNavGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped when the adapter has no listener.
		if (adapter.listener != null) {
			adapter.listener.onItemClick2(adapter.items.get(position));
		}
	}
}
