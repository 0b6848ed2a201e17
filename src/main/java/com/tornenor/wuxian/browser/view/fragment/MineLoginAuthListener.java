/*
 * Follows a social login for MineFragment. onStart shows a cancelable progress dialog and stores
 * it in the fragment's progressDialog field. onCancel and onError close that dialog and show a
 * toast. onComplete builds a UserBean from the returned map and passes it to the fragment's
 * presenter, which is cast to UserInfoPresenter.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.presenter.UserInfoPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Map;

 class MineLoginAuthListener implements UMAuthListener {
    final MineFragment mineFragment;

    MineLoginAuthListener(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        SocializeUtils.safeCloseDialog(mineFragment.progressDialog);
        Toast.makeText(mineFragment.mContext, mineFragment.getString(R.string.login_cancel), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        // only the keys are logged, the values hold tokens and user ids
        FileLogger.logVerbose("onComplete:" + map.keySet());
        UserBean user = new UserBean();
        // openid, name, gender and iconurl are copied as they come; a missing key leaves that
        // field null.
        user.setOpenId(map.get("openid"));
        // A missing or empty unionid falls back to openid, so the
        // union id is never blank.
        if (map.get("unionid") != null && !map.get("unionid").equals(""))
            user.setUnionId(map.get("unionid"));
        else
            user.setUnionId(map.get("openid"));
        user.setName(map.get("name"));
        user.setGender(map.get("gender"));
        user.setIconUrl(map.get("iconurl"));

        // WEIXIN is sent with login type 1 and QQ with type 2; any other platform's user is not
        // passed to the presenter.
        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {

            ((UserInfoPresenter) mineFragment.presenter).updateUser(user, 1);

        } else if (share_media.equals(SHARE_MEDIA.QQ)) {
            ((UserInfoPresenter) mineFragment.presenter).updateUser(user, 2);

        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        SocializeUtils.safeCloseDialog(mineFragment.progressDialog);
        // The toast text is the failure string followed by a colon and the throwable's message.
        Toast.makeText(mineFragment.mContext, mineFragment.getString(R.string.login_faled) + ":" + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        mineFragment.progressDialog = ProgressDialog.show(mineFragment.getActivity(), mineFragment.getString(R.string.app_name), mineFragment.getString(R.string.login_tip));
        SocializeUtils.safeShowDialog(mineFragment.progressDialog);
        // setCancelable(true) lets the back key dismiss the dialog.
        mineFragment.progressDialog.setCancelable(true);
    }
}
