/*
 * Handles taps on the channel list: the tapped row is marked selected in the fragment's channel
 * adapter, and its item is stored as the fragment's selected way.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    final ConvertFragment fragment;

    ChannelItemClickListener(ConvertFragment convertFragment) {
        fragment = convertFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.channelAdapter.setSelectedPosition(i);
        // The item is cast unchecked to a raw Map, so an adapter item of any other type throws
        // ClassCastException here.
        fragment.selectedWay = (Map) fragment.channelAdapter.getItem(i);
    }
}
