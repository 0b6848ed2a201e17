/*
 * Lets the user switch between, add or close browser windows shown in a banner. The window list
 * comes from MultiWindowManager and is the same list the manager holds, so removals here change
 * its data. Picking a window stores its index, posts it as a MultiWindowHolder and closes the
 * screen. Closing a window destroys that window's browser and keeps the manager's current index
 * pointing at a sensible window. Closing the last window clears the list and leaves. Navigation
 * and list changes are announced to other listeners by posting HomePageEvent codes, including one
 * when this fragment is destroyed.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.MultiWindowHolder;
import com.tornenor.wuxian.browser.model.bean.MultiWindowBean;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.view.adapter.MultiWindowAdapter;
import com.talreren.bannerlib.BannerLayout;
import com.talreren.bannerlib.ItemTouchHelperCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MultiWindowFragment extends BaseFragment implements BannerLayout.OnBannerItemClickListener {
    @BindView(R.id.banner)
    BannerLayout banner;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    /**
     * Same list object the manager returns, not a copy made here.
     */
    private List<MultiWindowBean> windows;
    private MultiWindowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi;
    }

    @Override
    protected void initData() {
        super.initData();
        windows = MultiWindowManager.getInstance(context).getWindows(); // 数据
        adapter = new MultiWindowAdapter(context, windows, this);

        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(adapter);
        banner.setAdapter(adapter, callback);
        // Opens the banner on the window the manager marks as current.
        banner.setCurrentIndex(MultiWindowManager.getInstance(context).getCurrentIndex());

        updateAddButton();
    }

    @OnClick({R.id.iv_add, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                // The current index is reset before popping, then the HomePageEvent codes are
                // posted in this fixed order.
                MultiWindowManager.getInstance(context).resetCurrentIndex();
                pop();
                EventBus.getDefault().post(new HomePageEvent(8));
                EventBus.getDefault().post(new HomePageEvent(18));
                EventBus.getDefault().post(new HomePageEvent(11));

                EventBus.getDefault().post(new HomePageEvent(13));
                break;
            case R.id.iv_back:
                pop();
                break;
        }
    }

    @Override
    public void onItemClick(int pos) {
        MultiWindowManager.getInstance(context).setCurrentIndex(pos);
        // Reads the bean back from the manager by the clicked position.
        MultiWindowBean bean = MultiWindowManager.getInstance(context).getWindows().get(pos);
        FileLogger.logVerbose("mytest", "click pos " + pos + " url:" + bean.getUrl());
        EventBus.getDefault().post(new MultiWindowHolder(bean));
        pop();
    }

    @Override
    public void onItemDelete(int position) {
        // 删除此窗口
        if (windows.size() > 1) {
            if (windows.get(position).getBrowser() != null) {
                windows.get(position).getBrowser().destroy();
                windows.get(position).setBrowser(null);
            }
            windows.remove(position); // 因为是引用，所以从manager里面删除数据
            // 当前窗口随列表移动；关掉的正是当前窗口时，换到横幅移到的最后一个
            int current = MultiWindowManager.getInstance(context).getCurrentIndex();
            // Example: windows [A,B,C,D] with current 2 (C). Deleting 1 leaves [A,C,D] and moves
            // current to 1, still C. Deleting 2 instead leaves [A,B,D] with current set to size-1
            // = 2 (D). Deleting 3 leaves current 2 unchanged.
            MultiWindowManager.getInstance(context).setCurrentIndex(current == position ? windows.size() - 1 : current > position ? current - 1 : current);
            // The banner always jumps to the last window after a delete.
            banner.setCurrentIndex(windows.size() - 1);
            banner.notifyDataChanged();
            EventBus.getDefault().post(new HomePageEvent(13));
        } else {
            MultiWindowBean bean = windows.get(0);
            if (bean.getBrowser() != null) {
                bean.getBrowser().destroy();
                bean.setBrowser(null);
            }
            // Empties the shared list itself, so the manager also ends up with no windows.
            windows.clear();
            MultiWindowManager.getInstance(context).resetCurrentIndex();
            EventBus.getDefault().post(new HomePageEvent(18));
            EventBus.getDefault().post(new HomePageEvent(8));
            pop();
        }

        updateAddButton();
    }

    private void updateAddButton() {
        // Greyed only at exactly 10 windows; any other count clears the tint. Only the look of the
        // button is changed here.
        if (windows.size() == 10) {
            iv_add.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_ATOP);
        } else {
            iv_add.clearColorFilter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whichever path closed the screen.
        EventBus.getDefault().post(new HomePageEvent(6));
    }
}
