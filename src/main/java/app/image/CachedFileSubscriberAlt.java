/*
 * Subscribes to a decoded-image data source and reports a path, not a bitmap: on success it looks
 * up the URL's file in the loader's disk cache and passes its absolute path to the callback. A
 * failed fetch, or a file that is absent or deleted, reports failure.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.io.File;

class CachedFileSubscriberAlt extends BaseBitmapDataSubscriber {

    final ImageLoader loader;
    final Context context;
    final String url;
    final ImageLoader.LoadCallback callback;

    CachedFileSubscriberAlt(ImageLoader loader, Context context, String url, ImageLoader.LoadCallback loadCallback) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.callback = loadCallback;
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        callback.onFailure();
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // The decoded bitmap is unused; success depends on the cached file existing at this
        // moment.
        File file = loader.getCachedFile(context, Uri.parse(url));
        if (file != null && file.exists()) {
            callback.onSuccess(file.getAbsolutePath());
        } else {
            callback.onFailure();
        }
    }
}
