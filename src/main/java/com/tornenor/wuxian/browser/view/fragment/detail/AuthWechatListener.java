/*
 * Receives the result of a WeChat authorization through the UMeng social SDK callback.
 * Cancellation and errors show a toast; a completed WeChat authorization stores the trimmed openid
 * in the fragment's userId.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.widget.Toast;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class AuthWechatListener implements UMAuthListener {
    final AuthWechatFragment fragment;

    AuthWechatListener(AuthWechatFragment authWechatFragment) {
        fragment = authWechatFragment;
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        // A duration of 1 is Toast.LENGTH_LONG; the failure toast below uses 0, which is
        // LENGTH_SHORT.
        Toast.makeText(fragment.context, fragment.getString(R.string.login_cancel), 1).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        FileLogger.logVerbose("Auth->onComplete:" + map.toString());
        if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
            // A non-empty openid is kept and the method returns. An empty one falls through to the
            // failure toast, and results for any platform other than WEIXIN are ignored.
            if (map.get("openid").length() > 0) {
                fragment.userId = map.get("openid").trim();
                return;
            }
            Toast.makeText(fragment.context, fragment.getResources().getString(R.string.auth_faild), 0).show();
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable th) {
        // The throwable's message is appended after a colon to the failure text.
        Toast.makeText(fragment.context, fragment.getString(R.string.login_faled) + ":" + th.getMessage(), 1).show();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }
}
