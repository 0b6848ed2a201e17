/*
 * Builds the fine-weather scene: a stretched background plus a balloon, two clouds and a sun. They
 * are added in that order, so the sun is painted last, above the others.
 */
package com.talreren.weatherlib.b;

import android.content.Context;
import android.view.SurfaceHolder;

import com.talreren.weatherlib.R;
import com.talreren.weatherlib.a.BalloonSprite;
import com.talreren.weatherlib.a.LeftCloudSprite;
import com.talreren.weatherlib.a.RightCloudSprite;
import com.talreren.weatherlib.a.SunshineSprite;
import com.talreren.weatherlib.util.BitmapLoader;

public class FineDayRenderThread extends RenderThread {

    public FineDayRenderThread(SurfaceHolder h, Context c) {
        super(h, c);
        //bitmap加载器
        scene.setBackground(BitmapLoader.loadBitmap(c, R.mipmap.bg0_fine_day));
        //在scene中添加精灵，天空上的东西
        scene.addSprite(new BalloonSprite(context));
        scene.addSprite(new LeftCloudSprite(context));
        scene.addSprite(new RightCloudSprite(context));
        scene.addSprite(new SunshineSprite(context));
    }

}
