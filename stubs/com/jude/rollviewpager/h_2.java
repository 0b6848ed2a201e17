// Stand-in for RollViewPager (com.jude.rollviewpager), not available from Maven Central:
// the obfuscated size helper the app's hint views call.
package com.jude.rollviewpager;

import android.content.Context;

/** Size helper: a(context, dp) turns dp into whole pixels. */
public final class h_2 {

    private h_2() {
    }

    /** dp to px, rounded: 6 dp at density 3 gives 18. */
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
