/*
 * Back-navigable screen built on the fragment_recycler_view layout, whose toolbar is titled with
 * the my_infomation string and has its extra text view hidden.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;

public class InformationFragment extends BaseBackFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        return fragment;
    }

    /**
     * Reads toolbar, tv_toolbar and tv_toolbar_more as set by InformationFragment_ViewBinding, so
     * those fields must be filled before this runs.
     */
    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);

        initToolbar(toolbar);
        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.my_infomation));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
