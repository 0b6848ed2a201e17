/*
 * Handles taps in MainFragment's tool popup menu. It dismisses the popup and reads the tapped
 * entry's label from the fragment's menuToolNames array. For four mode labels it calls getTool
 * with the matching BrowserTool constant, the normal and pressed icons, and the label. The popup
 * and the name array are state owned by MainFragment that this listener reads.
 */
package com.tornenor.wuxian.browser.view.fragment;

import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tornenor.wuxian.browser.view.widget.MenuToolPopupWindow;

 class MainToolMenuListener implements MenuToolPopupWindow.ToolItemClickListener {
    final MainFragment mainFragment;

    MainToolMenuListener(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onItemClick3(int position) {
        // The popup is dismissed first on every tap, including taps whose label matches no case.
        mainFragment.menuToolPopupWindow.dismiss();

        // The position indexes menuToolNames directly, so it must lie within that array. For
        // example, position 2 switches on the third label.
        switch (mainFragment.menuToolNames[position]) {
            case "极速模式":
                FileLogger.logVerbose("MainFragment", "极速模式");
                mainFragment.getTool(BrowserTool.BROWSER_FAST, R.mipmap.ic_menu_tool_fast, R.mipmap.ic_menu_tool_fast_pre, "极速模式");

                break;
            case "无图模式":
                FileLogger.logVerbose("MainFragment", "无图模式");


                mainFragment.getTool(BrowserTool.BROWSER_NO_PICUTURE, R.mipmap.ic_menu_tool_no_img, R.mipmap.ic_menu_tool_no_img_pre, "无图模式");

                break;
            case "无痕模式":
                FileLogger.logVerbose("MainFragment", "无痕模式");


                mainFragment.getTool(BrowserTool.BROWSER_NOTHING, R.mipmap.ic_menu_tool_nothing, R.mipmap.ic_menu_tool_nothing_pre, "无痕模式");

                break;
            case "全屏模式":
                FileLogger.logVerbose("MainFragment", "全屏模式");


                mainFragment.getTool(BrowserTool.BROWSER_FULL_SCREEN, R.mipmap.ic_menu_tool_full_screen, R.mipmap.ic_menu_tool_full_screen_pre, "全屏模式");

                break;
            // The screenshot label only logs, then runs into default, which logs again and does
            // nothing else.
            case "网页截图":
                FileLogger.logVerbose("MainFragment", "网页截图");
                // falls through to default
            default:
                FileLogger.logVerbose("MainFragment", "default");

                break;

        }


    }


}
