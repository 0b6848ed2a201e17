/*
 * Displays one message and reports it as read. newInstance stores the MessageBean in the arguments
 * under "bean", and getLayoutId reads it back into message. initView sets up the toolbar, and
 * initData fills the views and then asks ResponsePresenter to mark the message id as read. On
 * success the message count in the AppPrefs red points is zeroed and the whole red-point state is
 * posted on EventBus as JSON; failures and errors are only logged.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.presenter.ResponsePresenter;
import com.tornenor.wuxian.browser.presenter.contract.ResponseContract;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import org.simple.eventbus.EventBus;

public class MessageReadFragment extends BaseMvpBackFragment<ResponsePresenter> implements ResponseContract.MessageReadView {
    @BindView(R.id.toolbar)
    Toolbar         toolbar;
    @BindView(R.id.tv_toolbar)
    TextView        tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView        tv_toolbar_more;
    @BindView(R.id.tv_nickname)
    TextView        tv_nickname;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_title)
    TextView        tv_title;
    @BindView(R.id.tv_date)
    TextView        tv_date;
    private MessageBean message;

    public static MessageReadFragment newInstance(MessageBean message) {
        Bundle args = new Bundle();
        // The key must match the one read in getLayoutId; MessageBean travels as a Serializable.
        args.putSerializable("bean", message);
        MessageReadFragment fragment = new MessageReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Without arguments message stays null, but initData needs it non-null for getId, so the
        // fragment has to be created through newInstance.
        Bundle args = getArguments();
        if (null != args) {
            message = (MessageBean) args.getSerializable("bean");
        }
        return R.layout.fragment_message_read;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
        presenter.readMessage(message.getId());
    }

    private void bindData() {
        if (null != message) {
            // With no sender avatar the image view is left as the layout defines it.
            if (null != message.getSender_avatar()) {
                h.g.a.a.d_2.a().a(iv_avatar, message.getSender_avatar());
            }
            tv_title.setText(message.getContent());
            tv_nickname.setText(message.getSender_nickname());
            tv_date.setText(message.getCreated_at());
        }
    }

    @Override
    public void onReadSuccess(MainResponse string) {
        FileLogger.logVerbose("messageRead:" + string.toString());
        // reset the message red point and broadcast the updated state
        AppPrefs.getInstance(d).getRedPoints().setMessageCount(0);
        // Listeners receive a TypeBean of type 19 whose payload is the red-point object serialized
        // by Gson after the count was zeroed, so they see a message count of 0.
        EventBus.getDefault().post(new TypeBean(19,
                new com.google.gson.Gson().toJson(AppPrefs.getInstance(d).getRedPoints())));
    }

    @Override
    public void onReadFailed(String string) {
        FileLogger.logVerbose("messageReadFaild:" + string);
    }

    @Override
    public void showError(String s) {
        FileLogger.logVerbose("showError:" + s);
    }

    @Override
    protected ResponsePresenter createPresenter() {
        return new ResponsePresenter();
    }

    @Override
    protected void initView(LayoutInflater view) {
        super.initView(view);
        initToolbarNav(toolbar);
        tv_toolbar_more.setVisibility(View.GONE);
        tv_toolbar.setText(getResources().getString(R.string.message_center));
    }
}
