/*
 * Handles taps on the exchange list: the tapped position is marked selected in the fragment's
 * exchange adapter, and that row's item, cast to a raw Map, is kept as the fragment's account
 * info.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ConvertSecondItemClickListener implements AdapterView.OnItemClickListener {

    final ConvertFragment fragment;

    ConvertSecondItemClickListener(ConvertFragment convertFragment) {
        fragment = convertFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.exchangeAdapter.setSelectedPosition(i);
        fragment.accountInfo = (Map) fragment.exchangeAdapter.getItem(i);
    }
}
