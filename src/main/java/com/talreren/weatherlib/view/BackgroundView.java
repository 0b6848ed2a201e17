/*
 * Shows a surface whose frames come from a FineDayRenderThread that is created on the first
 * startRendering call with this view's holder and context, and started once. Later startRendering
 * and pauseRendering calls pass code 0 or 2 through setMessageCode, surface destruction sends
 * message 1 to the thread's handler, and each measure pass pushes the new size to the thread once
 * it exists.
 */
package com.talreren.weatherlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talreren.weatherlib.b.FineDayRenderThread;

public class BackgroundView extends SurfaceView implements SurfaceHolder.Callback {
    int width;
    int height;
    private SurfaceHolder holder;
    private FineDayRenderThread renderThread;


    /**
     * This constructor sets holder and registers the surface callback, like the two
     * attribute constructors.
     */
    public BackgroundView(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        // Only the two attribute constructors make the view focusable and keep the screen on; the
        // one-argument constructor skips these calls.
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder = getHolder();
        holder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setKeepScreenOn(true);
    }

    /**
     * 开始绘制背景图
     * */
    public void startRendering(){
        // A Thread can be started only once, so the thread is created and started on the first
        // call and later calls reuse it with code 0.
        if(renderThread == null){
            renderThread = new FineDayRenderThread(holder,getContext());
            renderThread.start();
        }else {
            renderThread.setMessageCode(0);
        }
    }

    /**
     * 暂停绘制
     * */
    public void pauseRendering(){
        if(renderThread != null)
            renderThread.setMessageCode(2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Before the first startRendering there is no thread yet, so the size is kept only in
        // width and height.
        if(renderThread != null){
            renderThread.setWidth(width);
            renderThread.setHeight(height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(renderThread != null)
            renderThread.getHandler().sendEmptyMessage(1);
    }
}
