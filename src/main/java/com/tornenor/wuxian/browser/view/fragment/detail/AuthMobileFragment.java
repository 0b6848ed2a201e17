package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;

/**
 * A toolbar-only page titled from R.string.mobile_auth; its binding holds just the toolbar views.
 */
public class AuthMobileFragment extends BaseBackFragment {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_toolbar)
  TextView tv_toolbar;
  @BindView(R.id.tv_toolbar_more)
  TextView tv_toolbar_more;

  public static AuthMobileFragment newInstance() {
    return new AuthMobileFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_auth_mobile;
  }

  @Override
  protected void initView(LayoutInflater inflater) {
    super.initView(inflater);
    initToolbar(toolbar);
    tv_toolbar_more.setVisibility(View.GONE);
    tv_toolbar.setText(getResources().getString(R.string.mobile_auth));
  }
}
