/*
 * Supplies two dot drawables to the rollviewpager ShapeHintView. Both overrides build a
 * GradientDrawable with the same size and corner radius taken from dotSize through h_2.a. They
 * differ only in fill colour: normalColor in a() and selectedColor in b().
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.h_2;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class CustomColorPointHintView extends ShapeHintView {
    private int normalColor;
    private int selectedColor;
    private int dotSize;
    /**
     * The colours and dotSize are stored here and read every time a drawable is built.
     */
    public CustomColorPointHintView(Context context,int normalColor,int selectedColor,int dotSize) {
        super(context);
        this.normalColor=normalColor;
        this.selectedColor=selectedColor;
        this.dotSize=dotSize;
    }
    @Override
    public Drawable a() {
        GradientDrawable drawable= new GradientDrawable();
        drawable.setColor(normalColor);//颜色
        // The radius input is dotSize/2 in integer division, e.g. a dotSize of 7 gives 3, while
        // the size input stays 7.
        drawable.setCornerRadius(h_2.a(getContext(),dotSize/2));//圆角
        drawable.setSize(h_2.a(getContext(),dotSize),h_2.a(getContext(),dotSize));
        return  drawable;
    }
    @Override
    public Drawable b() {
        GradientDrawable drawable= new GradientDrawable();
        drawable.setColor(selectedColor);//颜色
        drawable.setCornerRadius(h_2.a(getContext(),dotSize/2));//圆角
        drawable.setSize(h_2.a(getContext(),dotSize),h_2.a(getContext(),dotSize));
        return  drawable;
    }
}
