/*
 * Plays an eight-image animation while sliding it right 2 px per frame, with its top-left corner
 * starting at 11.7% of the width and 35% of the height. It wraps past the left edge after leaving
 * the right side. The first call decodes the images and records the start time; later calls pick
 * the image from elapsed time.
 */
package com.talreren.weatherlib.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.talreren.weatherlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:晴天翻动精灵
 */
public class FineDayUpSprite extends BaseSprite {

    Paint paint = new Paint();
    List<Bitmap> frames = new ArrayList<>();
    float startX, startY;
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();
    long startTime;
    boolean initialized;
    int frameIndex;

    public FineDayUpSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    private static final int[] frameIds = new int[]{
            R.mipmap.finedayup_1,
            R.mipmap.finedayup_2,
            R.mipmap.finedayup_3,
            R.mipmap.finedayup_4,
            R.mipmap.finedayup_5,
            R.mipmap.finedayup_6,
            R.mipmap.finedayup_7,
            R.mipmap.finedayup_8,
    };

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (!initialized) {
            startX = 0.117f * width;
            startY = 0.35f * height;
            matrix.reset();
            matrix.postTranslate(startX, startY);
            for (int id : frameIds) {
                frames.add(BitmapFactory.decodeResource(context.getResources(), id));
            }
            // The wrap test uses only the first image's size, so all images are expected to share
            // it.
            srcRect.set(0, 0, frames.get(0).getWidth(), frames.get(0).getHeight());
            initialized = true;
            startTime = System.currentTimeMillis();
        } else {
            matrix.postTranslate(2, 0);
            matrix.mapRect(dstRect, srcRect);
            if (dstRect.left > width) {
                matrix.postTranslate(-dstRect.right, 0);
            }
            long deltaTime = System.currentTimeMillis() - startTime;
            // Each image shows for 500 ms. After 2,600 ms, 2600/500 = 5, so the sixth image is
            // drawn, and the whole sequence repeats every 4 s.
            frameIndex = (int) ((deltaTime / 500) % 8);
            Bitmap bitmap = frames.get(frameIndex);
            canvas.save();
            canvas.drawBitmap(bitmap, matrix, paint);
            canvas.restore();
        }
    }
}
