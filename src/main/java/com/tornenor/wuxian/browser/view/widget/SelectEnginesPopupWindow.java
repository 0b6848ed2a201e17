/*
 * Full-width, focusable popup that shows search engines in a five-column grid and reports the
 * tapped position to a registered OnWindowItemClickListener. The constructor inflates the layout,
 * binds gv_menu, sets the window flags, and only then builds the grid from the engine list, so
 * that list must already be assigned when setupGrid runs. The popup closes on the back key, on a
 * touch released above the ll_menu_popup panel, or on an outside touch. Item selection and
 * nothing-selected events are only logged.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.WebSearchBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectEnginesPopupWindow extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    private View contentView;
    private Context context;
    @BindView(R.id.gv_menu)
    GridView gv_menu;

    /**
     * Optional; while it is null, onItemClick does nothing.
     */
    private OnWindowItemClickListener itemClickListener;
    /**
     * The list passed to the constructor is kept as is. The grid data is built from it once, and
     * onItemSelected indexes it later by grid position.
     */
    private List<WebSearchBean> searchEngines;

    public SelectEnginesPopupWindow(Context context, List<WebSearchBean> searchBen) {

        this.context = context;
        searchEngines = searchBen;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_search_engines_popup, null);
        setContentView(contentView);
        // ButterKnife fills gv_menu here, so setupGrid must not run before this line.
        ButterKnife.bind(this, contentView);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        this.setWidth(width);
        this.setHeight(height);
        // A focusable window lets the content view get key events such as back, which onKey
        // handles.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.PopupAnimationStyle);
        this.setOutsideTouchable(true);

        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);
        contentView.setFocusable(true);
        // Focusable in touch mode makes the content view take key focus even after touch input, so
        // onKey still receives back.
        contentView.setFocusableInTouchMode(true);

        setupGrid();


    }


    private void setupGrid() {

        // Each engine becomes one map, with its icon under "image" and its name under "categoty".
        // The adapter maps these keys, in order, to iv_add and tv_category.
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < searchEngines.size(); i++) {

            Map<String, Object> item = new HashMap<>();
            item.put("image", searchEngines.get(i).getIcon());
            item.put("categoty", searchEngines.get(i).getName());
            items.add(item);
        }

        SimpleAdapter adapter = new SimpleAdapter(context, items,
                R.layout.item_mine_category, new String[]{
                "image", "categoty"}, new int[]{R.id.iv_add,
                R.id.tv_category});
        // The icon value goes through DraweeViewBinder when iv_add is a SimpleDraweeView.
        adapter.setViewBinder(new DraweeViewBinder(this));


        // With five columns, seven engines fill one full row and two cells of a second row.
        gv_menu.setNumColumns(5);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemSelectedListener(this);
        gv_menu.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items were added in list order, so position is also the index into searchEngines.
        if (itemClickListener != null) itemClickListener.onItemChosen(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes searchEngines directly, which holds because the grid rows follow list
        // order.
        FileLogger.logVerbose("onItemSelected", searchEngines.get(position).toString());

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back closes the popup only while it is showing; otherwise returning false passes the key
        // on.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            this.dismiss();
            return true;
        }
        return false;
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        FileLogger.logVerbose("onNothingSelected", parent.getCount() + "");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dismiss when the touch is released above the menu panel
        int height = contentView.findViewById(R.id.ll_menu_popup).getTop();
        // For example, with the panel's top at 300, a release at y = 120 dismisses the popup and
        // one at y = 450 does not.
        int y = (int) event.getY();

        // Only the release counts, so a drag that starts above the panel and ends inside it keeps
        // the popup open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                this.dismiss();
            }
        }

        // Returning true consumes every touch that reaches the content view, including those that
        // do not dismiss.
        return true;
    }


    /**
     * Passing null turns off the item callbacks.
     */
    public void setOnWindowItemClickListener(OnWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnWindowItemClickListener {
        void onItemChosen(int position);
    }
}
