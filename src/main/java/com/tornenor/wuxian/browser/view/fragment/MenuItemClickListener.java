package com.tornenor.wuxian.browser.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.tornenor.base.util.FileLogger;
import com.tornenor.downloadManager.view.fragment.DownloadFragment;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.view.fragment.detail.MineCategoryListFragment;
import com.tornenor.wuxian.browser.view.fragment.detail.SettingCenterFragment;
import com.tornenor.wuxian.browser.view.widget.MenuPopupWindow;

import org.simple.eventbus.EventBus;

/**
 * Handles the browser's menu popup: the grid items (matched by their title in menuTitles), the
 * share and the setting buttons.
 */
class MenuItemClickListener implements MenuPopupWindow.MenuActionListener {
    final BrowserFragment fragment;

    MenuItemClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick4(int item) {
        // The menu is closed first; its dismiss callback hides the mask.
        fragment.menuPopup.dismiss();
        switch (fragment.menuTitles[item]) {
            case "收藏/历史":
                fragment.start(MineCategoryListFragment.newInstance(0));
                break;
            case "收藏网址":
                // 1 = web page, the same type the browser writes into the history.
                long id = fragment.mController.insert(1, fragment.webView.getTitle(), "", fragment.webView.getUrl(), null);
                Toast.makeText(fragment.context, id != -1 ? "收藏成功" : "收藏失败", Toast.LENGTH_SHORT).show();
                break;
            case "下载管理":
                fragment.start(DownloadFragment.newInstance());
                break;
            case "刷新":
                fragment.webView.reload();
                break;
            case "工具箱":
                fragment.toolPopup.showAtLocation((View) fragment.getActivity().findViewById(R.id.fl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Hidden again by the tool popup's dismiss listener.
                BrowserFragment.setMaskVisible(fragment, true);
                break;
            default:
                FileLogger.logVerbose("BrowserFragment", "default");
                break;
        }
    }

    @Override
    public void onShareClick() {
        fragment.menuPopup.dismiss();
        // No platform: the receiver of MainActivity.SHARE_TAG opens the share board.
        EventBus.getDefault().post(new ShareParams.Builder().setTitle(fragment.webView.getTitle())
                .setDescription(fragment.webView.getTitle()).setUrl(fragment.webView.getUrl()).build(), "MainActivity.SHARE_TAG");
    }

    @Override
    public void onSettingClick() {
        fragment.menuPopup.dismiss();
        fragment.start(SettingCenterFragment.newInstance());
    }

    @Override
    public void onLogoutClick() {
        // The menu has no logout button, so the popup never calls this.
        FileLogger.logVerbose("BrowserFragment", "logout");
    }
}
