/*
 * Receives a storage permission result as an Rx Observer. A true value triggers the fragment's
 * screenshot. A denial or a stream error shows the same check_permission toast, and completion
 * does nothing.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.widget.Toast;

import com.tornenor.wuxian.browser.R;

import rx.Observer;

class StoragePermissionObserver implements Observer<Boolean> {
    final BrowserFragment fragment;

    StoragePermissionObserver(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (aBoolean) {
            fragment.captureScreenshot();
        } else {
            Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.check_permission), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        Toast.makeText(fragment.context, fragment.context.getResources().getString(R.string.check_permission), Toast.LENGTH_SHORT).show();
    }
}
