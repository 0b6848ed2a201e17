package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：一排 BottomBarTab，记录当前选中的位置
 */
public class BottomBar extends LinearLayout {
    /** 所有条目 */
    final List<BottomBarTab> d = new ArrayList<>();
    /** 条目容器 */
    final LinearLayout e;
    /** 当前选中的位置 */
    int g = 0;
    BottomBarListener h;
    private boolean visible = true;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        e = new LinearLayout(context);
        e.setOrientation(HORIZONTAL);
        addView(e, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BottomBar addItem(BottomBarTab tab) {
        tab.setOnClickListener(new TabClickListener(this, tab));
        tab.setTabPosition(d.size());
        tab.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        e.addView(tab);
        d.add(tab);
        // 第一个可选中的条目默认选中
        if (d.size() == 1 && tab.getSelectable()) {
            tab.setSelected(true);
        }
        return this;
    }

    public BottomBarTab getItem(int index) {
        return index < 0 || index >= d.size() ? null : d.get(index);
    }

    public int getCurrentItemPosition() {
        return g;
    }

    public void setCurrentItem(int position) {
        e.post(new PerformChildClickRunnable(this, position));
    }

    public void setOnTabSelectedListener(BottomBarListener listener) {
        h = listener;
    }

    /** 显示底部栏 */
    void a() {
        a(true, true, false);
    }

    /**
     * 显示或隐藏底部栏；尚未测量出高度时等到绘制前再做
     */
    void a(final boolean show, final boolean animate, boolean force) {
        if (visible == show && !force) {
            return;
        }
        visible = show;
        int height = getHeight();
        if (height == 0 && !force) {
            getViewTreeObserver().addOnPreDrawListener(new BottomBarPreDrawListener(this, show, true));
            return;
        }
        float translationY = show ? 0 : height;
        if (animate) {
            animate().setDuration(200).translationY(translationY);
        } else {
            setTranslationY(translationY);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), g);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        if (g != ss.position) {
            e.getChildAt(g).setSelected(false);
            e.getChildAt(ss.position).setSelected(true);
        }
        g = ss.position;
    }

    public interface BottomBarListener {
        void onBottomItemClicked(int position);

        void onBottomItemUnselected(int position);

        void onBottomItemReselected(int position);

        void onBottomTabSelected(int position, int prePosition);
    }

    static class SavedState extends View.BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();
        private final int position;

        SavedState(Parcel source) {
            super(source);
            position = source.readInt();
        }

        SavedState(Parcelable superState, int position) {
            super(superState);
            this.position = position;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }
    }
}
