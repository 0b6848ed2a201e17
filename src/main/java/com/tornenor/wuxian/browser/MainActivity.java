package com.tornenor.wuxian.browser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.talreren.qrcodelib.ScanIntentKeys;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.model.http.response.bean.UpdateInfoBean;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.presenter.UpdatePresenter;
import com.tornenor.wuxian.browser.presenter.contract.UpdateContract;
import com.tornenor.wuxian.browser.view.fragment.HomeFragment;
import com.tornenor.wuxian.browser.view.fragment.MainFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.BaseApp;
import app.plugin.install.PluginLimits;
import lib.download.core.DownloadHelper;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 主界面，承载 MainFragment；启动时每天检查一次更新
 */
public class MainActivity extends SupportActivity implements UpdateContract.UpdateView {

    public static final String SHARE_TAG = "MainActivity.SHARE_TAG";
    public static final String INIT_TAG = "MainActivity.INIT_TAG";

    private final UpdatePresenter updatePresenter = new UpdatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        BaseApp.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_root, MainFragment.newInstance());
        }
        updatePresenter.attachView(this);
        if (AppPrefs.getInstance(this).isCheckDue()) {
            updatePresenter.checkUpdate(getPackageName(), DeviceInfo.getAppVersionCode());
        }
    }

    /** 有新版本时提示，下载交给下载管理；已是最新版本时服务器不给 data */
    @Override
    public void showUpdateInfo(UpdateInfoBean info) {
        AppPrefs.getInstance(this).setLastCheckTime();
        if (info == null || info.getBuild() <= DeviceInfo.getAppVersionCode()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_found, info.getVersion()))
                .setMessage(info.getDesc())
                .setPositiveButton(R.string.update_now, (dialog, which) -> DownloadHelper.getInstance(this).download(info.getUrl(), null))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showUpdateError(String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 扫码结果交给首页打开
        if (requestCode == HomeFragment.REQUEST_CODE_QR_SCAN && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(ScanIntentKeys.scanResultKey);
            if (result != null) {
                EventBus.getDefault().post(result, HomeFragment.ON_RESULT_CODE_QR_SCAN_TAG);
            }
        }
    }

    /** 权限结果交给阅读插件（安装前申请的存储权限） */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PluginLimits.applyDownloadLimits(requestCode, grantResults);
    }

    /** 分享：指定了平台直接分享，否则打开分享面板 */
    @Subscriber(mode = ThreadMode.MAIN, tag = SHARE_TAG)
    private void share(ShareParams params) {
        UMWeb web = new UMWeb(params.getUrl());
        web.setTitle(params.getTitle());
        web.setDescription(params.getDescription());
        if (!TextUtils.isEmpty(params.getImageUrl())) {
            web.setThumb(new UMImage(this, params.getImageUrl()));
        }
        ShareAction action = new ShareAction(this).withMedia(web).setCallback(shareListener);
        if (params.getPlatform() != null) {
            action.setPlatform(params.getPlatform()).share();
        } else {
            action.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).open();
        }
    }

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MainActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MainActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /** 接口出错时提示 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ERROR.ERROR_TAG")
    private void showApiError(ApiException e) {
        Toast.makeText(this, e.getDisplayMessage() != null ? e.getDisplayMessage() : e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        updatePresenter.detachView();
        EventBus.getDefault().unregister(this);
        BaseApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
