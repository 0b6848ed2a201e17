// Stand-in for Baidu's mobile ad SDK (anonymised as vendor.baidu), not available from Maven Central:
// a plain native ad built from the request: title from the ad code, placeholder image urls;
// impressions and clicks are recorded and reported to the loader's listener.
package vendor.baidu.feed.model;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import vendor.ads.baidu.feed.ClickHandler;
import vendor.ads.baidu.feed.FeedAdLoader;
import vendor.ads.baidu.feed.RequestOptions;

public class BaiduFeedAd implements ClickHandler {
    static final String IMAGE_HOST = "http://ad.example/placeholder/";

    protected final Context context;
    protected final String adCode;
    protected final int index;
    protected final RequestOptions options;
    private final FeedAdLoader.FeedAdListener listener;
    private WebView webView;
    private boolean impressed;
    private int clickCount;

    public BaiduFeedAd(Context context, String adCode, int index, RequestOptions options,
                       FeedAdLoader.FeedAdListener listener) {
        this.context = context;
        this.adCode = adCode;
        this.index = index;
        this.options = options;
        this.listener = listener;
    }

    private String image(String kind, int w, int h) {
        return IMAGE_HOST + w + "x" + h + ".png?code=" + android.net.Uri.encode(adCode) + "&n=" + index + "&kind=" + kind;
    }

    @Override
    public String getTitle() {
        return "广告 " + adCode + " #" + (index + 1);
    }

    @Override
    public String getDesc() {
        return "广告位 " + adCode;
    }

    public String getBrandName() {
        return "广告";
    }

    @Override
    public String getImageUrl() {
        int w = options.getWidth() > 0 ? options.getWidth() : 640;
        int h = options.getHeight() > 0 ? options.getHeight() : w / 2;
        return image("main", w, h);
    }

    @Override
    public String getIconUrl() {
        return image("icon", 64, 64);
    }

    public String getAdLogoUrl() {
        return image("adlogo", 24, 12);
    }

    public String getBaiduLogoUrl() {
        return image("logo", 24, 12);
    }

    @Override
    public boolean isDownloadApp() {
        return false;
    }

    /** Only web-view mode ads come with their own view: a page holding the title and picture. */
    public WebView getWebView() {
        if (options.getMode() != RequestOptions.MODE_WEBVIEW) {
            return null;
        }
        if (webView == null) {
            webView = new WebView(context);
            String html = "<html><body><p>" + android.text.TextUtils.htmlEncode(getTitle()) + "</p><img src=\""
                    + android.text.TextUtils.htmlEncode(getImageUrl()) + "\" width=\"100%\"/></body></html>";
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        return webView;
    }

    @Override
    public void bindAdView(View view) {
        if (!impressed) {
            impressed = true;
            Log.i("BaiduAdStandIn", "impression of ad " + adCode + " #" + index);
            if (listener != null) listener.onAdImpression(this);
        }
    }

    @Override
    public void handleClick(View view) {
        clickCount++;
        Log.i("BaiduAdStandIn", "click on ad " + adCode + " #" + index);
        if (listener != null) listener.onAdClick(this);
    }

    public int getClickCount() {
        return clickCount;
    }
}
