/*
 * Holds a background bitmap, the drawing size and an ordered list of sprites, and paints them all
 * onto a given canvas. The owner sets the size and background and adds sprites before drawing.
 * Each draw passes the current size down to every sprite.
 */
package com.talreren.weatherlib.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.talreren.weatherlib.a.BaseSprite;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:创建Scene类
 */
public class Scene {
    private int width, height;
    private Bitmap background;
    /**
     * Kept in insertion order, which is also the paint order.
     */
    private List<BaseSprite> sprites = new ArrayList<>();
    private Paint paint;
    private Context context;

    public Scene(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        //抗锯齿
    }

    public void setBackground(Bitmap background) {
        //背景图
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void addSprite(BaseSprite sprite) {
        sprites.add(sprite);
    }

    public void draw(Canvas canvas) {
        // Without a background nothing is drawn, not even sprites, so their first-call setup waits
        // until a background is set.
        if (background == null) {
            return;
        }
        //指定绘制的图片和这个图片的目标矩形
        canvas.drawBitmap(background, new Rect(0, 0, background.getWidth(), background.getHeight()),
                new Rect(0, 0, width, height), paint);
        // Each sprite is drawn after the background, which is stretched to the full width and
        // height, and later sprites appear on top.
        for (BaseSprite sprite : sprites) {
            sprite.draw(canvas, width, height);
        }
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
