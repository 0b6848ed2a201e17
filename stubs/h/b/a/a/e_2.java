// Stand-in for Baidu's mobile ad SDK (its obfuscated native ad class h.b.a.a.e), not available from
// Maven Central: the concrete ad object the feed loader hands out.
package h.b.a.a;

import android.content.Context;

import vendor.ads.baidu.feed.FeedAdLoader;
import vendor.ads.baidu.feed.RequestOptions;
import vendor.baidu.feed.model.BaiduFeedAd;

public class e_2 extends BaiduFeedAd {
    public e_2(Context context, String adCode, int index, RequestOptions options, FeedAdLoader.FeedAdListener listener) {
        super(context, adCode, index, options, listener);
    }
}
