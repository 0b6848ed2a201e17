// Stand-in for Baidu's mobile ad SDK (anonymised as app.ad.feed.core / vendor.ads.baidu / vendor.baidu),
// not available from Maven Central: the click entry of a native ad.
package app.ad.feed.core;

import android.view.View;

public interface ClickHandler {
    /** Reports a click on the ad's view. */
    void handleClick(View view);
}
