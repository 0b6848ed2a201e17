package com.tornenor.wuxian.browser.prefs;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tornenor.base.util.FileLogger;

import java.util.List;

/**
 * 广点通信息流广告的回调：拿到的广告按位置存进 AdManager，渲染好的交给 AdManager 的监听
 */
class GdtAdCallback implements NativeExpressAD.NativeExpressADListener {
    final AdManager manager;
    final int type;

    GdtAdCallback(AdManager manager, int type) {
        this.manager = manager;
        this.type = type;
    }

    private List<NativeExpressADView> views() {
        switch (type) {
            case 0:
                return manager.flashGdtViews;
            case 1:
                return manager.listGdtViews;
            case 2:
                return manager.videoGdtViews;
            case 3:
                return manager.detailGdtViews;
            case 4:
                return manager.recommendGdtViews;
            case 5:
                return manager.userCenterGdtViews;
            default:
                return manager.otherGdtViews;
        }
    }

    @Override
    public void onNoAD(AdError error) {
        FileLogger.logVerbose("AdDebug", "gdt no ad:" + type);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        views().addAll(list);
        for (NativeExpressADView view : list) {
            view.render();
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        views().remove(view);
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        if (manager.listener != null) {
            manager.listener.onAdLoaded(view);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
    }

    @Override
    public void onADClicked(NativeExpressADView view) {
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        views().remove(view);
        if (manager.listener != null) {
            manager.listener.onAdClosed(view);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view) {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view) {
    }
}
