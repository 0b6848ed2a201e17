package com.tornenor.wuxian.browser.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.view.fragment.BrowserFragment;

import app.BaseApp;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * 浏览器界面：extras "url"、"title" 指定要打开的网页
 */
public class BrowserAcitivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        BaseApp.getInstance().addActivity(this);
        if (findFragment(BrowserFragment.class) == null) {
            Intent intent = getIntent();
            loadRootFragment(R.id.fl_root, BrowserFragment.newInstance(intent.getStringExtra("url"), intent.getStringExtra("title")));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        BrowserFragment fragment = findFragment(BrowserFragment.class);
        if (fragment != null && intent.getStringExtra("url") != null) {
            fragment.loadPage(intent.getStringExtra("title"), intent.getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        BaseApp.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
