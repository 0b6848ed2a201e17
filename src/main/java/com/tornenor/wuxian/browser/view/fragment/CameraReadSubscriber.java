/*
 * Handles the result of the home fragment's camera permission request: a granted result starts the
 * QR scan and then logs a home QR event, a failure shows a toast, and a denied result or
 * completion does nothing.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.widget.Toast;

import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;

import rx.Observer;

class CameraReadSubscriber
    implements Observer<Boolean>
{

    final HomeFragment fragment;

    CameraReadSubscriber(HomeFragment homeFragment)
    {
        fragment = homeFragment;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        // The literal 0 duration is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.context, fragment.getResources().getString(R.string.read_camera_error), 0).show();
    }

    @Override
    public void onNext(Boolean granted)
    {
        // Camera access was granted: open the QR scanner and record the event
        if(granted.booleanValue())
        {
            fragment.startQrScan();
            EventTracker.getInstance(fragment.context).trackHomeQr();
        }
    }
}
