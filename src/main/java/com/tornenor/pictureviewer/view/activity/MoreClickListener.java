/*
 * Opens the save/share popup at the bottom centre of the container view and dims the window;
 * PopupDismissListener removes the dimming once the popup closes.
 */
package com.tornenor.pictureviewer.view.activity;

import android.view.Gravity;
import android.view.View;

import com.tornenor.pictureviewer.R;

class MoreClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    MoreClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.moreMenu.showAtLocation((View) activity.findViewById(R.id.fl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        activity.setBackgroundDimmed(true);
    }
}
