package com.tornenor.wuxian.browser.view.fragment;

import android.content.Intent;
import android.view.LayoutInflater;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.share.IntPair;
import com.tornenor.wuxian.browser.model.share.TypeBean;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tornenor.wuxian.browser.view.activity.BrowserAcitivity;
import com.tornenor.wuxian.browser.view.widget.BottomBar;
import com.tornenor.wuxian.browser.view.widget.BottomBarTab;
import com.tornenor.wuxian.browser.view.widget.MenuToolPopupWindow;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import butterknife.BindView;
import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 主页面：底部栏切换 首页、视频、任务、我的
 */
public class MainFragment extends BaseFragment implements BottomBar.BottomBarListener {

    public static final String OPEN_TAG = "MainFragment.OPEN_TAG";

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

    private final ISupportFragment[] tabs = new ISupportFragment[4];

    MenuToolPopupWindow menuToolPopupWindow;
    String[] menuToolNames = {"极速模式", "无图模式", "全屏模式", "无痕模式", "网页截图"};
    private final int[] menuToolIcons = {
            R.mipmap.ic_menu_tool_fast,
            R.mipmap.ic_menu_tool_no_img,
            R.mipmap.ic_menu_tool_full_screen,
            R.mipmap.ic_menu_tool_nothing,
            R.mipmap.ic_menu_tool_screen_shot};

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        EventBus.getDefault().register(this);
        tabs[0] = findChildFragment(HomeFragment.class);
        if (tabs[0] == null) {
            tabs[0] = HomeFragment.newInstance();
            tabs[1] = VideoFragment.newInstance();
            tabs[2] = QuestFragment.newInstance();
            tabs[3] = MineFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_tab_container, 0, tabs);
        } else {
            tabs[1] = findChildFragment(VideoFragment.class);
            tabs[2] = findChildFragment(QuestFragment.class);
            tabs[3] = findChildFragment(MineFragment.class);
        }
        mBottomBar.addItem(new BottomBarTab(mContext, R.mipmap.tab_home, getString(R.string.tab_home)))
                .addItem(new BottomBarTab(mContext, R.mipmap.tab_video, getString(R.string.tab_video)))
                .addItem(new BottomBarTab(mContext, R.mipmap.tab_quest, getString(R.string.tab_quest)))
                .addItem(new BottomBarTab(mContext, R.mipmap.tab_mine, getString(R.string.tab_mine)));
        mBottomBar.setOnTabSelectedListener(this);
        menuToolPopupWindow = new MenuToolPopupWindow(mActivity, menuToolIcons, menuToolNames);
        menuToolPopupWindow.setOnWindowItemClickListener(new MainToolMenuListener(this));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onBottomItemClicked(int position) {
    }

    @Override
    public void onBottomItemUnselected(int position) {
    }

    @Override
    public void onBottomItemReselected(int position) {
        EventBus.getDefault().post(new IntPair(1, position));
    }

    @Override
    public void onBottomTabSelected(int position, int prePosition) {
        showHideFragment(tabs[position], tabs[prePosition]);
        EventBus.getDefault().post(new IntPair(0, position));
    }

    /**
     * 切换工具开关并更新弹窗里的图标
     */
    void getTool(BrowserTool tool, int enableResId, int disableResId, String action) {
        AppPrefs prefs = AppPrefs.getInstance(mActivity);
        boolean enabled = !prefs.isEnabled(tool);
        prefs.setEnabled(tool, enabled);
        menuToolPopupWindow.updateImage(enabled ? disableResId : enableResId, action);
    }

    /** 推送打开：链接在浏览器中打开 */
    @Subscriber(mode = ThreadMode.MAIN, tag = OPEN_TAG)
    private void openCustom(String custom) {
        FileLogger.logVerbose("MainFragment", "open:" + custom);
        if (custom.startsWith("http://") || custom.startsWith("https://")) {
            Intent intent = new Intent(mActivity, BrowserAcitivity.class);
            intent.putExtra("url", custom);
            intent.putExtra("title", "");
            startActivity(intent);
        }
    }

    /** 页面里的命令切换底部栏 */
    @Subscriber(mode = ThreadMode.MAIN, tag = "WebPageFragment.WEBPAGE_TAG")
    private void parseWebPageEvent(WebPageEvent event) {
        if (event.getType() == 6) {
            mBottomBar.setCurrentItem(Integer.parseInt(event.getData()));
        }
    }

    /** 回到首页 */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseHomePageEvent(HomePageEvent event) {
        if (event.getType() == 11 && mBottomBar.getCurrentItemPosition() != 0) {
            mBottomBar.setCurrentItem(0);
        }
    }

    /** 19：小红点（通知与私信的条数）显示在“我的”标签上 */
    @Subscriber(mode = ThreadMode.MAIN)
    private void parseRedpoints(TypeBean typeBean) {
        if (typeBean.getType() == 19) {
            RedpointsBean redpoints = JsonUtil.fromJson(typeBean.getData(), RedpointsBean.class);
            mBottomBar.getItem(3).setUnreadCount(redpoints == null ? 0 : redpoints.getReminderCount() + redpoints.getMessageCount());
        }
    }
}
