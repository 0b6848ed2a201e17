/*
 * Wires AuthWechatFragment's views and clicks. The constructor fills the four view fields by id,
 * then gives the delete-name icon, the save button and the auth row each a debouncing listener
 * that forwards to the fragment's single initOnClickListener. The three clickable views are kept
 * in fields so unbind can detach their listeners and drop every reference. Construction must
 * finish before unbind, and unbind may run only once.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

public class AuthWechatFragment_ViewBinding implements Unbinder {
    private AuthWechatFragment target;

    private View view;
    private View view2;
    private View view3;

    @UiThread
    public AuthWechatFragment_ViewBinding(final AuthWechatFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so a mismatched
        // layout fails here rather than on first use.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);

        view = Utils.findRequiredView(source, R.id.sdv_del_real_name, "method 'initOnClickListener'");
        // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still
        // pending. This keeps a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.initOnClickListener(v);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.tv_save_and_back, "method 'initOnClickListener'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.initOnClickListener(v);
            }
        });

        view3 = Utils.findRequiredView(source, R.id.rl_go_auth, "method 'initOnClickListener'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.initOnClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthWechatFragment target = this.target;
        // A null target means this binding was already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.tv_toolbar = null;
        target.tv_toolbar_more = null;
        target.et_real_name = null;
        // Removing the listeners keeps the views from holding inner classes that reference the
        // fragment.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
