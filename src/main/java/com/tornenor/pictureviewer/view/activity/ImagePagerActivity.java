/*
 * Shows a swipeable full-screen gallery of image URLs, one ImageDetailFragment per URL, with a
 * "current of total" indicator and an optional save/share popup. The static start method copies
 * display options from ImageConfig into static fields and intent extras, and onCreate then reads
 * them back, so start should be the entry point. onCreate builds the pager, wires the small
 * listener classes that call back into this activity's fields, and initializes the Fresco image
 * pipeline that the fragments fetch through. The popup's first item saves the image of the page
 * currently shown.
 */
package com.tornenor.pictureviewer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.tornenor.basewidget.popup.MenuPopupWindow;
import com.tornenor.pictureviewer.R;
import com.tornenor.pictureviewer.config.ImageConfig;
import com.tornenor.pictureviewer.util.ImageSaver;
import com.tornenor.pictureviewer.view.fragment.ImageDetailFragment;
import com.tornenor.pictureviewer.view.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends FragmentActivity implements MenuPopupWindow.OnWindowItemClickListener {

    private static final String TAG = "ImagePagerActivity";

    private static final String KEY_STATE_POSITION = "STATE_POSITION";

    public static final String EXTRA_IMAGE_URLS = "image_urls";

    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Static, so it keeps the value from the last start call; true until start is first called.
     */
    private static boolean showIndicator = true;

    HackyViewPager pager;

    private int currentIndex;

    TextView indicator;
    private Context context;
    MenuPopupWindow moreMenu;
    private LinearLayout moreLayout;

    private ImagePagerAdapter adapter;


    /**
     * Dims the whole window to 70% opacity while the popup is open; PopupDismissListener passes
     * false to restore full opacity when it closes.
     */
    final void setBackgroundDimmed(boolean isDimmed) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isDimmed) {
            params.alpha = 0.7f;
        } else {
            params.alpha = 1.0f;
        }
        getWindow().setAttributes(params);
    }

    /**
     * Uses instantiateItem, which returns the fragment the pager already shows for that
     * position, including fragments restored after the activity was recreated.
     */
    @Override
    public void onFirstItemClick() {
        ((ImageDetailFragment) adapter.instantiateItem(pager, pager.getCurrentItem())).saveImage();
    }

    @Override
    public void onSecondItemClick() {

    }

    private LinearLayout backLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_image_detail_pager);
        context = this;
        Intent intent = getIntent();
        // Falls back to the first image when the caller gave no index.
        currentIndex = intent.getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        pager = (HackyViewPager) findViewById(R.id.pager);
        // The adapter builds every fragment up front from the URL list, so the page count equals
        // the number of URLs.
        adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        pager.setAdapter(adapter);
        indicator = findViewById(R.id.indicator);
        moreLayout = findViewById(R.id.ll_more);
        backLayout = findViewById(R.id.ll_back);
        // The text starts at page 1; for any other start index, setCurrentItem below changes the
        // selection with the listener already attached, which rewrites it. For example, 5 URLs
        // give the arguments 1 and 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // After recreation, the position saved in onSaveInstanceState takes priority over the
        // index from the intent.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(KEY_STATE_POSITION);
        }
        backLayout.setOnClickListener(new BackClickListener(this));
        moreLayout.setOnClickListener(new MoreClickListener(this));

        pager.setCurrentItem(currentIndex);
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        // The more button needs both the indicator option and ImageConfig.needDownload; if either
        // is false, the popup cannot be opened.
        moreLayout.setVisibility(showIndicator && ImageConfig.needDownload ? View.VISIBLE : View.GONE);
        // The disk cache is capped at 100 MB in a "photo_fresco" folder under the app cache
        // directory.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setMaxCacheSize(100 * ByteConstants.MB)
                .setBaseDirectoryName("photo_fresco")
                .setBaseDirectoryPathSupplier(new CacheDirSupplier(this)).build();
        // Downsampling and RGB_565 bitmaps cut the memory each decoded image needs.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setBitmapsConfig(Bitmap.Config.RGB_565).build();
        // This must run before the fragments reach onActivityCreated, where they fetch through
        // ImagePipelineFactory.
        Fresco.initialize(this, config);

        // The first label is for saving and the second for sharing; they match onFirstItemClick
        // and onSecondItemClick.
        moreMenu = new MenuPopupWindow(context, context.getResources().getString(R.string.pic_save_image), context.getResources().getString(R.string.pic_share_image));
        moreMenu.setOnDismissListener(new PopupDismissListener(this));
        moreMenu.setOnWindowItemClickListener(this);
        moreMenu.setMode(1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STATE_POSITION, pager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter may drop off-screen fragments and later ask getItem again; here
     * getItem returns the prebuilt instance for that position.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public List<String> urls;
        public List<Fragment> fragments = null;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.urls = fileList;
            fragments = new ArrayList<>();
            for (String url : fileList) {
                Fragment fragment = ImageDetailFragment.newInstance(url);
                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            // Reports zero pages when the intent carried no URL list.
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * The static fields are set before startActivity so the new activity and its fragments read
     * this config's values.
     */
    public static void start(Context context, ImageConfig imageConfig) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, ImageConfig.urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, ImageConfig.index);
        ImageDetailFragment.placeholderResId = ImageConfig.placeholderResId;
        ImageDetailFragment.zoomEnabled = ImageConfig.zoomEnabled;
        showIndicator = ImageConfig.showIndicator;
        ImageSaver.savePath = ImageConfig.savePath;
        context.startActivity(intent);
    }

}
