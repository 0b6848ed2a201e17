/*
 * Shows the page of the current multi-window entry in a WebView, with a search/title bar on top, a
 * five-tab bottom bar and two popups for page actions and browser tools. initView builds the
 * popups, bottom bar and WebView. The URL arrives later from lazyFetchData, loadPage or a window
 * switch in showCurrentWindow, and each of these keeps url, title and currentUrl in step and then
 * refreshes the title bar. The WebView is stored in a MultiWindowBean, so a switch detaches the
 * current view and attaches the bean's view instead of building another.
 */
package com.tornenor.wuxian.browser.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.LogUtil;
import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryLayout;
import com.tornenor.base.widget.loadandretry.LoadingHelper;
import com.tornenor.base.widget.loadandretry.LoadingRetryCallback;
import com.tornenor.wuxian.browser.MainActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.db.FavorStore;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;
import com.tornenor.wuxian.browser.model.bean.MultiWindowBean;
import com.tornenor.wuxian.browser.model.share.HomePageEvent;
import com.tornenor.wuxian.browser.model.share.MultiWindowHolder;
import com.tornenor.wuxian.browser.model.share.ProfileEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.prefs.MultiWindowManager;
import com.tornenor.wuxian.browser.tool.BrowserTool;
import com.tornenor.wuxian.browser.view.fragment.detail.SearchFragment;
import com.tornenor.wuxian.browser.view.widget.BottomBar;
import com.tornenor.wuxian.browser.view.widget.BottomBarTab;
import com.tornenor.wuxian.browser.view.widget.MenuPopupWindow;
import com.tornenor.wuxian.browser.view.widget.MenuToolPopupWindow;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements LoadingRetryCallback so loadingHelper can get its layout through
 * getLoadingAndRetryLayout, and JsBridge.JsCallback so page scripts calling the "nativeHandler"
 * interface land in onCall, onNativeCmd and the two failure hooks.
 */
public class BrowserFragment extends BaseFragment implements LoadingRetryCallback,
        JsBridge.JsCallback {

	public static final String TAG = "BrowserFragment";

	private static final long DEFAULT_TIMEOUT = 5000L;

	/**
	 * These are positions in mBottomBar and only hold while initBottomBar adds the tabs in this
	 * order: back, forward, menu, window, home.
	 */
	public static final int TAB_BACK = 0;
	public static final int TAB_FORWARD = 1;
	public static final int TAB_MENU = 2;
	public static final int TAB_WINDOW = 3;
	public static final int TAB_HOME = 4;

	/**
	 * Overwritten by every newInstance call, so it refers to the most recently created fragment
	 * only.
	 */
	private static BrowserFragment sInstance;

	@BindView(R.id.top_holder)
	View top_holder;
	@BindView(R.id.bottom_holder)
	View bottom_holder;
	@BindView(R.id.ll_top)
	LinearLayout ll_top;
	@BindView(R.id.iv_refresh)
	ImageView iv_refresh;
	@BindView(R.id.tv_search)
	TextView tv_search;
	@BindView(R.id.rl_content)
	RelativeLayout rl_content;

	@BindView(R.id.rl_main)
	RelativeLayout rl_main;

	@BindView(R.id.v_mask)
	View v_mask;

	@BindView(R.id.bottomBar)
	BottomBar mBottomBar;

	@BindView(R.id.fl_container)
	FrameLayout fl_container;

	/**
	 * Both popups are created in initView, and initListener and initToolItems dereference them, so
	 * they must exist before either runs.
	 */
	MenuPopupWindow menuPopup;
	MenuToolPopupWindow toolPopup;

	/**
	 * Either a fresh view or the one stored in windowBean; it is replaced on a window switch and
	 * set to null in onDestroy.
	 */
	NestedScrollWebView webView;
	FavorStore mController;
	WebSettings webSettings;

	String url;
	String title;
	/**
	 * The window entry now on screen; showCurrentWindow compares it by reference to the manager's
	 * current bean to detect a switch.
	 */
	private MultiWindowBean windowBean;
	private int currentState;
	boolean needsRefresh = true, isHomePage = false;
	LoadingHelper loadingHelper = new LoadingHelper(this);
	protected boolean dataLoaded = true;
	/**
	 * Last value read from webView.canGoForward, kept so updateForwardButton only touches the tab
	 * when the value changes.
	 */
	private boolean canForward = false;
	/**
	 * Set in lazyFetchData when an existing window is reused; initListener reads it to show
	 * content at once instead of the loading state.
	 */
	private boolean fromHistory = false;
	String currentUrl = "";
	private TranslateAnimation loadAnimation, retryAnimation;

	/**
	 * Paired index by index with menuTitles and handed together to MenuPopupWindow, so both arrays
	 * must keep the same length and order.
	 */
	private int[] menuIcons = {
			R.mipmap.ic_menu_favor_or_history,
			R.mipmap.ic_menu_favor,
			R.mipmap.ic_menu_download,
			R.mipmap.ic_menu_refresh,
			R.mipmap.ic_menu_tool};

	String[] menuTitles = {"收藏/历史", "收藏网址", "下载管理", "刷新", "工具箱"};

	/**
	 * Paired index by index with toolTitles for MenuToolPopupWindow; initToolItems passes the same
	 * title literals to updateImage.
	 */
	private int[] toolIcons = {
			R.mipmap.ic_menu_tool_fast,
			R.mipmap.ic_menu_tool_no_img,
			R.mipmap.ic_menu_tool_full_screen,
			R.mipmap.ic_menu_tool_nothing,
			R.mipmap.ic_menu_tool_screen_shot};

	String[] toolTitles = {"极速模式", "无图模式", "全屏模式", "无痕模式", "网页截图"};
	float touchStartX = 0, touchStartY = 0;
	/**
	 * hideBottomBar and showBottomBar return at once while this is true, so a second request
	 * cannot start over a running bar animation.
	 */
	boolean animating = false;
	private int animDuration = 500;

	/**
	 * The view is detached before destroy; nulling the field makes the later null checks skip it.
	 */
	final void destroyWebView() {
		if (webView != null) {
			if (webView.getParent() != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.destroy();
			webView = null;
		}
	}

	@OnClick({R.id.tv_search})
	public void onClick() {
		// Seeds the search page with the page's current URL; webView must not be null here.
		SearchFragment searchFragment = SearchFragment.newInstance(0, webView.getUrl());
    start(searchFragment);
	}

	@OnClick({R.id.iv_refresh, R.id.sdv_404})
	public void onClickListener(View view) {
    switch (view.getId()){
      case R.id.sdv_404:
      case R.id.iv_refresh:
        // Both the refresh icon and the 404 image simply reload the current page.
        webView.reload();
        break;
      default:
        break;
    }
	}


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Restores the loading helper's saved state before onCreateView wraps the root view with it.
    loadingHelper.restoreInstanceState(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The wrapper from loadingHelper lets the loading and retry states cover the base layout.
    return wrapContentView(rootView);
  }

  @Override
	public void onDestroy() {
		// Only detaches the WebView; the instance a window bean got through setBrowser is not
		// destroyed, so initWebView can attach it again later.
		if (webView != null) {
			if (webView.getParent() != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView = null;
		}
    MultiWindowManager.getInstance(mActivity).release();
    EventBus.getDefault().unregister(this);
    super.onDestroy();
	}
  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Picks up any window switch made while this fragment was not resumed.
    showCurrentWindow();
  }

  @Subscriber(mode = ThreadMode.MAIN)
  private void onWindowChosen(MultiWindowHolder holder) {
    // The holder's contents are not read; any such event triggers the same sync.
    showCurrentWindow();
  }

  /** 换上多窗口的当前窗口（新窗口还没有时留在本页），刷新底栏上的窗口数 */
  final void showCurrentWindow() {
    // A null current bean, or the same bean as before, skips the swap and only refreshes the
    // window count.
    if (MultiWindowManager.getInstance(mActivity).getCurrentBean() != null && windowBean != MultiWindowManager.getInstance(mActivity).getCurrentBean()) {
      windowBean = MultiWindowManager.getInstance(mActivity).getCurrentBean();
      this.title=windowBean.getTitle();
      this.url=windowBean.getUrl();
      currentUrl =url;
      updateTitle();
      // The swap happens only while a WebView is attached; initWebView then adopts the bean's
      // stored WebView if it has one, else makes a new one, and adds it to fl_container.
      if(webView != null && webView.getParent()!=null) {
        ((ViewGroup) webView.getParent()).removeView(webView);
        initWebView();
        // 网页已随上一个浏览器界面释放的窗口按它的网址重新加载
        if (windowBean.getBrowser() == null) {
          windowBean.setBrowser(webView);
          webView.loadUrl(url);
        }
      }
    }
    // The count appears only with two or more windows: 3 windows show "3", while one window or a
    // null list clears the text.
    if (MultiWindowManager.getInstance(mActivity).getList()!=null&&MultiWindowManager.getInstance(mActivity).getList().size()>1){
      mBottomBar.getItem(BrowserFragment.TAB_WINDOW).setCenterText(MultiWindowManager.getInstance(mActivity).getList().size()+"");
    }else{
      mBottomBar.getItem(BrowserFragment.TAB_WINDOW).setCenterText("");
    }

  }

  final void updateForwardButton() {
		// The selected state marks the forward tab as usable; onBackPressed calls this after
		// goBack.
		if (canForward != webView.canGoForward()) {
			canForward = webView.canGoForward();
			mBottomBar.getItem(BrowserFragment.TAB_FORWARD).setSelected(canForward);
		}
	}

	/**
	 * Slides the bar from its current translationY down by its own height, e.g. 0 to 120 for a 120
	 * px bar, over 500 ms; the update listener also gets the top bar height (minus its top
	 * padding) and the placeholder views' layout params.
	 */
	final void hideBottomBar() {
		if (animating) {
			return;
		}
		float barHeight = mBottomBar.getHeight();
		float topHeight = ll_top.getHeight() - ll_top.getPaddingTop();
		ViewGroup.LayoutParams topLp = top_holder.getLayoutParams();
		ViewGroup.LayoutParams bottomLp = bottom_holder.getLayoutParams();
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomBar, "translationY", mBottomBar.getTranslationY(), barHeight);
		animator.setDuration(animDuration);
		animator.addUpdateListener(new ToolbarShowAnimatorListener(this, barHeight, topHeight, topLp, bottomLp));
		animator.addListener(new ToolbarHideEndListener(this));
		animator.start();
	}

	private void initToolItems() {
		// The *_pre icon marks an enabled tool; each icon comes from the stored preference, not
		// from the popup's current state.
		if (AppPrefs.getInstance(mActivity).isEnabled(BrowserTool.BROWSER_FAST)) {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_fast_pre, "极速模式");
		} else {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_fast, "极速模式");
		}
		if (AppPrefs.getInstance(mActivity).isEnabled(BrowserTool.BROWSER_FULL_SCREEN)) {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_full_screen_pre, "全屏模式");
			// With full screen enabled the bars start hiding at once; otherwise both bars are
			// forced visible.
			hideBottomBar();
		} else {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_full_screen, "全屏模式");
			ll_top.setVisibility(View.VISIBLE);
			mBottomBar.setVisibility(View.VISIBLE);
		}
		if (AppPrefs.getInstance(mActivity).isEnabled(BrowserTool.BROWSER_NO_PICUTURE)) {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_no_img_pre, "无图模式");
		} else {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_no_img, "无图模式");
		}
		if (AppPrefs.getInstance(mActivity).isEnabled(BrowserTool.BROWSER_NOTHING)) {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_nothing_pre, "无痕模式");
		} else {
			toolPopup.updateImage(R.mipmap.ic_menu_tool_nothing, "无痕模式");
		}
	}

	private void initLoadAnimation() {
		loadAnimation = new TranslateAnimation(1.0F, 1.0F, 1.0F, 1.0F);
		loadAnimation.setDuration(1200);
	}

	private void initRetryAnimation() {
		retryAnimation = new TranslateAnimation(1.0F, 1.0F, 1.0F, 1.0F);
		retryAnimation.setRepeatMode(Animation.REVERSE);
		retryAnimation.setDuration(1200);
	}

	private void initBottomBar() {
		// The add order fixes the TAB_* indexes; only the forward tab starts in the tab_unselect
		// colour, and updateForwardButton later toggles it.
		mBottomBar
				.addItem(new BottomBarTab(mContext, R.mipmap.tab_left,
						ContextCompat.getColor(mActivity, R.color.black), ContextCompat.getColor(mActivity, R.color.black)))
				.addItem(new BottomBarTab(mContext, R.mipmap.tab_right,
						ContextCompat.getColor(mActivity, R.color.tab_unselect), ContextCompat.getColor(mActivity, R.color.black)))
				.addItem(new BottomBarTab(mContext, R.mipmap.tab_menu,
						ContextCompat.getColor(mActivity, R.color.black), ContextCompat.getColor(mActivity, R.color.black)))
				.addItem(new BottomBarTab(mContext, R.mipmap.tab_window,
						ContextCompat.getColor(mActivity, R.color.black), ContextCompat.getColor(mActivity, R.color.black)))
				.addItem(new BottomBarTab(mContext, R.mipmap.tab_home,
						ContextCompat.getColor(mActivity, R.color.black), ContextCompat.getColor(mActivity, R.color.black)));

		mBottomBar.setOnTabSelectedListener(new BottomBarClickListener(this));
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initWebView() {

		// Reuses the bean's WebView when it has one. An Android view can have only one parent, so
		// it is removed from the old parent first, or addView would throw.
		if (windowBean == null || windowBean.getBrowser() == null) {
			webView = new NestedScrollWebView(mActivity);
		} else {
			webView = windowBean.getBrowser();
			if (webView.getParent() != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
		}
		fl_container.addView(webView);
		webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// JavaScript must be on for the "nativeHandler" bridge added below to be reachable from
		// pages.
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// compatibility mode: insecure scripts are blocked, insecure images still load
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setDomStorageEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 1: use cached content when available, else load from network
		webSettings.setCacheMode(1);
		// Blocks network images only when the no-image tool is on.
		if (AppPrefs.getInstance(mActivity).isEnabled(BrowserTool.BROWSER_NO_PICUTURE)) {
			webSettings.setBlockNetworkImage(true);
		}
		// Every client and listener gets this fragment, so page events, downloads, long clicks and
		// full-screen touches all come back here.
		webView.setOnLongClickListener(new BrowserLongClickListener(this));
		webView.addJavascriptInterface(new JsBridge(this), "nativeHandler");
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserWebChromeClient(this));
		webView.setDownloadListener(new BrowserDownloadListener(this));
		webView.setOnTouchListener(new FullScreenTouchListener(this));
	}

	@Subscriber(mode = ThreadMode.MAIN)
	private void parseHomePageEvent(HomePageEvent event) {
		// Type 15 posts its data again as type 14 before opening MainActivity; 13 and 6 resync the
		// shown window; 8 opens MainActivity; any other type is ignored.
		if (event.getType() == 15) {
			EventBus.getDefault().post(new HomePageEvent(14, event.getData()));
      startActivity(new Intent(mActivity, MainActivity.class));
    } else if (event.getType() == 13 || event.getType() == 6) {
      showCurrentWindow();
    } else if (event.getType() == 8) {
      startActivity(new Intent(mActivity, MainActivity.class));
    }
	}

	@Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.PROFILE_TAG")
	private void updateProfileAsync(ProfileEvent event) {
		int msg = event.getType();
		// Only events posted with this tag arrive here; types 2, 4 and 7 call menuPopup.onLoggedIn
		// and the rest are ignored.
		if (msg == 2 || msg == 4 || msg == 7) {
			menuPopup.onLoggedIn();
		}
	}

	final void updateTitle() {
    // getString needs an attached fragment, so a detached one skips the update; when title equals
    // the home string the URL is shown instead.
    if(isAdded()){
      if (title.equals(getString(R.string.home))){
        tv_search.setText(url);
      }else{
        tv_search.setText(title);
      }
    }
	}

	final void captureScreenshot() {
    // Draws the whole page picture, not just the visible part, into an ARGB_8888 bitmap at 4 bytes
    // a pixel, so a 1080 x 5000 page takes about 21.6 MB; an empty picture saves nothing.
    Picture p = webView.capturePicture();
		int w = p.getWidth();
		int h = p.getHeight();
    if (w > 0 && h > 0) {
      Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas c = new Canvas(b);
      p.draw(c);

      //保存截屏幕转换的图片
      try {
        String fileName;
        // The file goes to external storage when it is mounted, else under the data directory, as
        // <app_name>/<app_id>_<millis>.png.
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))// 判断sd卡是否存在
        {
          File sdCard = Environment.getExternalStorageDirectory();
          String path = sdCard.getPath() + "/" + mActivity.getResources().getString(R.string.app_name) + "/" + mActivity.getResources().getString(R.string.app_id) + "_" + System.currentTimeMillis() + ".png";
          fileName = path;
        } else {
          String path = Environment.getDataDirectory().getPath() + "/" + mActivity.getResources().getString(R.string.app_name) + "/" + mActivity.getResources().getString(R.string.app_id) + "_" + System.currentTimeMillis() + ".png";
          fileName = path;
        }
        // Creates the app_name folder, since FileOutputStream fails if the parent directory is
        // missing.
        new File(fileName).getParentFile().mkdirs();
        FileOutputStream fos = new FileOutputStream(fileName);
        // PNG is lossless, so the quality value 70 has no effect.
        b.compress(Bitmap.CompressFormat.PNG, 70, fos);
        fos.close();
        b.recycle();
        Toast.makeText(mActivity, "截屏成功", Toast.LENGTH_LONG).show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
	}

	final void requestStoragePermission() {
		// The outcome is handed to StoragePermissionObserver, which gets this fragment.
		new h.m.a.h_2(getActivity())
				.c(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new StoragePermissionObserver(this));
	}

	final void showBottomBar() {
		if (animating) {
			return;
		}
		// The bars are made visible before the animation, because hideBottomBar or initToolItems
		// may have left them slid out of view.
		ll_top.setVisibility(View.VISIBLE);
		mBottomBar.setVisibility(View.VISIBLE);
		float barHeight = mBottomBar.getHeight();
		float topHeight = ll_top.getHeight();
		ViewGroup.LayoutParams topLp = top_holder.getLayoutParams();
		ViewGroup.LayoutParams bottomLp = bottom_holder.getLayoutParams();
		// Animates translationY back to 0; unlike hideBottomBar, topHeight here includes the top
		// padding.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mBottomBar, "translationY", mBottomBar.getTranslationY(), 0.0F);
		animator.setDuration(animDuration);
		animator.addUpdateListener(new ToolbarHideAnimatorListener(this, topHeight, topLp, bottomLp, barHeight));
		animator.addListener(new BarAnimationEndListener(this));
		animator.start();
	}


	private void startIntentUri(String uri)
			throws URISyntaxException {
		// Throws URISyntaxException on a malformed intent URI, which the caller catches.
		Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Clearing the component and selector, and adding BROWSABLE, lets only action, data and
		// category decide which activity opens, never a class named inside the URI; the selector
		// call needs API 15.
		intent.setComponent(null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
			intent.setSelector(null);
		}
		startActivity(intent);
	}

	/**
	 * 尝试启动第三方应用
	 *
	 * @param url
	 */
	private boolean tryStartExternal(String url) {
		// Returns true only if some activity resolves ACTION_VIEW for the URL and the start
		// succeeds; any exception, such as a failed parse or start, is printed and gives false.
		boolean isHandled = false;
		try {
			Uri parseUrl = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, parseUrl);
			if (canHandleIntent(intent)) {
				startActivity(intent);
				isHandled = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHandled;
	}

	@Override
	public String describe() {
		return super.describe() + ":" + this + ":web->" + webView;
	}

	@Override
	protected void initListener() {
		super.initListener();
    loadingHelper.setListener(new WeakReferenceRetryListener(this));
		// A reused window already holds its page, so content is shown at once instead of the
		// loading view.
		if(!fromHistory){
			loadingHelper.showLoading();
		}else{
			loadingHelper.showContent();
		}
		LogUtil.logVerbose("mytest","history:"+fromHistory);
		menuPopup.setOnDismissListener(new BrowserPopupDismissListener(this));
		menuPopup.setOnWindowItemClickListener(new MenuItemClickListener(this));
    toolPopup.setOnDismissListener(new BrowserPopupDismissListener(this));
    toolPopup.setOnWindowItemClickListener(new MenuToolItemListener(this));
	}

	@Override
	protected void lazyFetchData() {
		super.lazyFetchData();
		dataLoaded = true;
		// A current bean without a WebView gets the URL from the arguments, and this WebView is
		// stored in it so later switches reuse it.
		if(MultiWindowManager.getInstance(mActivity).getCurrentBean()!=null&&MultiWindowManager.getInstance(mActivity).getCurrentBean().getBrowser()==null){
			LogUtil.logVerbose("mytest","layzFetchData new");
			Bundle bundle = getArguments();
			if (bundle != null) {
				url = bundle.getString("url");
				// The default applies when the title argument is missing or null, e.g.
				// newInstance(url, null).
				title = bundle.getString("title", getString(R.string.home));
				currentUrl =url;
				webView.loadUrl(url);
				MultiWindowManager.getInstance(mActivity).getCurrentBean().setBrowser(webView);
			}
		}else{
      LogUtil.logVerbose("mytest","layzFetchData history");
			// A reused window keeps its loaded page, so only the fields are copied and nothing is
			// loaded.
			if(windowBean!=null){
				url=windowBean.getUrl();
				title=windowBean.getTitle();
				currentUrl =url;
				fromHistory=true;
			}else{
        // With no window bean the arguments' URL is loaded, but the WebView is not stored
        // anywhere.
        Bundle bundle = getArguments();
        if (bundle != null) {
          url = bundle.getString("url");
          title = bundle.getString("title", getString(R.string.home));
          currentUrl =url;
          webView.loadUrl(url);
        }
      }
		}
		updateTitle();
	}

	@Override
	public void onIosNativeFaild(String message) {
		LogUtil.logVerbose("mydebug", "onIosNativeFaild:" + message);
	}

	@Override
	public boolean onBackPressed() {
		// Back first walks the page history; only when there is none does it record the exit and
		// defer to the base class. A hidden fragment returns false.
		if (isVisible()) {
			if (webView.canGoBack()){
        webView.goBack();
        updateForwardButton();
      	return true;
      }
      EventTracker.getInstance(mActivity).onBackFromBrowser();
      return super.onBackPressed();
		}
		return false;
	}

	@Override
	public void onCallFaild(String message) {
		LogUtil.logVerbose("mydebug", "onCallFaild:" + message);
	}

	@Override
	public LoadingAndRetryLayout getLoadingAndRetryLayout() {
		return loadingHelper.getLayout();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_browser;
	}

	/**
	 * The URL and title travel as arguments and are read back in lazyFetchData.
	 */
	public static BrowserFragment newInstance(String url, String title) {
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		bundle.putString("title", title);
		sInstance = new BrowserFragment();
		sInstance.setArguments(bundle);
		return sInstance;
	}

	public void loadPage(String title, String url) {
		// Loads without touching windowBean, so the bean's stored url and title are not updated
		// here.
		dataLoaded = true;
    this.url = url;
    this.title = title;
    currentUrl= url;
    webView.loadUrl(url);
		updateTitle();
	}


	/**
	 * Static entry point so helper listener classes can reach the private instance method.
	 */
	static void setMaskVisible(BrowserFragment fragment, boolean visible) { fragment.setMaskVisible(visible); }

	private void setMaskVisible(boolean visible) {
		if (visible) {
			v_mask.setVisibility(View.VISIBLE);
		} else {
			v_mask.setVisibility(View.GONE);
		}
	}

	@Override
	protected void initView(LayoutInflater inflater) {
		menuPopup = new MenuPopupWindow(mActivity, menuIcons, menuTitles);
		toolPopup = new MenuToolPopupWindow(mActivity, toolIcons, toolTitles);
		mController=new FavorStore(mActivity);
		// windowBean must be set before initWebView so an existing WebView can be reused;
		// toolPopup must exist before initToolItems.
		windowBean = MultiWindowManager.getInstance(mActivity).getCurrentBean();
		initBottomBar();
		initWebView();
		initLoadAnimation();
		initRetryAnimation();
		initToolItems();
	}

	@Override
	public View wrapContentView(View rootView) {
		return loadingHelper.wrap(rootView);
	}

  /**
   * Returning true means another app took the URL; false lets the WebView go on.
   */
  public boolean shouldOverrideUrl(WebView view, String url, Map<String, String> additionalHttpHeaders) {
    try {
      if (!TextUtils.isEmpty(url)) {
        Uri uri = Uri.parse(url);
        String schemeStr = uri.getScheme();
        // A scheme such as "tel" is offered to other apps; if none can take it, false lets the
        // WebView try it. A URL with no scheme throws here, which the catch turns into false.
        if (!schemeStr.equals("http") && !schemeStr.equals("https")) {
          //这里一般是第三方应用，比如支付宝或qq，这里我们尝试启动第三应用
          if (tryStartExternal(url))
            return true;
        } else {
          // Web URLs are loaded through handleSchemeUrl with the extra headers, and false is still
          // returned.
          handleSchemeUrl(view, url, uri, additionalHttpHeaders);
          return false;
        }
      }
    } catch (
        Exception e)

    {
      e.printStackTrace();
    }
    return false;
  }

  private void handleSchemeUrl(WebView view, String url, Uri uri, Map<String, String> additionalHttpHeaders) {
    Bundle params = parseUriParams(uri);
    if (params != null && params.containsKey("scheme")) {
      String scheme = params.getString("scheme");
      if (scheme != null && scheme.startsWith("alipays")) {
        String uriStr = URLDecoder.decode(scheme);
        try {
          startIntentUri(uriStr);
        } catch (Exception e) {
          e.printStackTrace();
          // If the decoded intent URI fails, the whole original URL is offered to other apps
          // instead; neither path loads it in the WebView.
          tryStartExternal(url);
        }
        return;
      }
    }
    view.loadUrl(url, additionalHttpHeaders);
  }

  public static Bundle parseUriParams(Uri uri) {
    Bundle bundle = null;
    // Returns null rather than an empty Bundle when the URI has no query. A repeated name keeps
    // its first value, and an opaque URI such as "mailto:x" throws.
    Set<String> names = uri.getQueryParameterNames();
    for (String name : names) {
      String value = uri.getQueryParameter(name);
      if (null == bundle) {
        bundle = new Bundle();
      }
      bundle.putString(name, value);
    }
    return bundle;
  }

  public boolean canHandleIntent(Intent intent) {
    PackageManager packageManager = mActivity.getPackageManager();
    // MATCH_DEFAULT_ONLY counts only activities with the DEFAULT category, the same set
    // startActivity can resolve for an implicit intent.
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * 切换开关并更新对应按钮的显示
   *
   * @param browserTool    工具开关
   * @param enableResId    关闭开关后显示的icon资源Id
   * @param disableResId   打开开关后显示的icon资源Id
   * @param action         操作说明
   */
  static void toggleOption(BrowserFragment fragment, BrowserTool tool, int enableResId, int disableResId, String action) { fragment.toggleOption(tool, enableResId, disableResId, action); }

  /**
   * Static entry point for the helper listener classes; the five-argument overload passes a null
   * listener.
   */
  static void toggleOption(BrowserFragment fragment, BrowserTool tool, int enableResId, int disableResId, String action, WindowActionListener listener) { fragment.toggleOption(tool, enableResId, disableResId, action, listener); }

  private void toggleOption(BrowserTool browserTool, int enableResId, int disableResId, String action) {
    toggleOption(browserTool, enableResId, disableResId, action, null);
  }

  /**
   * 切换开关并更新对应按钮的显示
   *
   * @param browserTool    工具开关
   * @param enableResId    关闭开关后显示的icon资源Id
   * @param disableResId   打开开关后显示的icon资源Id
   * @param action         操作说明
   * @param actionListener 开关切换后的回调，可为null
   */
  private void toggleOption(BrowserTool browserTool, int enableResId, int disableResId, String action,
                            WindowActionListener actionListener) {
    // Flips the stored preference: a tool that was on is turned off, shows enableResId and calls
    // onEnable; one that was off is turned on, shows disableResId and calls onDisable.
    if (AppPrefs.getInstance(mActivity).isEnabled(browserTool)) {
      AppPrefs.getInstance(mActivity).setEnabled(browserTool, false);
      toolPopup.updateImage(enableResId, action);
      if (actionListener != null)
        actionListener.onEnable();
    } else {
      AppPrefs.getInstance(mActivity).setEnabled(browserTool, true);
      toolPopup.updateImage(disableResId, action);
      if (actionListener != null)
        actionListener.onDisable();
    }
  }
	/***************************  JsCallback方法  *******************************************/
	@Override
	public void onNativeCmd(JsCommandBean commandBean) {
		LogUtil.logVerbose("mydebug", "onNativeCmd:" + commandBean.getData());
	}

	@Override
	public void onCall(JSNativeBean jsBean) {
		LogUtil.logVerbose("mydebug", "onCall:" + jsBean.getData());
    // Loads the URL carried in the bean's data, so a page script can send this WebView to another
    // address.
    webView.loadUrl(jsBean.getData().getUrl());
	}

  /*****************************  internal interfaces  **********************************/

  interface WindowActionListener {
    /**
     * Called by toggleOption after a tool switch: onEnable after the tool is turned off, onDisable
     * after it is turned on.
     */
    void onEnable();

    void onDisable();
  }
}
