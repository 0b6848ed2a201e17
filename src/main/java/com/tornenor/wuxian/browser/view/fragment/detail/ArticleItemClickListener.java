/*
 * Opens an entry from the content screen's recommendation list. When the clicked row holds an
 * ArticleBean, it starts a new ContentFragment for that article with custom enter and exit
 * animations and then records one of two tracking events; rows of any other type are ignored.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.widget.AdapterView;

import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
  final ContentFragment fragment;

  ArticleItemClickListener(ContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (fragment.recommendAdapter.getItems().get(position) instanceof ArticleBean) {
      fragment.startWithAnimation(ContentFragment
              .newInstance((ArticleBean) fragment.recommendAdapter.getItems().get(position)),
          R.anim.v_fragment_enter, R.anim.v_fragment_pop_exit, R.anim.v_fragment_pop_enter,
          R.anim.v_fragment_exit);
      // The event is chosen from the hosting fragment's own article, not the clicked one, and only
      // a has_video value of exactly 1 counts as video.
      if (fragment.article.getHas_video() == 1) {
        EventTracker.getInstance(fragment.activity).trackVideoRecommendEnter();
      } else {
        EventTracker.getInstance(fragment.activity).trackHeadlineRecommendEnter();
      }
    }
  }
}
