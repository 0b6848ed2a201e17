// Stand-in for Tencent's GDT ad SDK (com.qq.e), not available from Maven Central:
// the express ad loader. No network: loadAD answers on the main thread with plain ad views built
// from the position id; an empty position id gets onNoAD.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId) || count <= 0) {
                    listener.onNoAD(new AdError(5004, "no ad for position '" + posId + "'"));
                    return;
                }
                List<NativeExpressADView> views = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    views.add(new NativeExpressADView(context, listener, posId, i, adSize));
                }
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);
        void onADLoaded(List<NativeExpressADView> views);
        void onRenderFail(NativeExpressADView view);
        void onRenderSuccess(NativeExpressADView view);
        void onADExposure(NativeExpressADView view);
        void onADClicked(NativeExpressADView view);
        void onADClosed(NativeExpressADView view);
        void onADLeftApplication(NativeExpressADView view);
        void onADOpenOverlay(NativeExpressADView view);
        void onADCloseOverlay(NativeExpressADView view);
    }
}
