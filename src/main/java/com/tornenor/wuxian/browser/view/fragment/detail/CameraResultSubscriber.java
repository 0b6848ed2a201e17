/*
 * Reacts to a Boolean result on behalf of PersonalInfoFragment. True shows the fragment's photo
 * popup at the bottom centre of fl_container and dims the background, and an error shows the
 * read_camera_error toast.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tornenor.wuxian.browser.R;

import rx.Observer;

class CameraResultSubscriber implements Observer<Boolean> {
    final PersonalInfoFragment fragment;

    CameraResultSubscriber(PersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(fragment.context, fragment.getResources().getString(R.string.read_camera_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNext(Boolean granted) {
        // False shows nothing; PersonalInfoDismissListener clears the dimming set below once the
        // popup closes.
        if (granted) {
            fragment.photoDialog.showAtLocation((View) fragment.getActivity().findViewById(R.id.fl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            PersonalInfoFragment.dimBackground(fragment, true);
        }
    }
}
