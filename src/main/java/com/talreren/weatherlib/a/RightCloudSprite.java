/*
 * Drifts a second cloud, decoded separately from the same cloud resource at twice its size,
 * rightward at 0.2 px per frame. It starts centred at 75.8% of the width and 69% of the height and
 * wraps to just off the left edge after passing the right side. The first call only sets up the
 * matrix.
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

public class RightCloudSprite extends BaseSprite {

    Bitmap bitmap;
    float startX, startY;
    RectF srcRect = new RectF();
    RectF dstRect = new RectF();
    Paint paint = new Paint();
    boolean initialized;

    public RightCloudSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, int width, int height) {
        if (!initialized) {
            Log.d("weather", "cloud init");
            startX = 0.758f * width;
            startY = 0.69f * height;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fine_day_cloud1);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.reset();
            // setScale replaces the just-reset matrix with a 2x scale, so every later frame draws
            // the bitmap doubled.
            matrix.setScale(2, 2);
            matrix.mapRect(dstRect, srcRect);
            matrix.postTranslate(startX - dstRect.width() / 2, startY - dstRect.height() / 2);
            initialized = true;
        } else {
            matrix.postTranslate(0.2f, 0);
            matrix.mapRect(dstRect, srcRect);
            // Because this cloud starts near the right, it reaches the wrap point early and then
            // re-enters from the left.
            if (dstRect.left > width) {
                matrix.postTranslate(-dstRect.right, 0);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
