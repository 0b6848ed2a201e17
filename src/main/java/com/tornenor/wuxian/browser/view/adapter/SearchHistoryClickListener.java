/*
 * Click handler for one search-history row: it reads the list entry at the position captured at
 * construction, casts it to String and hands it to the holder's clearListener, doing nothing when
 * that listener is null.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;

import java.util.List;

class SearchHistoryClickListener implements View.OnClickListener {
        final SearchHistoryListAdapter.SearchHistoryItemHolder holder;
        final List list;
        final int position;

        SearchHistoryClickListener(SearchHistoryListAdapter.SearchHistoryItemHolder holder, List list, int position) {
            this.holder = holder;
            this.list = list;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if(holder.clearListener!=null){
                holder.clearListener.onClearHistory((String) list.get(position));
            }
        }
    }
