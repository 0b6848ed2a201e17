// Stand-in for Baidu's mobile ad SDK (anonymised as vendor.ads.baidu), not available from Maven Central:
// one loaded native ad as the loader hands it out.
package vendor.ads.baidu.feed;

import android.view.View;

public interface ClickHandler extends app.ad.feed.core.ClickHandler {
    String getTitle();
    String getDesc();
    String getImageUrl();
    String getIconUrl();
    boolean isDownloadApp();
    /** Records the impression of the ad in the given view. */
    void bindAdView(View view);
}
