/*
 * Closes the image pager when the back area is tapped, by finishing the activity this listener was
 * built with.
 */
package com.tornenor.pictureviewer.view.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    BackClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
