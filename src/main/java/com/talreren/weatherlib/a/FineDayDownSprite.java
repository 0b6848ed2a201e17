/*
 * Plays an eight-image animation while sliding it right 2 px per frame near the bottom left of the
 * scene, wrapping past the left edge after it leaves the right side. The first call decodes the
 * images, places their top-left corner at the start point and records the start time. Later calls
 * choose the image from elapsed wall-clock time, not from the number of calls.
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
 * 功能描述:晴天雪地精灵
 */
public class FineDayDownSprite extends BaseSprite {

    Paint paint = new Paint();
    List<Bitmap> frames = new ArrayList<>();
    float startX, startY;
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();
    long startTime;
    boolean initialized;
    int frameIndex;

    public FineDayDownSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    private static final int[] frameIds = new int[]{
            R.mipmap.finedaydown_1,
            R.mipmap.finedaydown_2,
            R.mipmap.finedaydown_3,
            R.mipmap.finedaydown_4,
            R.mipmap.finedaydown_5,
            R.mipmap.finedaydown_6,
            R.mipmap.finedaydown_7,
            R.mipmap.finedaydown_8,
    };

    /**
     * 画家
     */
    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (!initialized) {
            startX = 0.117f * width;
            startY = 0.785f * height;
            matrix.reset();
            // There is no centring or scaling here; the start point is the image's top-left
            // corner.
            matrix.postTranslate(startX, startY);
            for (int id : frameIds) {
                frames.add(BitmapFactory.decodeResource(context.getResources(), id));
            }
            // The wrap test uses the first image's size, so all images are expected to share it.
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
            // Each image shows for 200 ms, and % 8 must match the length of frameIds. After 1,750
            // ms, 1750/200 = 8 and 8 % 8 = 0, so the sequence is back at the first image.
            frameIndex = (int) ((deltaTime / 200) % 8);
            Bitmap bitmap = frames.get(frameIndex);
            canvas.save();
            canvas.drawBitmap(bitmap, matrix, paint);
            canvas.restore();
        }
    }
}
