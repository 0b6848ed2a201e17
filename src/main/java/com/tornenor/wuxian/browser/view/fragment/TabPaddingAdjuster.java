/*
 * Resizes every tab in the fragment's tab strip so each tab is exactly as wide as its label, with
 * bottom padding and equal side margins. It expects the strip's first child to be a LinearLayout
 * of tab views, each holding its label in a private field named textView. A reflection failure is
 * printed and ends the loop, so tabs before it keep their new sizes and later ones stay unchanged.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;

import java.lang.reflect.Field;

class TabPaddingAdjuster
    implements Runnable
{

    final HomeFragment fragment;

    TabPaddingAdjuster(HomeFragment homeFragment)
    {
        fragment = homeFragment;
    }

    @Override
    public void run()
    {
        try
        {
            // Any first child other than a LinearLayout throws a ClassCastException here, which
            // neither catch handles.
            LinearLayout linearlayout = (LinearLayout)fragment.mTab.getChildAt(0);
            // The 10dp margin is converted to pixels once and reused for both sides of every tab.
            int margin = DensityUtil.dp2px(fragment.mTab.getContext(), 10F);
            for(int j = 0; j < linearlayout.getChildCount(); j++)
            {
                View view = linearlayout.getChildAt(j);
                // The tab view keeps its label in a private field, read it via reflection
                Field field = view.getClass().getDeclaredField("textView");
                field.setAccessible(true);
                TextView textview = (TextView)field.get(view);
                view.setPadding(0, 0, 0, (int)fragment.context.getResources().getDimension(R.dimen.margin_x_large));
                int width = textview.getWidth();
                // A width of zero means the label has not been laid out yet; measure(0, 0) passes
                // UNSPECIFIED specs, so the measured width is the text's natural width.
                if(width == 0)
                {
                    textview.measure(0, 0);
                    width = textview.getMeasuredWidth();
                }
                LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)view.getLayoutParams();
                // With the width fixed to the label's width, the side margins alone set the
                // spacing between tabs.
                layoutparams.width = width;
                layoutparams.leftMargin = margin;
                layoutparams.rightMargin = margin;
                view.setLayoutParams(layoutparams);
                view.invalidate();
            }
        }
        catch(NoSuchFieldException nosuchfieldexception)
        {
            nosuchfieldexception.printStackTrace();
        }
        catch(IllegalAccessException illegalaccessexception)
        {
            illegalaccessexception.printStackTrace();
        }
    }
}
