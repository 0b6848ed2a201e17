/*
 * Draws a sun image at twice its size, centred at fixed fractions of the scene, spinning slowly
 * while its opacity pulses. After the setup call, each frame rotates the matrix 0.5 degree about
 * the image's current centre and steps alpha one unit up or down.
 */
package com.talreren.weatherlib.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.talreren.weatherlib.R;

/**
 * 功能描述:太阳一闪一闪
 */
public class SunshineSprite extends BaseSprite {

    Paint paint = new Paint();
    Bitmap bitmap;
    float startX, startY;
    int alpha;
    boolean initialized;
    boolean fadingIn = true;
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();

    public SunshineSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (!initialized) {
            startX = 0.275f * width;
            startY = 0.365f * height;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.sunshine);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.reset();
            matrix.setScale(2, 2);
            matrix.mapRect(dstRect, srcRect);
            matrix.postTranslate(startX - dstRect.width() / 2, startY - dstRect.height() / 2);
            initialized = true;
        } else {
            matrix.mapRect(dstRect, srcRect);
            // Rotation leaves the bounding box centre fixed, so the sun turns in place. A full
            // turn takes 720 frames, about 11.5 s at 16 ms per frame.
            matrix.postRotate(0.5f, dstRect.centerX(), dstRect.centerY());
            if (fadingIn) {
                alpha++;
            } else {
                alpha--;
            }
            // alpha starts at 0 and climbs to 255 over 255 frames, then falls back to 0. The flags
            // keep it within 0 to 255, and a full cycle is 510 frames, about 8 s.
            if (alpha >= 255) {
                fadingIn = false;
            }
            if (alpha <= 0) {
                fadingIn = true;
            }
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
