/*
 * Displays one image URL in a zoomable view, with an optional placeholder until the decoded bitmap
 * arrives. The URL travels in the fragment arguments, is read in onCreateView, and is fetched in
 * onActivityCreated, which runs after the view exists. A tap on the photo finishes the host
 * activity, and saveImage writes the view's current drawing-cache bitmap through ImageSaver on a
 * background thread.
 */
package com.tornenor.pictureviewer.view.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.tornenor.pictureviewer.R;

/**
 * 放大、缩小的效果、单击退出页面
 */
public class ImageDetailFragment extends Fragment {

    String imageUrl;

    ImageView imageView;

    /**
     * Static and shared by every instance; ImagePagerActivity.start sets it, and 0 means no
     * placeholder.
     */
    public static int placeholderResId;

    /**
     * Also static and set by ImagePagerActivity.start; it applies to every fragment created
     * afterwards.
     */
    public static boolean zoomEnabled;

    PhotoViewAttacher photoViewAttacher;

    /**
     * Kept so SaveImageRunnable has a Context to pass to ImageSaver.
     */
    Context attachedContext;

    /**
     * The URL goes into the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);
        return f;
    }

    /**
     * Saving runs on a new thread each time this is called, keeping the bitmap copy and save off
     * the UI thread.
     */
    public void saveImage() {
        new Thread(new SaveImageRunnable(ImageDetailFragment.this)).start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty or null URL skips the fetch and leaves the placeholder in place.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                    .build();
            ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
            DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
            // The UI-thread executor lets BitmapSubscriber touch the image view directly in its
            // callback.
            dataSource.subscribe(new BitmapSubscriber(ImageDetailFragment.this), UiThreadImmediateExecutorService.getInstance());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null) {
            attachedContext = context;
        } else {
            // If the callback was given no context, the host activity is used instead.
            attachedContext = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        Log.d("", imageUrl);
        View v = inflater.inflate(R.layout.fragment_image_detail, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        imageView.setDrawingCacheEnabled(true);  //注意，一定要加上这一句，否着获取到的bitmap为null
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new PhotoTapListener(this));
        // Zooming is turned on or off for all pages together through the shared static flag.
        photoViewAttacher.setZoomable(zoomEnabled);
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
        return v;
    }
}
