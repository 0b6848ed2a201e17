package com.tornenor.wuxian.browser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.talreren.qrcodelib.ScanIntentKeys;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.view.fragment.HomeFragment;
import com.tornenor.wuxian.browser.view.fragment.MainFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import app.BaseApp;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 主界面，承载 MainFragment
 */
public class MainActivity extends SupportActivity {

    public static final String SHARE_TAG = "MainActivity.SHARE_TAG";
    public static final String INIT_TAG = "MainActivity.INIT_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        BaseApp.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.fl_root, MainFragment.newInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫码结果交给首页打开
        if (requestCode == HomeFragment.REQUEST_CODE_QR_SCAN && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(ScanIntentKeys.scanResultKey);
            if (result != null) {
                EventBus.getDefault().post(result, HomeFragment.ON_RESULT_CODE_QR_SCAN_TAG);
            }
        }
    }

    /** 接口出错时提示 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "ERROR.ERROR_TAG")
    private void showApiError(ApiException e) {
        Toast.makeText(this, e.getDisplayMessage() != null ? e.getDisplayMessage() : e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        BaseApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
