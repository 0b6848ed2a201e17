/*
 * Sets up a back-navigable screen whose toolbar shows the my_video title with the extra toolbar
 * action hidden.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;

public class MyVideoFragment extends BaseBackFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    public static MyVideoFragment newInstance() {
        return new MyVideoFragment();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same recycler layout as the comment list, but only the toolbar views are bound
        // and configured here.
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbarNav(toolbar);
        tv_toolbar_more.setVisibility(View.GONE);
        // Nothing else in the inflated layout is set up after the title.
        tv_toolbar.setText(getResources().getString(R.string.my_video));


    }
}
