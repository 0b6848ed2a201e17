package com.tornenor.wuxian.browser.view.adapter.holder;

import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * 播放器上的分享按钮：和行里的分享一样处理
 */
class SharePressedListener implements TxVideoPlayerController.b_2 {
    final VideoHolder holder;
    final ArticleBean article;

    SharePressedListener(VideoHolder holder, ArticleBean article) {
        this.holder = holder;
        this.article = article;
    }

    @Override
    public void b() {
        holder.onClick(holder.tv_share);
    }
}
