/*
 * Moves a balloon image slowly rightward across the scene and wraps it back past the left edge
 * once it leaves the right side. The first draw call only places it, centred at fixed fractions of
 * the scene size, and draws nothing. Every later call shifts the shared matrix 0.5 px and paints.
 */
package com.talreren.weatherlib.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.talreren.weatherlib.R;

/**
 * 功能描述:气球精灵
 */
public class BalloonSprite extends BaseSprite {

    Paint paint = new Paint();
    Bitmap bitmap;
    float startX;
    float startY;
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();
    boolean initialized;    //是否初始化

    public BalloonSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    /**
     * 画布
     */
    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (!initialized) {
            Log.d("weather", "cloud init");
            // The start fractions are applied only on this first call, so later changes to the
            // scene size don't move the sprite.
            startX = 0.039f * width;
            startY = 0.35f * height;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.balloon);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.reset();
            matrix.mapRect(dstRect, srcRect);
            // Centres the bitmap on the start point. With width 1000, height 2000 and a 100x80
            // bitmap, startX is 39, startY is 700 and the translation is (-11, 660).
            matrix.postTranslate(startX - dstRect.width() / 2, startY - dstRect.height() / 2);
            initialized = true;
        } else {
            matrix.postTranslate(0.5f, 0);
            matrix.mapRect(dstRect, srcRect);
            // The test uses the rectangle after this frame's move. Translating by -right puts the
            // right edge at 0, so the balloon re-enters from fully off the left side.
            if (dstRect.left > width) {
                matrix.postTranslate(-dstRect.right, 0);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
