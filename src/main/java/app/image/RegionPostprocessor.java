/*
 * Pipeline postprocessor that replaces the decoded bitmap with a region cut from the URL's
 * disk-cached file, using the loader's decodeRegion and the size and ratios captured at
 * construction. If the file is not in the main cache yet, or decoding throws, it falls back to the
 * base postprocessor with the pipeline's own source bitmap.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.tornenor.base.util.FileLogger;

import java.io.File;

class RegionPostprocessor extends BasePostprocessor {

    final ImageLoader loader;
    final Context context;
    final String url;
    final int width;
    final int height;
    final float leftRatio;
    final float topRatio;
    final float widthRatio;
    final float heightRatio;

    RegionPostprocessor(
            ImageLoader loader,
            Context context, final String url,
            final int width, final int height,
            final float leftRatio,
            final float topRatio,
            final float widthRatio,
            final float heightRatio) {

        this.loader = loader;
        this.context = context;
        this.url = url;

        this.width = width;
        this.height = height;

        this.leftRatio = leftRatio;
        this.topRatio = topRatio;

        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        Bitmap returnBitmap = null;
        // The disk cache may not hold the file yet while this postprocessing runs, which leads to
        // the not-cached fallback.
        File file = loader.getCachedFile(context, Uri.parse(url));
        if (file != null && file.exists()) {
            try {
                returnBitmap = loader.decodeRegion(file, width, height, leftRatio, topRatio, widthRatio, heightRatio);
            } catch (Exception e) {
                FileLogger.logDebug(e.getMessage());
            }
        } else {
            FileLogger.logVerbose("not cached");
        }
        // A null bitmap covers both the missing file and a failed decode.
        if (returnBitmap == null) {
            return super.process(sourceBitmap, bitmapFactory);
        }
        // The cropped bitmap goes through the pipeline's bitmap factory, so the view gets a
        // pipeline-managed bitmap rather than the region decoder's own.
        return CloseableReference.cloneOrNull(bitmapFactory.createBitmap(returnBitmap));
    }
}
