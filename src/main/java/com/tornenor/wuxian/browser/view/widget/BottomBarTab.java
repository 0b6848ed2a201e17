/*
 * Builds a bottom navigation tab entirely in code: a vertical container centred in this
 * FrameLayout holds a RelativeLayout with a 20dp icon and an overlaid centerText, with a 10sp
 * title below it, and a rounded unread badge is added to the FrameLayout on top of the container.
 * Every constructor funnels into the eight-argument one, which calls initViews. All setters use
 * the child views that initViews creates, so none of them works before construction finishes.
 * setSelected and setClickable switch the icon tint and title colour between normalColor,
 * selectedColor and the gray resource. The unread count is kept only as the badge's text, and
 * getUnreadCount parses it back.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornenor.wuxian.browser.R;

/**
 * 底部菜单
 */

public class BottomBarTab extends FrameLayout {
    /**
     * Stays -1 until setTabPosition is called; nothing in this class assigns it otherwise.
     */
    private int tabPosition = -1;/*条目位置，用于记录条目在其容器中的位置*/
    private ImageView icon;/*图标*/
    private TextView title;/*选项名称*/
    private TextView centerText;
    private TextView unreadBadge;
    /**
     * Tint for the icon and title while the tab is selected; set once in initViews.
     */
    private int selectedColor;

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setImage(@DrawableRes int resId) {
        icon.setImageResource(resId);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            icon.setColorFilter(selectedColor);
            title.setTextColor(selectedColor);
        } else {
            icon.setColorFilter(normalColor);
            title.setTextColor(normalColor);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (!clickable) {
            // Uses the context stored by initViews; disabled tabs use the gray colour resource.
            icon.setColorFilter(context.getResources().getColor(R.color.gray));
            title.setTextColor(context.getResources().getColor(R.color.gray));
        } else {
            icon.setColorFilter(normalColor);
            title.setTextColor(normalColor);
        }
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public Boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(Boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Boxed Boolean, so setSelectable(null) is accepted; initViews overwrites it with the
     * constructor's value.
     */
    private Boolean selectable = true;

    private int normalColor;/*Title未被选选中颜色*/
    private Context context;

    /**
     * Icon-only tab: the empty title is hidden by initViews, and there is no AttributeSet and a
     * style attribute of 0.
     */
    public BottomBarTab(Context context, @DrawableRes int icon, int normalColor, int selectedColor) {
        this(context, null, 0, icon, "", false, normalColor, selectedColor);
    }

    /**
     * Selectable by default and uses the default colours.
     */
    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        this(context, null, icon, title, true);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title, boolean selectable) {
        this(context, null, icon, title, selectable);
    }

    public BottomBarTab(Context context, AttributeSet attrs, @DrawableRes int icon, CharSequence title, boolean selectable) {
        this(context, attrs, 0, icon, title, selectable);
    }


    /**
     * Resolves the default colours from R.color.tab_unselect for normal and R.color.colorPrimary
     * for selected.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence title, boolean selectable) {
        this(context, attrs, defStyleAttr, icon, title, selectable,
                ContextCompat.getColor(context, R.color.tab_unselect),
                ContextCompat.getColor(context, R.color.colorPrimary));
    }

    /**
     * The only constructor that reaches super; the view tree is built right after, so it exists
     * before any setter can run.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, @DrawableRes int icon, CharSequence title, boolean selectable, int normalColor, int selectedColor) {
        super(context, attrs, defStyleAttr);
        initViews(context, icon, title, selectable, normalColor, selectedColor);
    }


    private void initViews(Context context, @DrawableRes int iconRes, CharSequence titleText, boolean selectable, int normalColor, int selectedColor) {
        this.context = context;
        this.selectable = selectable;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        // Reads the theme's borderless selectable background so the tab gives touch feedback; the
        // TypedArray is recycled only after the drawable has been taken from it.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        Drawable drawable = typedArray.getDrawable(0);
        setBackgroundDrawable(drawable);
        typedArray.recycle();
        // step 1. 创建 container LinearLayout
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        LayoutParams containerLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLp.gravity = Gravity.CENTER;
        container.setLayoutParams(containerLp);

        // step 2. 创建 iconView
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(containerLp);
        container.addView(layout);

        icon = new ImageView(context);
        // 20dp converted to pixels and truncated, e.g. density 3.0 gives 60px for both width and
        // height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(size, size);
        icon.setImageResource(iconRes);
        icon.setLayoutParams(iconLp);
        icon.setColorFilter(normalColor);
        layout.addView(icon);

        // centerText sits centred over the icon in the same RelativeLayout and stays GONE until
        // setCenterText receives non-empty text.
        centerText = new TextView(context);
        centerText.setTextColor(normalColor);
        centerText.setGravity(Gravity.CENTER);
        centerText.setTextSize(12);
        centerText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams textLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerText.setLayoutParams(textLp);
        layout.addView(centerText);

        // step 3. 创建 titleView
        title = new TextView(context);
        title.setText(titleText);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 2dp gap between the icon and the title.
        titleLp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        title.setTextSize(10);
        title.setTextColor(normalColor);
        title.setLayoutParams(titleLp);
        container.addView(title);
        // An empty title is hidden so that the icon alone is centred; a null titleText throws
        // NullPointerException here.
        if (titleText.equals("")) {
            title.setVisibility(GONE);
        }
        // The container is added before the badge, so the badge is drawn on top of it.
        addView(container);
        // step 4. 创建 unreadBadge
        int BUBBLE_WIDTH = dpToPx(context, 20);
        int BUBBLE_PADDING_WIDTH = dpToPx(context, 5);
        unreadBadge = new TextView(context);
        unreadBadge.setBackgroundResource(R.drawable.bg_msg_bubble);
        unreadBadge.setMinWidth(BUBBLE_WIDTH);
        unreadBadge.setTextColor(Color.WHITE);
        unreadBadge.setPadding(BUBBLE_PADDING_WIDTH, 0, BUBBLE_PADDING_WIDTH, 0);
        unreadBadge.setGravity(Gravity.CENTER);
        // The badge height is fixed at 20dp and its width wraps its text but is at least 20dp, so
        // "99+" makes it wider than a single digit does.
        LayoutParams lpUnreadBadge = new LayoutParams(LayoutParams.WRAP_CONTENT, BUBBLE_WIDTH);
        // With centre gravity in a FrameLayout, the left margin moves the badge 17dp right and the
        // bottom margin moves it 14dp up from the centre.
        lpUnreadBadge.gravity = Gravity.CENTER;
        lpUnreadBadge.leftMargin = dpToPx(context, 17);
        lpUnreadBadge.bottomMargin = dpToPx(context, 14);
        unreadBadge.setLayoutParams(lpUnreadBadge);
        unreadBadge.setVisibility(GONE);
        addView(unreadBadge);

    }

    public int getUnreadCount() {
        // Empty text, which is the state before any setUnreadCount call, reads as 0.
        if (TextUtils.isEmpty(unreadBadge.getText()))
            return 0;
        // "99+" reads back as 99 even when the count that was set was larger.
        if (unreadBadge.getText().toString().equals("99+"))
            return 99;

        // Any other text that cannot be parsed leaves 0, e.g. "7" gives 7 and the "0" stored for a
        // cleared badge gives 0.
        int count = 0;
        try {
            count = Integer.valueOf(unreadBadge.getText().toString());
        } catch (Exception e) {
        }
        return count;
    }

    public void setUnreadCount(int unReadCount) {
        // Zero or a negative count stores "0" and hides the badge; 1 to 99 are shown as they are;
        // 100 or more shows "99+", e.g. 150 becomes "99+" and reads back as 99.
        if (unReadCount <= 0) {
            unreadBadge.setText(String.valueOf(0));
            unreadBadge.setVisibility(View.GONE);
        } else {
            unreadBadge.setVisibility(VISIBLE);
            if (unReadCount > 99) {
                unreadBadge.setText("99+");
            } else {
                unreadBadge.setText(String.valueOf(unReadCount));
            }
        }
    }

    public void setCenterText(String text) {
        // Null or empty text clears centerText and hides it again.
        if (!TextUtils.isEmpty(text)) {
            centerText.setText(text);
            centerText.setVisibility(View.VISIBLE);
        } else {
            centerText.setText("");
            centerText.setVisibility(View.GONE);
        }
    }

    private int dpToPx(Context context, float dpValue) {
        // The cast truncates toward zero, e.g. 5dp at density 1.5 is 7.5 and becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
