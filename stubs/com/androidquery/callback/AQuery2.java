// Stand-in for AQuery2 (com.androidquery.callback.AQuery2, shipped inside ad SDKs, not in android-query
// 0.25.9): an android-query AQuery that the ad holders cast to vendor.query.ImageQuery, so it extends it;
// the work is android-query's.
package com.androidquery.callback;

import android.content.Context;
import android.view.View;

import vendor.query.ImageQuery;

public class AQuery2 extends ImageQuery {
    public AQuery2(Context context) {
        super(context);
    }

    public AQuery2(View root) {
        super(root);
    }
}
