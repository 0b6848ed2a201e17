/*
 * A ListView that measures every row instead of the height it is offered, so it can sit inside a
 * scrolling parent and show all items.
 */
package com.tornenor.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoMeasureListView extends ListView {
	public AutoMeasureListView(Context context) {
		super(context);
	}

	public AutoMeasureListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoMeasureListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 重写该方法，达到使ListView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, so the list grows to
		// its content height under AT_MOST.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
