/*
 * Gives each sprite a context for loading resources and a matrix that persists across draw calls.
 * Subclasses accumulate movement in that matrix between frames.
 */
package com.talreren.weatherlib.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * 功能描述:精灵基类，将一些通用的属性（context、变换矩阵matrix）放到BaseSprite中，子类主要实现它的draw()方法。
 * 初始化操作在子类的draw()中，第一次调用draw()时进行初始化，之后再次调用会走到动画绘制代码。
 */

public abstract class BaseSprite {
    protected Context context;
    /**
     * This class never resets it; subclasses reset it once and then add to it each frame, so it
     * holds the sprite's current placement.
     */
    protected Matrix matrix = new Matrix();

    protected BaseSprite(Context context) {
        this.context = context;
    }

    public abstract void draw(Canvas canvas, int width, int height);
}
