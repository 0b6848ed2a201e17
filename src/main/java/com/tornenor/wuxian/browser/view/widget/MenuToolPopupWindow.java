/*
 * Full-screen tool popup with a five-column grid of icon and label items and a cancel area,
 * reporting item clicks through an optional ToolItemClickListener. The constructor inflates the
 * layout, binds views, configures the window and its touch and key listeners, then fills the grid.
 * Unlike the other menu popup, it keeps the item maps and the adapter as fields so that
 * updateImage can later change an item's icon in place. Releasing a touch above the ll_menu_popup
 * panel, pressing back, or tapping cancel dismisses it.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuToolPopupWindow extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener {
    private View contentView;
    private Context context;
    private int[] icons;
    private String[] labels;
    private ToolItemClickListener listener;
    /**
     * Backs the adapter, and getItem returns these same maps, so editing one changes what the grid
     * shows after a notify.
     */
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    private SimpleAdapter adapter;
    @BindView(R.id.gv_menu)
    GridView gv_menu;

    public MenuToolPopupWindow(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_menu_tool_popup, null);
        setContentView(contentView);

        // Must precede initGrid, because gv_menu is set by the binding.
        ButterKnife.bind(this, contentView);

        //设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);

        //设置弹出窗体的动画
        this.setAnimationStyle(R.style.PopupAnimationStyle);
        //设置点击弹窗外隐藏自身
        setOutsideTouchable(true);
        //设置弹窗内布局的监听
        contentView.setOnTouchListener(this);
        contentView.setOnKeyListener(this);

        //使内容布局可获取焦点
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        initGrid();
    }

    private void initGrid() {
        // Icons and labels are paired by index, so labels must be at least as long as icons.
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icons[i]);
            map.put("categoty", labels[i]);
            items.add(map);
        }
        adapter = new SimpleAdapter(
                context,
                items,
                R.layout.item_mine_category,
                new String[]{"image", "categoty"},
                new int[]{R.id.iv_add, R.id.tv_category});
        gv_menu.setNumColumns(5);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemSelectedListener(this);
        gv_menu.setOnItemClickListener(this);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch released above the panel's top, in contentView coordinates, dismisses the
        // window; every touch is consumed.
        int height = contentView.findViewById(R.id.ll_menu_popup).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss();
            }
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed only while the window is showing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowing()) {
                dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        FileLogger.logVerbose("onItemSelected",labels[i]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        FileLogger.logVerbose("onNothingSelected",""+adapterView.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(listener!=null){
            listener.onItemClick3(i);
        }
    }
    /**
     * Updates every item whose label equals categoty, not just the first, and notifies after each
     * match; e.g. with labels {"A","B","A"}, updateImage(r, "A") changes positions 0 and 2. No
     * match leaves the grid unchanged.
     */
    public void updateImage(int imageRes,String categoty){
        for(int i=0; i<items.size(); i++){
            // The cast holds because each item was created as a HashMap in initGrid.
            HashMap<String, Object> item = (HashMap<String, Object>) adapter.getItem(i);
            if(item.get("categoty").equals(categoty)){
                item.put("image",imageRes);
                HashMap<String , Object> map = (HashMap<String, Object>) adapter.getItem(i);
                map.put("image", imageRes);
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Only the cancel view is handled here; it closes the window.
     */
    @OnClick({R.id.ll_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cancel:
                this.dismiss();
                this.dismiss();
                break;
        }
    }
    public interface ToolItemClickListener {
        void onItemClick3(int item);
    }
    /**
     * Replaces any earlier listener; passing null stops item clicks from being reported.
     */
    public void setOnWindowItemClickListener(ToolItemClickListener listener) {
        this.listener = listener;
    }
}
