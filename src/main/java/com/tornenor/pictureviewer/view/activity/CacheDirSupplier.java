/*
 * Supplies the application's cache directory as the base path for the image pipeline's disk cache,
 * read from the activity on every get call.
 */
package com.tornenor.pictureviewer.view.activity;

import com.facebook.common.internal.Supplier;

import java.io.File;

class CacheDirSupplier implements Supplier<File> {
    final ImagePagerActivity activity;

    CacheDirSupplier(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public File get() {
        return activity.getApplicationContext().getCacheDir();
    }
}
