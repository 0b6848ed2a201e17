/*
 * Handles taps in the browser's tool popup. It closes the popup and maps the tapped item's title
 * in toolTitles to an action. That action toggles the matching browser option with its normal and
 * pressed icons. The no-image and full-screen toggles pass a callback, and the screenshot item
 * requests storage permission. Titles are matched as text, so the order of toolTitles does not
 * matter, but each label must equal these strings exactly.
 */
package com.tornenor.wuxian.browser.view.fragment;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tornenor.wuxian.browser.view.widget.MenuToolPopupWindow;

class MenuToolItemListener implements MenuToolPopupWindow.ToolItemClickListener {
    final BrowserFragment fragment;

    MenuToolItemListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick3(int category) {
        this.fragment.toolPopup.dismiss();

        // -1 stays for any title not listed, and that case reaches only the default log.
        int actionType = -1;

        // category indexes toolTitles directly, so it must lie within the array's bounds.
        switch (fragment.toolTitles[category]) {
            case "极速模式":
                actionType = 0;
                break;
            case "无图模式":
                actionType = 1;
                break;
            case "全屏模式":
                actionType = 2;
                break;
            case "无痕模式":
                actionType = 3;
                break;
            case "网页截图":
                actionType = 4;
                break;
        }
        switch (actionType) {
            case 0:
                FileLogger.logVerbose("BrowserFragment", "极速模式");
                // Called without a WindowActionListener, unlike the no-image and full-screen
                // cases.
                BrowserFragment.toggleOption(
                        fragment,
                        BrowserTool.BROWSER_FAST,
                        R.mipmap.ic_menu_tool_fast,
                        R.mipmap.ic_menu_tool_fast_pre,
                        "极速模式"
                );
                break;

            case 1:
                FileLogger.logVerbose("BrowserFragment", "无图模式");
                // BrowserImageModeListener gets this listener so it can reach the fragment's web
                // view and settings.
                BrowserFragment.toggleOption(
                        fragment,
                        BrowserTool.BROWSER_NO_PICUTURE,
                        R.mipmap.ic_menu_tool_no_img,
                        R.mipmap.ic_menu_tool_no_img_pre,
                        "无图模式",
                        new BrowserImageModeListener(this)
                );
                break;

            case 3:
                FileLogger.logVerbose("BrowserFragment", "无痕模式");
                // No callback is passed. BrowserWebViewClient reads BROWSER_NOTHING itself and
                // skips writing history while it is on.
                BrowserFragment.toggleOption(
                        fragment,
                        BrowserTool.BROWSER_NOTHING,
                        R.mipmap.ic_menu_tool_nothing,
                        R.mipmap.ic_menu_tool_nothing_pre,
                        "无痕模式"
                );
                break;

            case 2:
                FileLogger.logVerbose("BrowserFragment", "全屏模式");
                // Passes BrowserToolbarToggleListener, whose callbacks show or hide the bottom
                // bar.
                BrowserFragment.toggleOption(
                        fragment,
                        BrowserTool.BROWSER_FULL_SCREEN,
                        R.mipmap.ic_menu_tool_full_screen,
                        R.mipmap.ic_menu_tool_full_screen_pre,
                        "全屏模式",
                        new BrowserToolbarToggleListener(this)
                );
                break;

            case 4:
                FileLogger.logVerbose("BrowserFragment", "网页截图");
                // StoragePermissionObserver is the observer that calls captureScreenshot when
                // permission is granted.
                this.fragment.requestStoragePermission();
                // falls through: the screenshot item also logs "default"

            default:
                FileLogger.logVerbose("BrowserFragment", "default");
                break;
        }
    }
}
