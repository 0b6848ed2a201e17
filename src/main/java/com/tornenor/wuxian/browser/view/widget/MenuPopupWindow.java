/*
 * Full-screen popup menu showing a grid of icon and label items plus setting, share and cancel
 * buttons, and reporting choices through an optional MenuActionListener. The constructor inflates
 * the layout, binds views, configures the window, attaches touch and key listeners to the content,
 * and then fills the grid and branches on the login state from AppPrefs. Releasing a touch above
 * the ll_menu_popup panel, pressing back, or tapping cancel dismisses it. Each listener callback
 * is null-checked, so clicks do nothing until setOnWindowItemClickListener has been called.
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
import com.tornenor.wuxian.browser.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuPopupWindow extends PopupWindow implements View.OnTouchListener, View.OnKeyListener, AdapterView.OnItemSelectedListener,AdapterView.OnItemClickListener {

    private View contentView;
    private Context context;
    private int[] icons;
    private String[] labels;
    private MenuActionListener listener;

    @BindView(R.id.gv_menu)
    GridView gv_menu;

    public MenuPopupWindow(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_menu_popup, null);
        setContentView(contentView);

        // ButterKnife.bind wires gv_menu and the @OnClick handler, so it must run before initGrid,
        // which uses gv_menu.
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
        // Key events reach onKey only if the content view can hold focus, which the next two calls
        // make possible even in touch mode.
        contentView.setOnKeyListener(this);

        //使内容布局可获取焦点
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        initGrid();
        // Runs after initGrid, so the grid is filled before either login hook runs.
        checkLogin();
    }

    /**
     * Picks the hook from AppPrefs' login flag; in this class both hooks only log.
     */
    private void checkLogin() {
        if (AppPrefs.getInstance(context).isLoggedIn()) {
            onLoggedIn();
        } else {
            onLoggedOut();
        }
    }

    private void initGrid() {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        // Icons and labels are paired by index, so labels needs at least as many entries as icons,
        // otherwise labels[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icons[i]);
            map.put("categoty", labels[i]);
            items.add(map);
        }
        // SimpleAdapter maps the "image" key to iv_add and "categoty" to tv_category; an Integer
        // image value is used as a drawable resource id. The keys must match the ones put into
        // each map.
        SimpleAdapter adapter = new SimpleAdapter(
                context,
                items,
                R.layout.item_mine_category,
                new String[]{"image", "categoty"},
                new int[]{R.id.iv_add, R.id.tv_category});
        // A fixed five columns, so for example ten items fill two rows.
        gv_menu.setNumColumns(5);
        gv_menu.setAdapter(adapter);
        gv_menu.setOnItemSelectedListener(this);
        gv_menu.setOnItemClickListener(this);
    }

    public void onLoggedIn() {
        FileLogger.logVerbose("showLogin");
        AppPrefs.getInstance(context).getUser();
    }

    public void onLoggedOut() {
        FileLogger.logVerbose("showLogout");
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel top and event.getY() are both in contentView coordinates; e.g. with the panel
        // top at 1200, a release at y=800 dismisses the window and a release at 1300 does not.
        int height = contentView.findViewById(R.id.ll_menu_popup).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                dismiss();
            }
        }
        // Every touch is consumed, including presses that do not dismiss.
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is consumed only while the window is showing; other keys return false and are
        // handled elsewhere.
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
        // The position indexes labels directly because the grid items were built in label order.
        FileLogger.logVerbose("onItemSelected",labels[i]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        FileLogger.logVerbose("onNothingSelected",""+adapterView.getCount());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position is passed on unchanged, so it lines up with the icons and labels
        // arrays.
        if(listener!=null){
            listener.onItemClick4(i);
        }
    }

    /**
     * Cancel only dismisses; setting and share go to the listener and leave the window open.
     */
    @OnClick({R.id.iv_setting, R.id.iv_share, R.id.ll_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                if (listener != null) {
                    this.listener.onSettingClick();
                }
                break;
            case R.id.iv_share:
                if (listener != null) {
                    this.listener.onShareClick();
                }
                break;
            case R.id.ll_cancel:
                this.dismiss();
                this.dismiss();
                break;
        }
    }


    public interface MenuActionListener {
        void onItemClick4(int item);

        void onShareClick();

        void onSettingClick();

        void onLogoutClick();
    }

    public void setOnWindowItemClickListener(MenuActionListener listener) {
        this.listener = listener;
    }
}
