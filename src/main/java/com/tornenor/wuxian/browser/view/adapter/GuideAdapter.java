/*
 * Supplies full-screen guide pages, one per entry of imageResIds, each an ImageView filled with
 * the raw resource that BitmapUtil decodes.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.tornenor.base.util.BitmapUtil;

public class GuideAdapter extends DynamicPagerAdapter {

    private int[] imageResIds = new int[]{};

    @Override
    public View getView(ViewGroup container, int position) {
        // Each call builds a new view and decodes its bitmap again. position must be below
        // imageResIds.length, which is the count getCount reports.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageBitmap(BitmapUtil.decodeRawResource(container.getContext(), imageResIds[position]));
        return imageView;
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }
}
