/*
 * Routes taps on the browser's bottom bar by item index. 0 goes back in web history, or, when
 * there is no history left, destroys the web view and returns to the main activity. 1 goes
 * forward, 2 opens the menu popup over a mask, and 3 opens the multi-window screen. 4 always
 * returns home and also posts a home-page event. Most branches record a tracking event first, but
 * moving back or forward in history does not. The other bar callbacks do nothing except log tab
 * selection.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.transition.Fade;
import android.view.Gravity;
import android.view.View;

import com.tornenor.base.ui.transition.SharedElementTransition;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.view.fragment.detail.MultiWindowFragment;
import com.tornenor.wuxian.browser.view.widget.BottomBar;

import org.simple.eventbus.EventBus;

class BottomBarClickListener implements BottomBar.BottomBarListener {
    final BrowserFragment fragment;

    BottomBarClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBottomItemClicked(int itemId) {
        switch (itemId) {
            case 0:
                if (fragment.webView.canGoBack()) {
                    fragment.webView.goBack();
                    // Called after every history move so the forward button matches the new
                    // position.
                    fragment.updateForwardButton();
                } else {
                    // With no page to go back to, the web view is destroyed before the main
                    // activity is launched.
                    fragment.destroyWebView();
                    EventTracker.getInstance(fragment.context).trackWebGoBackHome();
                    Intent intent = new Intent(fragment.context, MainActivity.class);
                    fragment.startActivity(intent);
                }
                break;

            case 1:
                // With no forward history the tap is simply ignored.
                if (fragment.webView.canGoForward()) {
                    fragment.webView.goForward();
                    fragment.updateForwardButton();
                }
                break;

            case 2:
                EventTracker.getInstance(fragment.context).trackWebMenu();
                // The popup is anchored to the activity's fl_container at bottom centre with no
                // offset. The matching setMaskVisible(fragment, false) call is in
                // BrowserPopupDismissListener.
                fragment.menuPopup.showAtLocation((View) fragment.getActivity().findViewById(R.id.fl_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                BrowserFragment.setMaskVisible(fragment, true);
                break;

            case 3:
                EventTracker.getInstance(fragment.context).trackWebWindow();
                MultiWindowFragment multiWindow = new MultiWindowFragment();
                FileLogger.logVerbose("mytest", "menu click:" + fragment.title + " " + fragment.url + " " + fragment.toString());
                // The current title, URL and web view are handed to MultiWindowManager before the
                // new fragment opens.
                MultiWindowManager.getInstance(fragment.context).showMultiWindow(fragment.getView(), fragment.title, fragment.url, fragment.webView);
                // The test is strictly greater, so API 21 itself takes the plain path. Above it,
                // the switch fades in and shares rl_main under the transition_multi name.
                if (Build.VERSION.SDK_INT > 21) {
                    multiWindow.setEnterTransition(new Fade());
                    multiWindow.setSharedElementReturnTransition(new SharedElementTransition());
                    multiWindow.setSharedElementEnterTransition(new SharedElementTransition());
                    fragment.extraTransaction().addSharedElement(fragment.rl_main, fragment.getString(R.string.transition_multi)).start(multiWindow);
                } else {
                    fragment.showFragment(multiWindow);
                }
                break;

            case 4:
                fragment.destroyWebView();
                EventTracker.getInstance(fragment.context).trackWebGoHome();
                Intent intent = new Intent(fragment.context, MainActivity.class);
                fragment.startActivity(intent);
                // Unlike the back-to-home path in case 0, this branch also posts HomePageEvent(11)
                // after starting the activity.
                EventBus.getDefault().post(new HomePageEvent(11));
                break;
        }
    }

    @Override
    public void onBottomItemUnselected(int itemId) {

    }

    @Override
    public void onBottomItemReselected(int itemId) {

    }

    @Override
    public void onBottomTabSelected(int reselectedId, int selectedId) {
        FileLogger.logVerbose("mydebug onTabSelected", reselectedId + " " + selectedId);
    }
}
