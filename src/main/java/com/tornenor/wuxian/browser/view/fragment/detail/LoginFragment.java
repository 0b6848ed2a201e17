/*
 * Login screen that checks a phone number and password and reports user choices as StatusBean
 * events on the "MineFragment.LOGIN_TAG" tag: code 1 or 2 from the login rows, and code 0 with the
 * trimmed number and password from a valid form. An incoming code 10 event on that tag closes the
 * screen. Two flags hold UI state, and the EventBus registration made in initView is undone in
 * onDestroyView.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.prefs.RegexUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class LoginFragment extends BaseBackFragment {
    @BindView(R.id.sdv_eye)
    SimpleDraweeView sdv_eye;
    @BindView(R.id.tv_other_login)
    TextView tv_other_login;
    @BindView(R.id.ll_other_login)
    LinearLayout ll_other_login;
    @BindView(R.id.ll_other_login_content)
    LinearLayout ll_other_login_content;
    @BindView(R.id.et_enter_phone_number)
    EditText et_enter_phone_number;
    @BindView(R.id.et_enter_password)
    EditText et_enter_password;
    @BindView(R.id.ll_login_content)
    LinearLayout ll_login_content;
    /**
     * Starts false, so the first tap on ll_other_login shows the phone form.
     */
    private boolean phoneLoginMode = false;
    /**
     * Starts false, so initView hides the password and shows the closed-eye icon.
     */
    private boolean passwordVisible = false;


    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();

        return fragment;
    }

    /**
     * Applies passwordVisible to both the field's transformation and the eye icon, keeping them in
     * step; call it after every change to the flag.
     */
    private void updatePasswordVisibility() {
        if (passwordVisible) {
            et_enter_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            sdv_eye.setImageResource(R.mipmap.ic_eye);
        } else {
            et_enter_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            sdv_eye.setImageResource(R.mipmap.ic_eye_close);
        }
    }

    /**
     * This fragment's own posts on this tag carry codes 0, 1 or 2, so only an event with code 10
     * closes the screen.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.LOGIN_TAG")
    private void parseLoginAsync(StatusBean event) {
        if (event.getCode() == 10) {
            closeFragment();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);

        updatePasswordVisibility();
        ll_other_login.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @OnClick({R.id.sdv_back, R.id.ll_wecaht_login, R.id.ll_login_wechat, R.id.ll_login_qq, R.id.tv_forget_pwd, R.id.sdv_eye, R.id.tv_sign_up, R.id.ll_other_login, R.id.tv_login})
    public void initOnClickListener(View view) {
        switch (view.getId()) {
            case R.id.sdv_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.ll_wecaht_login:
            case R.id.ll_login_wechat:
                StatusBean wechatBean = new StatusBean();
                wechatBean.setCode(1);
                EventBus.getDefault().post(wechatBean, "MineFragment.LOGIN_TAG");
                break;
            case R.id.ll_login_qq:
                StatusBean qqBean = new StatusBean();
                qqBean.setCode(2);
                EventBus.getDefault().post(qqBean, "MineFragment.LOGIN_TAG");
                break;
            case R.id.tv_forget_pwd:
                openFragment(WebFragment.newInstance("http://portal.example/auth/forget?app=br&platform=android", getString(R.string.forget_password)));
                break;
            case R.id.sdv_eye:
                // Flips the flag and then reapplies it; with the initial false, the first tap
                // shows the password.
                if (passwordVisible) {
                    passwordVisible = false;
                } else {
                    passwordVisible = true;
                }
                updatePasswordVisibility();
                break;
            case R.id.tv_sign_up:
                openFragment(WebFragment.newInstance("http://portal.example/auth/regist?app=br&platform=android", getString(R.string.register_date)));
                break;
            case R.id.ll_other_login:
                // After each tap the flag matches the panel just shown: true means the phone form
                // is visible and the label offers the other login path.
                if (phoneLoginMode) {
                    ll_login_content.setVisibility(View.GONE);
                    ll_other_login_content.setVisibility(View.VISIBLE);
                    phoneLoginMode = false;
                    tv_other_login.setText(getResources().getString(R.string.other_login_path_other));
                } else {
                    ll_login_content.setVisibility(View.VISIBLE);
                    ll_other_login_content.setVisibility(View.GONE);
                    phoneLoginMode = true;
                    tv_other_login.setText(getResources().getString(R.string.other_login_path_phone));
                }
                break;
            case R.id.tv_login:
                // Needs eleven digits with an allowed prefix, e.g. 13812345678 passes via 13[0-9]
                // plus eight digits, while 14612345678 fails because 146 matches no branch; a
                // failure shows a toast and stops here.
                if (!RegexUtil.matches("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$", et_enter_phone_number.getText().toString())) {
                    Toast.makeText(context, getResources().getString(R.string.input_right_phone_number), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Accepts 6 to 20 characters inclusive: 5 is rejected, 6 and 20 pass, 21 is
                // rejected. Length is measured before trimming, while the values posted below are
                // trimmed.
                if (6 > et_enter_password.getText().toString().length() || et_enter_password.getText().toString().length() > 20) {
                    Toast.makeText(context, getResources().getString(R.string.input_right_pwd), Toast.LENGTH_SHORT).show();
                    return;
                }

                //允许登录
                StatusBean loginBean = new StatusBean();
                // The label carries the phone number and the description the password; code 0 is
                // set only on this path, after both checks pass.
                loginBean.setLabel(et_enter_phone_number.getText().toString().trim());
                loginBean.setDescription(et_enter_password.getText().toString().trim());
                loginBean.setCode(0);
                EventBus.getDefault().post(loginBean, "MineFragment.LOGIN_TAG");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
