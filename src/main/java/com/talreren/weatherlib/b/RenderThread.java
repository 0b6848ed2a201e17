/*
 * Runs a looper thread whose handler redraws the scene onto the surface about every 16 ms. The
 * message code chooses between drawing, idling and quitting. Callers construct it, set the scene
 * size as the surface changes, start it, and switch modes through setMessageCode.
 */
package com.talreren.weatherlib.b;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

/**
 * 功能描述:渲染线程，持有场景Scene，在线程的Looper中通过Handler循环发送消息并绘制场景
 */

public class RenderThread extends Thread {
    /** 每帧间隔 */
    private static final long FRAME_MILLIS = 16;
    /**
     * 0 draws and reschedules, 1 reschedules without drawing, and 2 quits the looper. Any other
     * value is handled once with no repost, so the loop stops without quitting the looper.
     */
    private int messageCode = 0;
    protected RenderHandler handler;
    protected Context context;
    protected SurfaceHolder surfaceHolder;
    protected Scene scene;

    public class RenderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Frames are skipped until both sizes are set, so sprites never run their
                    // first-call setup against a zero-sized scene.
                    if (scene.getWidth() != 0 && scene.getHeight() != 0) {
                        drawFrame();
                    }
                    // Re-posting with the current messageCode loops about 60 times a second; setting
                    // it to 2 stops the looper after the next message.
                    handler.sendEmptyMessageDelayed(messageCode, FRAME_MILLIS);
                    break;
                case 1:
                    handler.sendEmptyMessageDelayed(messageCode, FRAME_MILLIS);
                    break;
                case 2:
                    // handleMessage runs on this thread, so myLooper() is the render thread's own
                    // looper.
                    Looper.myLooper().quit();
                    break;
            }
        }
    }

    /**
     * 保存SurfaceHolder，并创建Scene的实体
     */
    public RenderThread(SurfaceHolder holder, Context context) {
        this.context = context;
        surfaceHolder = holder;
        scene = new Scene(this.context);
    }

    public void setWidth(int width) {
        scene.setWidth(width);
    }

    public void setHeight(int height) {
        scene.setHeight(height);
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    /**
     * 线程运行
     */
    @Override
    public void run() {
        Looper.prepare();
        handler = new RenderHandler();
        // The first message uses whatever code was set before start, so setting 2 beforehand quits
        // at once.
        handler.sendEmptyMessage(messageCode);
        Looper.loop();
    }

    /**
     * 将Scene（背景和精灵）绘制到SurfaceView上
     */
    private void drawFrame() {
        // When lockCanvas returns null, the frame is skipped and the next scheduled message still
        // arrives.
        Canvas canvas = surfaceHolder.lockCanvas();
        //刷新并且上锁
        if (canvas != null) {
            scene.draw(canvas);
            //画布
            surfaceHolder.unlockCanvasAndPost(canvas);
            //解锁并绘制
        }
    }

    /**
     * 获取渲染
     */
    public RenderHandler getHandler() {
        // Null until run() has created the handler on the render thread.
        return handler;
    }
}
