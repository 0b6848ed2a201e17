/*
 * Receives the decoded bitmap for one fragment's image request on the UI thread and puts it into
 * that fragment's image view. It then tells the PhotoView attacher to refresh, so zoom and pan fit
 * the new image. Cancellation defers to the base class, and a failed load leaves the view
 * unchanged.
 */
package com.tornenor.pictureviewer.view.fragment;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

class BitmapSubscriber extends BaseBitmapDataSubscriber {
    final ImageDetailFragment fragment;

    BitmapSubscriber(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        super.onCancellation(dataSource);
    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        // A null or already recycled bitmap is skipped, so the placeholder, if any, stays visible.
        if (bitmap != null && !bitmap.isRecycled()) {
            // The pipeline releases its bitmap after this callback, so the view keeps its own copy.
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            fragment.imageView.setImageBitmap(bitmap.copy(config, false));
            // The attacher has to recompute its matrix for the new drawable's size.
            fragment.photoViewAttacher.update();
        }
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
    }
}
