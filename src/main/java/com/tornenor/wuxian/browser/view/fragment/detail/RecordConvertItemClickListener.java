/*
 * Item click listener for the conversion records list. A click only writes a verbose log line
 * containing the clicked position; nothing else changes.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.util.FileLogger;

class RecordConvertItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    final RecordConvertFragment fragment;

    RecordConvertItemClickListener(RecordConvertFragment recordConvertFragment) {
        fragment = recordConvertFragment;
    }

    @Override
    public void onItemClick(int i) {
        FileLogger.logVerbose("===>你点击我啦，我的位置是：" + i);
    }
}
