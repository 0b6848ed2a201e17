/*
 * Drifts a cloud image, drawn at twice its size, rightward at 0.2 px per frame, starting centred
 * near the lower left of the scene. After it leaves the right side, it wraps to just off the left
 * edge. The first call only builds the matrix and draws nothing.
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
 * 功能描述:精灵类
 */
public class LeftCloudSprite extends BaseSprite {

    Bitmap bitmap;
    float startX, startY;
    RectF srcRect = new RectF();    //从哪里切
    RectF dstRect = new RectF();    //切哪去
    Paint paint = new Paint();
    boolean initialized;

    public LeftCloudSprite(Context context) {
        super(context);
        paint.setAntiAlias(true);
        //抗锯齿
    }

    /**
     * 绘制画家
     */
    @Override
    public void draw(Canvas canvas, int width, int height) {
        //如果不是初始化状态
        if (!initialized) {
            Log.d("weather", "cloud init");
            startX = 0.039f * width;
            startY = 0.69f * height;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.fine_day_cloud1);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.reset();
            //矩阵
            matrix.setScale(2, 2);
            // dstRect receives the scaled size, which the next line halves to centre the cloud on
            // the start point.
            matrix.mapRect(dstRect, srcRect);
            // With width 1000, height 2000 and a 120x60 bitmap, dstRect is 240x120, the start
            // point is (39, 1380) and the translation is (-81, 1320).
            matrix.postTranslate(startX - dstRect.width() / 2, startY - dstRect.height() / 2);
            initialized = true;
            //初始化
            //上面这段只做初始化，只做一次，以后直接到下面
        } else {
            matrix.postTranslate(0.2f, 0);
            //水平偏移，左右移动
            matrix.mapRect(dstRect, srcRect);
            //从源到目标
            if (dstRect.left > width) {
                // postTranslate adds only a translation, so the 2x scale survives each wrap.
                matrix.postTranslate(-dstRect.right, 0);
            }
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }
}
