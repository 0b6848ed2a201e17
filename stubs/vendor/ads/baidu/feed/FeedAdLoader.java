// Stand-in for Baidu's mobile ad SDK (anonymised as vendor.ads.baidu), not available from Maven Central:
// the native ad loader. No network: request answers on the main thread with plain ads built from the
// ad code and the options; an empty code gets onNativeFail.
package vendor.ads.baidu.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import h.b.a.a.e_2;

public class FeedAdLoader {
    public static final int ERROR_NO_CODE = 1040001;
    static final int ADS_PER_REQUEST = 3;

    private final Context context;
    private final String adCode;
    private final FeedAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public FeedAdLoader(Context context, String adCode, FeedAdListener listener) {
        this.context = context;
        this.adCode = adCode;
        this.listener = listener;
    }

    public void request(final RequestOptions options) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (TextUtils.isEmpty(adCode)) {
                    listener.onNativeFail(ERROR_NO_CODE, "ad code is empty");
                    return;
                }
                RequestOptions opts = options != null ? options : new RequestOptions.Builder().build();
                List<ClickHandler> ads = new ArrayList<>();
                for (int i = 0; i < ADS_PER_REQUEST; i++) {
                    ads.add(new e_2(context, adCode, i, opts, listener));
                }
                listener.onNativeLoad(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<ClickHandler> ads);
        void onNativeFail(int code, String message);
        default void onAdImpression(ClickHandler ad) {
        }
        default void onAdClick(ClickHandler ad) {
        }
    }
}
