/*
 * Binds WebPageFragment's web field to R.id.web in the inflated layout and nulls it on unbind,
 * following ButterKnife's Unbinder contract.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.wuxian.browser.R;

public class WebPageFragment_ViewBinding implements Unbinder {
    private WebPageFragment target;

    @UiThread
    public WebPageFragment_ViewBinding(WebPageFragment webPageFragment, View view) {
        this.target = webPageFragment;
        // Throws if the layout lacks R.id.web or the view found there is not a
        // NestedScrollWebView.
        webPageFragment.web = Utils.findRequiredViewAsType(view, R.id.web, "field 'web'", NestedScrollWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebPageFragment webPageFragment = this.target;
        // A second unbind finds target null and throws. After unbind, the fragment's web field is
        // null.
        if (webPageFragment != null) {
            this.target = null;
            webPageFragment.web = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
