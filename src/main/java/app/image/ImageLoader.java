/*
 * Image helper built on the Fresco pipeline, used through a lazy singleton. Its file loads check
 * the main disk cache first and report the cached file's path at once; otherwise they start a
 * decode and let CachedFileSubscriber repeat the cache lookup once the fetch completes. Region
 * display either crops a cached file right away or attaches RegionPostprocessor, which crops
 * inside the pipeline by calling back into decodeRegion and getCachedFile. The other show methods
 * only configure a drawee controller and, in some cases, the view's layout size.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.tornenor.base.util.FileLogger;

import java.io.File;
import java.io.IOException;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Returns true only when the main file cache holds a resource for the URL's encoded cache key
     * and the pipeline's synchronous disk-cache check reports true.
     */
    private boolean isCached(Context context, Uri url) {
        // This cheap check runs first, so the cache-key lookup below happens only when the
        // pipeline already reports a hit.
        boolean ready = Fresco.getImagePipeline().isInDiskCacheSync(url);
        if (!ready) {
            return false;
        }

        boolean cached = false;
        ImageRequest request = ImageRequest.fromUri(url);
        // The key comes from a plain request built from the URI, so it matches entries stored
        // under the default encoded key for that URI.
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, context);
        BinaryResource binaryResource = ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        cached = binaryResource != null;
        return cached;

    }

    /**
     * Created on first call; the check is not synchronized.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance =  new ImageLoader();
        }
        return instance;
    }

    File getCachedFile(Context context, Uri url) {
        if (!isCached(context, url)) {
            return null;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        CacheKey cacheKey = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(request, context);
        // The cast assumes the main file cache returns file-backed resources; isCached has already
        // confirmed a non-null resource for this key.
        FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.getInstance().getMainFileCache().getResource(cacheKey);
        return resource.getFile();
    }

    /**
     * Reports synchronously when the file is cached; otherwise the callback fires later, from the
     * subscriber.
     */
    public void loadFile(final Context context, String url, final LoadCallback callback) {
        File cached = getCachedFile(context, Uri.parse(url));
        if (cached != null && cached.exists()) {
            callback.onSuccess(cached.getAbsolutePath());
        } else {
            // Progressive rendering is off, so the subscriber receives only the final decode
            // rather than intermediate results.
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(false).setResizeOptions(null).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
            // CallerThreadExecutor runs the subscriber on whichever thread delivers the result,
            // which may not be the UI thread.
            dataSource.subscribe(new CachedFileSubscriber(this, context, url, callback), CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Only runtime exceptions raised during the lookup or while starting the fetch become
     * onFailure; exceptions thrown later inside the subscriber's callbacks happen outside this
     * try.
     */
    public void loadFileSafely(final Context context, String url, final LoadCallback callback) {
        try {
            File cached = getCachedFile(context, Uri.parse(url));
            if (cached != null && cached.exists()) {
                callback.onSuccess(cached.getAbsolutePath());
            } else {
                final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(false).setResizeOptions(null).build();
                final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
                dataSource.subscribe(new CachedFileSubscriber(this, context, url, callback), CallerThreadExecutor.getInstance());
            }
        } catch (RuntimeException ex) {
            callback.onFailure();
        }
    }

    public void showStaticPreview(SimpleDraweeView draweeView, String url) {
        // Forces a static decode of the preview frame, so animated sources show a single still
        // image.
        final ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder().setForceStaticImage(true).setDecodePreviewFrame(true).build();
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setImageDecodeOptions(imageDecodeOptions).build();
        final DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(draweeView.getController()).build();
        draweeView.setController(controller);

    }

    // Ratios are fractions of the full image size; the region is (left, top, right, bottom).
    final Bitmap decodeRegion(File file,
                              int width, int height,
                              float leftRatio,
                              float topRatio,
                              float widthRatio,
                              float heightRatio) throws IOException {

        // A bounds-only decode reads the full pixel size without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int s1 = options.outWidth;
        int s2 = options.outHeight;

        // d1 and d2 only feed the log line below; width and height likewise appear only there.
        int d1 = (int) (widthRatio * s1);
        int d2 = (int) (heightRatio * s2);

        FileLogger.logVerbose("fetch onSuccess s " + s1 + " " + s2 + " d " + d1 + " " + d2 + " show " + width + " " + height);

        BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(file.getAbsolutePath(), false);

        final BitmapFactory.Options options2 = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        options2.inPreferredConfig = Bitmap.Config.RGB_565;

        // Right and bottom come directly from widthRatio and heightRatio, so they act as edge
        // positions. Example: a 1000x800 image with ratios 0.1, 0.2, 0.5, 0.5 gives Rect(100, 160,
        // 500, 400), a 400x240 crop.
        return bitmapRegionDecoder.decodeRegion(new Rect(
                (int) (leftRatio * s1),
                (int) (topRatio * s2),
                (int) (widthRatio * s1),
                (int) (heightRatio * s2)), options2);
    }

    /**
     * Requires the view to already have layout params, since they are changed in place and applied
     * again.
     */
    public void showSized(SimpleDraweeView draweeView, String url, int width, int height) {
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();

        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(url)).setOldController(draweeView.getController()).setTapToRetryEnabled(true).build();
        draweeView.setController(controller);
        draweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layoutParams.width = width;
        layoutParams.height = height;
        draweeView.setLayoutParams(layoutParams);

    }

    public void showRegion(final Context context, SimpleDraweeView draweeView, String url,
                           int width, int height,
                           float leftRatio,
                           float topRatio,
                           float widthRatio,
                           float heightRatio) {

        // Built before the cache check but used only by the fetch branch.
        RegionPostprocessor postprocessor = new RegionPostprocessor(this, context, url, width, height, leftRatio, topRatio, widthRatio, heightRatio);


        File cached = getCachedFile(context, Uri.parse(url));
        if (cached != null && cached.exists()) {
            try {
                // The cached branch decodes on the calling thread and bypasses the controller; on
                // an exception it only logs, leaving the view's previous content in place.
                draweeView.setImageBitmap(decodeRegion(cached, width, height, leftRatio, topRatio, widthRatio, heightRatio));
            } catch (Exception ex) {
                FileLogger.logDebug(ex.getMessage());
            }
        } else {
            // On a cache miss the crop happens in the pipeline after the fetch, through the
            // postprocessor.
            final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(postprocessor).build();
            final PipelineDraweeController controller = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(draweeView.getController()).setTapToRetryEnabled(true).build();

            draweeView.setController(controller);
        }
        // The requested size is applied in both branches.
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        draweeView.setLayoutParams(layoutParams);

    }


    public void showAnimated(SimpleDraweeView draweeView, String url, int width, int height) {
        // No old controller is passed, unlike the other show methods, so each call builds a fresh
        // controller for the view.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url))
                .setAutoPlayAnimations(true).setTapToRetryEnabled(true).build();
        draweeView.setController(controller);
        ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        draweeView.setLayoutParams(layoutParams);

    }

    public void showImage(SimpleDraweeView draweeView, String url) {
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(url)).setOldController(draweeView.getController()).setTapToRetryEnabled(true).build();

        draweeView.setController(controller);
        draweeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * onSuccess receives the absolute path of the disk-cached file.
     */
    public interface LoadCallback {
        void onSuccess(String file);
        void onFailure();
    }
}
