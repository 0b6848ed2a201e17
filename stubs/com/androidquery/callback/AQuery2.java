// Stand-in for AQuery2 (com.androidquery.callback.AQuery2, shipped inside ad SDKs, not in android-query
// 0.25.9): an android-query AQuery, so it extends it; the work is android-query's.
package com.androidquery.callback;

import android.content.Context;
import android.view.View;

import com.androidquery.AQuery;

public class AQuery2 extends AQuery {
    public AQuery2(Context context) {
        super(context);
    }

    public AQuery2(View root) {
        super(root);
    }
}
