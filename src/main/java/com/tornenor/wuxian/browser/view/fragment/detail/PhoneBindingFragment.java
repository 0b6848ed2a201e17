/*
 * Lets the user bind a mobile number by requesting a verification code and submitting it through
 * LoginPresenter. The get-code tap validates the number, disables the button, calls
 * presenter.sendCode and starts a 60-second countdown carried by EventBus: updateTimeAsync sleeps
 * a second per tick off the main thread, reposts the lower value to itself and forwards it to
 * updateViewAsync, which paints the button on the main thread. The save tap validates number and
 * code length and calls presenter.bindMobile, answered by onBindSuccess or onBindFailed. The flags
 * codeSending and submitting block repeat requests.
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
import butterknife.OnTextChanged;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.presenter.LoginPresenter;
import com.tornenor.wuxian.browser.presenter.contract.SendCodeContract;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.RegexUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 绑定手机号
 */

public class PhoneBindingFragment extends BaseMvpBackFragment<LoginPresenter> implements SendCodeContract.SendCodeView {

    private final String logTag = "===>PhoneBindingFragment";

    /**
     * toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * toolbar中间的title
     */
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;

    /**
     * 右边的文本
     */
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;

    /**
     * 手机号
     */
    @BindView(R.id.et_mobile)
    EditText et_mobile;

    /**
     * 验证码
     */
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;

    /**
     * 保存
     */
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * 获取验证码
     */
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    /**
     * 清空手机号
     */
    @BindView(R.id.sdv_del_mobile)
    SimpleDraweeView sdv_del_mobile;

    /**
     * 时间block的id
     */
    private final String timeTag = "PhoneBindingFragment.TIME_TAG";

    /**
     * view block的id
     */
    private final String viewTag = "PhoneBindingFragment.VIEW_TAG";

    /**
     * 验证码正在发送中flag
     */
    private boolean codeSending = false;

    /**
     * 提交正在进行中flag
     */
    private boolean submitting = false;

    /**
     * 创建实例的工厂方法
     *
     * @return 绑定手机号实例
     */
    public static PhoneBindingFragment newInstance() {
        return new PhoneBindingFragment();
    }

    /**
     * LifeCycle
     */
    @Override
    protected void initViews(LayoutInflater inflater) {

        super.initViews(inflater);

        /*Set ToolBar*/
        initToolbar(toolbar);

        /*Right enter invisible*/
        tv_toolbar_more.setVisibility(View.GONE);

        /*Set ToolBar Title*/
        tv_toolbar.setText(getResources().getString(R.string.binding_mobile_number));

        // Registration lets the two @Subscriber methods below receive the countdown ticks;
        // onDestroyView undoes it, so the two calls must stay paired if either lifecycle method
        // changes.
        EventBus.getDefault().register(this);
    }

    /**
     * LifeCycle
     *
     * @return layout resource id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_binding;
    }

    /**
     * LifeCycle
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // codeSending stays true from the tap until the countdown reaches zero, so taps during the
        // whole 60 seconds are ignored, not only while the request is in flight.
        if (!codeSending) {
            // Accepts exactly 11 digits after trimming, starting with 1 and then 3, 5, 7 or 8; a
            // second digit of 6, or only 10 digits, fails and shows the toast.
            if (!RegexUtil.matches("^[1][3578][0-9]{9}$", et_mobile.getText().toString().trim())) {
                Toast.makeText(context, getResources().getString(R.string.input_right_phone_number), Toast.LENGTH_SHORT).show();
                return;
            }
            // Flag and disabled button are set before the network call, so a second tap before
            // sendCode answers is already blocked.
            codeSending = true;
            setGetCodeButtonState(false);
            // Starts the countdown at 60; this tag string must match updateTimeAsync's @Subscriber
            // tag exactly or no tick is delivered.
            EventBus.getDefault().post(60, "PhoneBindingFragment.TIME_TAG");
            presenter.sendCode(et_mobile.getText().toString().trim());
        }
    }

    /**
     * 绑定请求
     */
    private void submitBinding() {
        if (!submitting) {
            if (!RegexUtil.matches("^[1][3578][0-9]{9}$", et_mobile.getText().toString().trim())) {
                return;
            }
            // Same threshold of 4 that onVerifyChanged uses to turn the save button red; the
            // length is of the untrimmed text, while the trimmed text is what gets sent.
            if (et_verify_code.getText().length() < 4) {
                return;
            }
            // Cleared only by onBindFailed; onBindSuccess pops the fragment instead, so while a
            // request is pending every save tap is ignored.
            submitting = true;
            presenter.bindMobile(et_mobile.getText().toString().trim(), et_verify_code.getText().toString().trim());
        }
    }

    /**
     * @see LoginPresenter
     */
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * @see LoginPresenter
     */
    @Override
    public void showError(String msg) {
        FileLogger.logVerbose(logTag, "showError:msg" + msg);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_save, R.id.tv_get_code, R.id.sdv_del_mobile})
    public void initOnClickListener(View v) {

        switch (v.getId()) {

            case R.id.tv_save:
                submitBinding();
                break;

            case R.id.tv_get_code:
                sendVerifyCode();
                break;

            case R.id.sdv_del_mobile:
                // Emptying the field fires onPhoneChanged with empty text, which hides this delete
                // icon; that listener never disables the get-code button, so it is disabled here.
                et_mobile.setText("", TextView.BufferType.NORMAL);
                setGetCodeButtonState(false);
                break;
        }
    }

    /**
     * 异步计时
     * 如果不再发送中则停止
     * 更新视图
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "PhoneBindingFragment.TIME_TAG")
    private void updateTimeAsync(int seconds) {
        // Trace: for 60 it sleeps, reposts 59 to itself and sends 59 to the view; at 1 it reposts
        // 0 and sends 0; the call with 0 then clears codeSending and sends 0 again, so the button
        // counts 59 to 1 and is restored about 60 seconds after the tap.
        if (seconds > 0) {
            seconds--;
            try {
                Thread.currentThread().sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Posting from finally keeps the chain going even if the sleep is interrupted;
                // that tick is then shorter than a second.
                EventBus.getDefault().post(seconds, "PhoneBindingFragment.TIME_TAG");
            }
        } else {
            codeSending = false;
        }
        // Sent for every value, including 0, because the button may only be changed on the main
        // thread while this method runs on a background one.
        EventBus.getDefault().post(seconds, "PhoneBindingFragment.VIEW_TAG");
    }

    /**
     * 更新视图
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "PhoneBindingFragment.VIEW_TAG")
    private void updateViewAsync(int seconds) {
        if (seconds > 0) {
            tv_get_code.setText(seconds + "");
        } else {
            //复原
            setGetCodeButtonState(true);
            tv_get_code.setText(getResources().getString(R.string.get_code));
        }
    }

    /**
     * 手机号输入变化监听
     * 输入框为空则隐藏清空按钮
     * 否则显示
     */
    @OnTextChanged(R.id.et_mobile)
    public void onPhoneChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (s.length() > 0) {
            sdv_del_mobile.setVisibility(View.VISIBLE);
            // Any non-empty text enables the button, even mid-countdown; the codeSending check in
            // sendVerifyCode is what still refuses a second request then.
            setGetCodeButtonState(true);
        } else {
            sdv_del_mobile.setVisibility(View.GONE);
        }
    }

    /**
     * 验证码变化监听
     * 长度小于4则保存按钮显示为灰色
     * 否则显示为红色
     */
    @OnTextChanged(R.id.et_verify_code)
    public void onVerifyChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        if (s.length() >= 4) {
            tv_save.setBackgroundResource(R.drawable.shape_red_solid_circular);
            tv_save.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            tv_save.setBackgroundResource(R.drawable.shape_gray_solid_circular);
            tv_save.setTextColor(getResources().getColor(R.color.text_light));
        }
    }

    /**
     * 绑定成功回调
     *
     * @param user 用户实体
     * @see LoginPresenter
     */
    @Override
    public void onBindSuccess(UserBean user) {
        // Stores the returned user in AppPrefs, sends the new mobile to the
        // MineFragment.PROFILE_TAG subscriber, then leaves this screen.
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.setUser(user);
        EventBus.getDefault().post(new ProfileEvent(0, user.getMobile()), "MineFragment.PROFILE_TAG");
        pop();
    }

    /**
     * 绑定失败回调
     *
     * @see LoginPresenter
     */
    @Override
    public void onBindFailed(int code, String msg) {
        submitting = false;
    }

    @Override
    public void onEmpty() {

    }

    /**
     * 设置发送验证码按钮状态
     *
     * @param state 按钮状态
     */
    private void setGetCodeButtonState(boolean state) {
        // true gives the red background, white text and enabled state; false gives gray, light
        // text and disabled, the same drawables onVerifyChanged uses for the save button.
        if (state) {
            tv_get_code.setBackgroundResource(R.drawable.shape_red_solid_circular);
            tv_get_code.setTextColor(getResources().getColor(R.color.text_white));
            tv_get_code.setEnabled(true);
        } else {
            tv_get_code.setBackgroundResource(R.drawable.shape_gray_solid_circular);
            tv_get_code.setTextColor(getResources().getColor(R.color.text_light));
            tv_get_code.setEnabled(false);
        }
    }

    /**
     * 发送验证码失败回调
     */
    @Override
    public void onGetCodeFailed(int code, String msg) {
        // Only a toast: codeSending and the countdown keep running, so another request is possible
        // only after it reaches zero.
        Toast.makeText(context, getResources().getString(R.string.get_identifying_code_error), Toast.LENGTH_SHORT).show();
    }

}
