/*
 * Edits the user's nickname. The field is prefilled from the stored user, and the clear button
 * shows only while the text is non-empty. The save button and the keyboard editor action run the
 * same check: 2 to 16 characters. A valid name is posted as a ProfileEvent of type 3 on the
 * "MineFragment.PROFILE_TAG" tag. The fragment listens on that same tag, popping itself on type 4
 * and showing an error toast on type 10. It registers with EventBus in initView and unregisters in
 * onDestroyView.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @des 修改昵称
 */
public class ModiftNickNameFragment extends BaseBackFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_save)
    TextView tv_toolbar_save;
    @BindView(R.id.et_nickname)
    TextInputEditText et_nickname;
    @BindView(R.id.sdv_del)
    SimpleDraweeView sdv_del;

    public static ModiftNickNameFragment newInstance() {
        return new ModiftNickNameFragment();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        super.initView(inflater);
        EventBus.getDefault().register(this);

        initToolbarNav(toolbar);
        tv_toolbar.setText(getResources().getString(R.string.change_nick_name));
        tv_toolbar_save.setVisibility(View.VISIBLE);
        // Reads the nickname from the stored user, so a user record must exist when this screen
        // opens.
        et_nickname.setText(AppPrefs.getInstance(context).getUser().getNickName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_nickname;
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * Runs on every text change, including the one caused by setText in initView, so the clear
     * button matches the prefilled text.
     */
    @OnTextChanged(R.id.et_nickname)
    public void onChangeNickName(CharSequence s, int start, int before, int count) {
        if (s.length() > 0)
            sdv_del.setVisibility(View.VISIBLE);
        else
            sdv_del.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A click on the edit field matches no case and does nothing.
     */
    @OnClick({R.id.et_nickname, R.id.sdv_del, R.id.tv_toolbar_save})
    public void initOnClickListener(View v){
        switch (v.getId()){
            case R.id.tv_toolbar_save:
                if (et_nickname.getText().length() > 0){
                    // The length is counted in chars. "a" (1) and a 17-char name are rejected,
                    // while "ab" (2) through 16 chars are posted.
                    if(et_nickname.getText().length()< 2 || et_nickname.getText().length() > 16)
                    {
                        Toast.makeText(context,getString(R.string.enter_nick_name),Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        EventBus.getDefault().post(new ProfileEvent(
                                3,
                                et_nickname.getText().toString()),
                                "MineFragment.PROFILE_TAG");
                    }
                }
                else
                {
                    Toast.makeText(context,getString(R.string.enter_nick_name),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sdv_del:
                // Setting empty text also fires onChangeNickName, which reaches the same hidden
                // state.
                et_nickname.setText("");
                sdv_del.setVisibility(View.GONE);
                break;
        }
    }


        @OnEditorAction(R.id.et_nickname)
    public boolean onEditorAction() {

        // Returning true marks the editor action as handled when the input is rejected. A valid
        // post returns false, leaving the action to default handling.
        return submitNickName();
    }

    private boolean submitNickName(){
        if (et_nickname.getText().length() > 0){
            if(et_nickname.getText().length()< 2 || et_nickname.getText().length() > 16)
            {
                Toast.makeText(context,getString(R.string.enter_nick_name),Toast.LENGTH_SHORT).show();
                return true;
            }
            else
            {
                EventBus.getDefault().post(new ProfileEvent(
                        3,
                        et_nickname.getText().toString()),
                        "MineFragment.PROFILE_TAG");
                return false;
            }
        }
        else
        {
            Toast.makeText(context,getString(R.string.enter_nick_name),Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    /**
     * The type-3 event this fragment posts on the same tag also arrives here and falls through the
     * switch.
     */
    @Subscriber(tag = "MineFragment.PROFILE_TAG", mode = ThreadMode.MAIN)
    private void updateProfileAsync(ProfileEvent event){
        switch (event.getType()){
            case 4:
                pop();
                break;
            case 10:
                Toast.makeText(context, getResources().getString(R.string.change_nick_name_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
