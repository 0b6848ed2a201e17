package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.NamePresenter;
import com.tornenor.wuxian.browser.presenter.contract.NameContract;

import org.simple.eventbus.EventBus;

/**
 * Links an Alipay account and the real name to the user through the presenter. On success it
 * stores the user, tells the profile screen the new Alipay name (type 12) and closes.
 */
public class AuthAlipayFragment extends BaseMvpBackFragment<NamePresenter> implements NameContract.NameView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.et_alipay_account)
    EditText et_alipay_account;
    @BindView(R.id.et_real_name)
    EditText et_real_name;

    public static AuthAlipayFragment newInstance() {
        return new AuthAlipayFragment();
    }

    @OnClick({R.id.sdv_del_alipay_account, R.id.sdv_del_real_name, R.id.tv_save_and_back})
    public void initOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.sdv_del_alipay_account:
                et_alipay_account.setText("", TextView.BufferType.NORMAL);
                break;
            case R.id.sdv_del_real_name:
                et_real_name.setText("", TextView.BufferType.NORMAL);
                break;
            case R.id.tv_save_and_back: {
                // Both values are trimmed; an empty one shows a toast instead of calling the
                // presenter.
                String account = et_alipay_account.getText().toString().trim();
                String name = et_real_name.getText().toString().trim();
                if ("".equals(account)) {
                    Toast.makeText(context, getResources().getString(R.string.input_alipay_account), Toast.LENGTH_SHORT).show();
                } else if ("".equals(name)) {
                    Toast.makeText(context, getResources().getString(R.string.input_realname), Toast.LENGTH_SHORT).show();
                } else {
                    presenter.updateName(account, name);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected NamePresenter createPresenter() {
        return new NamePresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        tv_toolbar.setText(getResources().getString(R.string.alipay_auth));
        tv_toolbar_more.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alipay_auth;
    }

    @Override
    public void onNameUpdated(UserBean user) {
        Toast.makeText(context, getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
        AppPrefs.getInstance(context).setUser(user);
        String alipayName = user.getAlipayName() != null ? user.getAlipayName().trim() : et_real_name.getText().toString().trim();
        EventBus.getDefault().post(new ProfileEvent(12, alipayName), "MineFragment.PROFILE_TAG");
        pop();
    }

    @Override
    public void onUpdateNameError(int code, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
