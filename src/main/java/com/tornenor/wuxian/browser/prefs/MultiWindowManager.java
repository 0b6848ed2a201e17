package com.tornenor.wuxian.browser.prefs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.bean.MultiWindowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多窗口：窗口列表（标题、网址、截图、网页）与当前窗口；currentIndex 为 -1 时表示要开新窗口
 */
public class MultiWindowManager {
    private static MultiWindowManager instance;

    private final Context context;
    private final List<MultiWindowBean> windows = new ArrayList<>();
    private int currentIndex = -1;

    public static synchronized MultiWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new MultiWindowManager(context.getApplicationContext());
        }
        return instance;
    }

    private MultiWindowManager(Context context) {
        this.context = context;
    }

    /**
     * 浏览器界面销毁时释放各窗口的网页；窗口（标题、网址、截图）和当前窗口留着，再打开时按网址重新加载
     */
    public synchronized void release() {
        for (MultiWindowBean bean : windows) {
            if (bean.getBrowser() != null) {
                bean.getBrowser().destroy();
                bean.setBrowser(null);
            }
        }
    }

    public EventTracker getEventTracker() {
        return EventTracker.getInstance(context);
    }

    /**
     * 当前窗口；没有时为 null
     */
    public MultiWindowBean getCurrentBean() {
        return currentIndex >= 0 && currentIndex < windows.size() ? windows.get(currentIndex) : null;
    }

    public MultiWindowBean getCurrentWindow() {
        return getCurrentBean();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * 下一次 showMultiWindow 开新窗口
     */
    public void resetCurrentIndex() {
        currentIndex = -1;
    }

    /**
     * 窗口列表本身（改动即改了这里）
     */
    public List<MultiWindowBean> getList() {
        return windows;
    }

    public List<MultiWindowBean> getWindows() {
        return windows;
    }

    /**
     * 打开窗口列表前记下当前页：截图、标题、网址、网页；没有当前窗口时新加一个
     */
    public void showMultiWindow(View view, String title, String url, NestedScrollWebView webView) {
        Bitmap snap = snapshot(view);
        MultiWindowBean bean = getCurrentBean();
        if (bean == null) {
            bean = new MultiWindowBean(title, snap, url, webView);
            windows.add(bean);
            currentIndex = windows.size() - 1;
        } else {
            bean.setTitle(title);
            bean.setUrl(url);
            bean.setSnap(snap);
            bean.setBrowser(webView);
        }
    }

    private static Bitmap snapshot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
