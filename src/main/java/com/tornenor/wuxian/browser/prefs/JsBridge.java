package com.tornenor.wuxian.browser.prefs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;

/**
 * 网页里的 window.nativeHandler：网页调本地功能。网页线程来的调用都转到主线程再交给页面。
 */
public class JsBridge {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JsCallback callback;
    private final JsNativeListener listener;

    public JsBridge(JsCallback callback) {
        this(callback, null);
    }

    public JsBridge(JsCallback callback, JsNativeListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * 网页请本地打开一个网址等（JSON：api、callback、data.url）
     */
    @JavascriptInterface
    public void call(final String json) {
        final JSNativeBean bean = parse(json, JSNativeBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null && bean.getData() != null) {
                    callback.onCall(bean);
                    if (listener != null) {
                        listener.onNativeData(bean);
                    }
                } else {
                    callback.onCallFailed(json);
                }
            }
        });
    }

    /**
     * 网页发来的命令（JSON：cmd、data），如 104 分享、200 页面加载完
     */
    @JavascriptInterface
    public void nativeCmd(final String json) {
        final JsCommandBean bean = parse(json, JsCommandBean.class);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null) {
                    callback.onNativeCmd(bean);
                } else {
                    callback.onNativeCmdFailed(json);
                }
            }
        });
    }

    @JavascriptInterface
    public void urlChanged(final String url) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUrlChanged(url);
                }
            });
        }
    }

    /**
     * 网页里点了图片
     */
    @JavascriptInterface
    public void openImage(final String src) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.openImage(src);
                }
            });
        }
    }

    private static <T> T parse(String json, Class<T> type) {
        try {
            return JsonUtil.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 页面收网页的调用与命令
     */
    public interface JsCallback {
        void onNativeCmd(JsCommandBean cmd);

        default void onNativeCmdFailed(String error) { onIosNativeFaild(error); }
        default void onIosNativeFaild(String error) { }
        default void onCall(JSNativeBean bean) { }
        default void onCallFailed(String error) { onCallFaild(error); }
        default void onCallFaild(String error) { }
    }

    /**
     * 详情页另收的：数据、网址变化、点图
     */
    public interface JsNativeListener {
        void onNativeData(JSNativeBean bean);

        void onUrlChanged(String url);

        void openImage(String url);
    }
}
