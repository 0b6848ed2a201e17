/*
 * Lets the user link a WeChat account and a real name to their profile. Tapping the auth row
 * starts a platform-info request through the share SDK, and authListener receives the outcome. The
 * save button sends userId and the trimmed name to the presenter's bindOpenId, which reports back
 * through onBindSuccess. On success the returned user is stored in AppPrefs, a profile event is
 * posted for the mine screen, and the fragment pops itself.
 */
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
import com.tornenor.wuxian.browser.presenter.OpenIdPresenter;
import com.tornenor.wuxian.browser.presenter.contract.OpenIdContract;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.simple.eventbus.EventBus;

public class AuthWechatFragment extends BaseMvpBackFragment<OpenIdPresenter> implements OpenIdContract.BindingView {
    private static final String TAG = "===>AuthWechatFragment:";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.et_real_name)
    EditText et_real_name;

    /**
     * Starts empty. Save calls bindOpenId only once this holds a non-empty value.
     */
    String userId = "";

    public static AuthWechatFragment newInstance() {
        return new AuthWechatFragment();
    }

    /**
     * One handler serves all three clickable views: the generated binding routes each of them
     * here, and the switch picks the action by view id.
     */
    @OnClick({R.id.rl_go_auth, R.id.sdv_del_real_name, R.id.tv_save_and_back})
    public void initOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.sdv_del_real_name:
                et_real_name.setText("", TextView.BufferType.NORMAL);
                break;
            case R.id.tv_save_and_back: {
                // The checks run in order, so a missing userId wins even when a name is typed.
                // With userId "" and name "Li" the auth prompt appears; with a non-empty userId
                // and name "  " the input-name prompt appears instead.
                if ("".equals(userId)) {
                    Toast.makeText(context,
                            getResources().getString(R.string.weixin_auth),
                            Toast.LENGTH_SHORT).show();
                } else if (!"".equals(et_real_name.getText().toString().trim())) {
                    // The name is trimmed again here, so leading and trailing spaces never reach
                    // the presenter.
                    presenter.bindOpenId(userId, et_real_name.getText().toString().trim());
                } else {
                    Toast.makeText(context,
                            getResources().getString(R.string.input_realname),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            //第三方登录
            case R.id.rl_go_auth: {
                // The config asks for authorisation when fetching user info. It is set on the
                // shared API before the request so that the request below uses it.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(getActivity()).setShareConfig(config);
                UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);

                break;
            }
            default:
                break;
        }
    }

    @Override
    protected OpenIdPresenter createPresenter() {
        return new OpenIdPresenter();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        initToolbar(toolbar);
        tv_toolbar.setText(getResources().getString(R.string.weixin_auth));
        // The toolbar's extra action has no use on this screen.
        tv_toolbar_more.setVisibility(View.GONE);
    }

    /**
     * Created with the fragment instance, so it already exists before any click can start the auth
     * request. It holds this fragment so the callback can reach it.
     */
    UMAuthListener authListener = new AuthWechatListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wechat_auth;
    }

    @Override
    public void onBindSuccess(UserBean user) {
        Toast.makeText(context, getResources().getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
        AppPrefs.getInstance(context).setUser(user);
        // getWechatName() must not be null here, or trim() throws. The tag string must match the
        // subscriber's tag exactly for the event to arrive.
        EventBus.getDefault().post(new ProfileEvent(11, user.getWechatName().trim()), "MineFragment.PROFILE_TAG");
        // The user is saved and the event posted before this screen leaves the back stack.
        pop();
    }

    /**
     * Presenter messages and errors produce no output here; only onBindSuccess changes the screen.
     */
    @Override
    public void onShowMessage(String msg) {

    }

    @Override
    public void onError(int resId, String msg) {

    }
}
