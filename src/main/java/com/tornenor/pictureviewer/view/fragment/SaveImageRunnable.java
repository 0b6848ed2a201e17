/*
 * Runs on the thread started by ImageDetailFragment.saveImage; it copies the image view's drawing
 * cache and passes it to ImageSaver with the context and URL.
 */
package com.tornenor.pictureviewer.view.fragment;

import android.graphics.Bitmap;

import com.tornenor.pictureviewer.util.ImageSaver;

class SaveImageRunnable implements Runnable {
    final ImageDetailFragment fragment;

    SaveImageRunnable(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void run() {
        ImageSaver.save(fragment.attachedContext, fragment.imageUrl, Bitmap.createBitmap(fragment.imageView.getDrawingCache()));
    }
}
