package com.tornenor.wuxian.browser.view.fragment;

import android.content.Intent;

import app.plugin.install.PluginLimits;
import h.f.a.a.c_2;

 /**
  * Implements c_2.b_2; a() (plug-in not installed) starts its install, every other callback,
  * including onError, is ignored.
  */
 class MineAuthCallback implements c_2.b_2 {
    final MineFragment mineFragment;

    MineAuthCallback(MineFragment fragment) {
        this.mineFragment = fragment;
    }

    @Override
    public int[] b() {
        // Returns an empty array rather than null.
        return new int[0];
    }

    @Override
    public void a() {
        PluginLimits.installPluginInActivity(mineFragment.getActivity(), c_2.state(this));
    }

    @Override
    public void a(Intent intent) {

    }

    @Override
    public void c() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }
}
