package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornenor.wuxian.browser.R;

/**
 * Binds five views and sends taps on the two clear icons and the save button to
 * initOnClickListener, which tells them apart by view id.
 */
public class AuthAlipayFragment_ViewBinding implements Unbinder {
    private AuthAlipayFragment target;

    private View view;
    private View view2;
    private View view3;

    @UiThread
    public AuthAlipayFragment_ViewBinding(AuthAlipayFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_toolbar, "field 'tv_toolbar'", TextView.class);
        target.tv_toolbar_more = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_more, "field 'tv_toolbar_more'", TextView.class);
        target.et_alipay_account = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'et_alipay_account'", EditText.class);
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);

        view = Utils.findRequiredView(source, R.id.sdv_del_alipay_account, "method 'initOnClickListener'");
        view.setOnClickListener(new AuthAlipayClickListener(this, target));
        view2 = Utils.findRequiredView(source, R.id.sdv_del_real_name, "method 'initOnClickListener'");
        view2.setOnClickListener(new AuthAlipayClickListener(this, target));
        view3 = Utils.findRequiredView(source, R.id.tv_save_and_back, "method 'initOnClickListener'");
        view3.setOnClickListener(new AuthAlipayClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthAlipayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.tv_toolbar = null;
        target.tv_toolbar_more = null;
        target.et_alipay_account = null;
        target.et_real_name = null;
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
