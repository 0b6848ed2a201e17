/*
 * Hosts a WebPageFragment for a given url under a toolbar that shows a title. Arguments from the
 * factory methods are read in getLayoutId, filling the title used by initViews and the url used by
 * initContentFragment. It is registered on the EventBus from initViews until onDestroy. While
 * registered, it closes on login codes -1 or 10 and on page close events, and retitles itself on
 * type 3 events. Back presses go to the page's own history first.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.tornenor.base.ui.BaseBackFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.view.fragment.page.WebPageFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WebFragment extends BaseBackFragment {
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.tv_toolbar_more)
    TextView tv_toolbar_more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_more_left)
    TextView tv_toolbar_more_left;

    private String title;
    private String url;

    private WebPageFragment webPageFragment;


    /**
     * Puts url and title into the arguments so they survive recreation of the fragment.
     */
    public static WebFragment newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With no title argument, getLayoutId falls back to the app name.
     */
    public static WebFragment newInstanceWithUrl(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.LOGIN_TAG")
    private void parseLoginAsync(StatusBean statusBean) {
        int loginCode = statusBean.getCode();
        // Codes -1 and 10 pop this screen off the back stack. Any other login result keeps it
        // open.
        if (loginCode == -1 || loginCode == 10) {
            getFragmentManager().popBackStack();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "WebPageFragment.WEBPAGE_TAG")
    private void parseWebPageMessage(WebPageEvent webPageEvent) {
        FileLogger.logVerbose("parseWebPageMessage", webPageEvent.getType() + ":" + webPageEvent.getMessage());
        // Type 1 always closes the page. Type 6 closes only when its message is exactly "1". Type
        // 3 sets the toolbar title to the message. Every event is logged, and other types do
        // nothing more.
        switch (webPageEvent.getType()) {
            case 6: {
                String message = webPageEvent.getMessage();
                switch (message) {
                    case "1":
                        closePage();
                        break;
                    default:
                        break;
                }
            }
            break;
            case 1:
                closePage();
                break;
            // 更改标题
            case 3:
                String newTitle = webPageEvent.getMessage();
                tv_toolbar.setText(newTitle);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // With no arguments, both url and title stay null. The app name default applies only when
        // arguments exist but have no title.
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            title = args.getString("title",getString(R.string.app_name));
        }
        return R.layout.fragment_web;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        setupToolbar(toolbar);
        tv_toolbar.setText(title);
        // Pairs with the unregister in onDestroy, so events keep arriving until the fragment
        // itself is destroyed.
        EventBus.getDefault().register(this);


    }

    @Override
    public void initContentFragment(@Nullable Bundle savedInstanceState) {
        super.initContentFragment(savedInstanceState);
        webPageFragment = findChildFragment(WebPageFragment.class);
        if (webPageFragment == null) {
            webPageFragment = WebPageFragment.newInstance(url);
            loadRootFragment(R.id.fl_container, webPageFragment);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (webPageFragment != null) {
            if (webPageFragment.goBackIfPossible())
                return true;
        }
        return super.onBackPressed();
    }
}
