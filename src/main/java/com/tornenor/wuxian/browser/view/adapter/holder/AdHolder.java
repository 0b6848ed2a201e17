/*
 * Wraps an already inflated row for a native express ad and finds its container once. It binds no
 * data itself, so callers fill expressAdContainer.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.qq.e.ads.nativ.NativeExpressADView;

public class AdHolder extends BaseViewHolder<NativeExpressADView> {
    public ViewGroup expressAdContainer;

    public AdHolder(View itemView) {
        super(itemView);
        expressAdContainer = (ViewGroup) itemView.findViewById(R.id.express_ad_container);
    }
}
