/*
 * Hosts one web page in a NestedScrollWebView wrapped in a loading/retry layout, and bridges the
 * page to native code. The URL comes from the fragment arguments, gets sign parameters appended on
 * each loadData, and is updated by WebPageViewClient as the page navigates, so a retry reloads the
 * latest page. WebPageViewClient and LoadingHelper share pageLoaded to choose between the content
 * and error views. Page scripts call in through the nativeHandler interface and come back as
 * onCall or onNativeCmd, which share, copy text, open fragments or post EventBus messages.
 * EventBus registration happens in initView and is undone in onDestroy.
 */
package com.tornenor.wuxian.browser.view.fragment.page;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.tornenor.base.ui.BaseFragment;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.JsonUtil;
import com.tornenor.base.widget.NestedScrollWebView;
import com.tornenor.base.widget.loadandretry.LoadingAndRetryLayout;
import com.tornenor.base.widget.loadandretry.LoadingHelper;
import com.tornenor.base.widget.loadandretry.LoadingRetryHost;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.share.IntPair;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.model.share.StatusBean;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;
import com.tornenor.wuxian.browser.model.bean.ShareBean;
import com.tornenor.wuxian.browser.model.bean.WebCtrlBean;
import com.tornenor.wuxian.browser.view.fragment.detail.WebFragment;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WebPageFragment extends BaseFragment implements JsBridge.JsCallback, LoadingRetryHost {
    public static final String TAG = "WebPageFragment";
    /**
     * EventBus tag for WebPageEvent messages; this class both posts under it and subscribes to it.
     */
    public static final String WEBPAGE_TAG = "WebPageFragment.WEBPAGE_TAG";
    protected String url;
    protected String title;
    @BindView(R.id.web)
    public NestedScrollWebView web;

    /**
     * Cleared by WebPageViewClient on certain load errors and set again in loadData. While it is
     * false, a finished page load does not replace the error view.
     */
    protected boolean pageLoaded = true;
    /**
     * Set by onCall and read by DownloadConfirmListener to reply to the page; while it is null, no
     * reply is sent.
     */
    JSNativeBean jsNativeCallback=null;
    /**
     * Used in order by onCreate, by onCreateView through wrap, and by initData through setListener
     * followed by load.
     */
    LoadingHelper loadingHelper = new LoadingHelper(this);

    public static WebPageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The URL is read here as a side effect of getLayoutId. url stays null if no arguments
        // were set, for example when the fragment was built without newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
        }
        return R.layout.fragment_web_page;
    }

    @Override
    protected void initData() {
        super.initData();
        // Setting the listener before load attaches LoadingRetryCallback, whose retry button calls
        // back into loadData.
        loadingHelper.setListener(new LoadingRetryCallback(this));
        loadingHelper.load();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Resetting the flag lets the next onPageFinished show content again after an earlier
        // error set it to false.
        pageLoaded = true;
        // Sign params are appended on every load to the current url, which
        // shouldOverrideUrlLoading may have replaced.
        String loadUrl=AppPrefs.getInstance(activity).appendSignParams(url);
        web.loadUrl(loadUrl);
    }

    /**
     * Returns false when there is no web view or no history, which lets the caller handle the back
     * press itself.
     */
    public boolean goBackIfPossible() {
        if (web != null && web.canGoBack()) {
            web.goBack();
            return true;
        } else {
            return false;
        }
    }

    public void reload() {
        refresh();
    }

    @Override
    public boolean getUserVisibleHint() {
        // lazyLoad runs every time the hint is read, not only when the hint changes.
        lazyLoad();
        return super.getUserVisibleHint();
    }

    @Override
    public void onCallFailed(String errorMsg) {
        FileLogger.logVerbose("mydebug","onCallFaild:"+errorMsg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingHelper.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        return wrapWithLoadingLayout(view);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public LoadingAndRetryLayout getLoadingLayout() {
        return loadingHelper.getLayout();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "MineFragment.LOGIN_TAG")
    private void parseLoginAsync(StatusBean event) {

        // Only codes -1 and 10 reload the page; any other status is ignored.
        switch (event.getCode()) {
            case -1:
            case 10:
                refresh();
                break;
        }
    }

    @Subscriber(mode = ThreadMode.ASYNC, tag = WEBPAGE_TAG)
    private void parseWebPageMessage(WebPageEvent event) {
        event.getData();
    }

    @Override
    protected void initView(LayoutInflater inflater) {

        FileLogger.logVerbose(WebPageFragment.class.getSimpleName(), "initview");
        // Registering here enables the two @Subscriber methods; onDestroy unregisters.
        EventBus.getDefault().register(this);
        WebSettings settings = web.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(1);
        settings.setCacheMode(2);


        web.setOnLongClickListener(new WebLongClickListener(this));

        // Exposes JsBridge to page scripts under the name nativeHandler. JsBridge reports back
        // through this fragment's JsCallback methods.
        web.addJavascriptInterface(new JsBridge(this), "nativeHandler");

        web.setWebChromeClient(new WebTitleChromeClient(this));
        web.setWebViewClient(new WebPageViewClient(this));
        // Download requests from the page open the rename dialog in WebDownloadListener.
        web.setDownloadListener(new WebDownloadListener(this));

    }

    @Override
    public View wrapWithLoadingLayout(View wrapped) {
        return loadingHelper.wrap(wrapped);
    }

    @Override
    public void onNativeCmdFailed(String error) {
        FileLogger.logVerbose("onNativeCmdFaild",error);
    }

    @Override
    public void onCall(JSNativeBean bean) {
        FileLogger.logVerbose("mydebug","onCall:"+bean.getData());
        // Kept so that a later confirmed download can call the page's callback function with
        // device data.
        jsNativeCallback=bean;
        // The bean's URL is loaded directly, without the sign parameters that loadData adds.
        web.loadUrl(bean.getData().getUrl());

    }

    @Override
    public void onNativeCmd(JsCommandBean cmd) {
        FileLogger.logVerbose("mydebug","onNativeCmd:"+cmd.getCmd()+":"+cmd.getData());
        // Commands other than 104 and 400 are only logged above and are otherwise dropped.
        switch (cmd.getCmd()) {
            // share request from the page
            case 104:
                // A null parse result skips the whole case.
                ShareBean shareBean = JsonUtil.fromJson(cmd.getData(), ShareBean.class);
                if(shareBean!=null){
                    SHARE_MEDIA shareMedia=null;
                    // Maps the type string to a share platform; for example, "qq" gives
                    // SHARE_MEDIA.QQ. Other types, including "copy" and "alipay", leave shareMedia
                    // null and go to the else branch.
                    switch (shareBean.getType()) {
                        case "weixin":
                            shareMedia=SHARE_MEDIA.WEIXIN;

                            break;
                        case "weixin_circle":
                            shareMedia=SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case "qq":
                            shareMedia=SHARE_MEDIA.QQ;
                            break;
                        case "sms":
                            shareMedia=SHARE_MEDIA.SMS;
                            break;
                    }
                    if(shareMedia!=null){
                        // The share itself is not done here; the params are posted with tag
                        // MainActivity.SHARE_TAG for whatever subscribes to that tag.
                        EventBus.getDefault().post(new ShareParams.Builder().withTitle(shareBean.getTitle()).withUrl(shareBean.getDesc()).withImageUrl(shareBean.getUrl())
                                .withPlatform(shareMedia).build(),"MainActivity.SHARE_TAG");
                    }else{
                        if(shareBean.getType().equals("copy")){
                            ClipboardManager clipboardManager= (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the bean's url field to the clipboard as plain text.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label",shareBean.getUrl()));
                            Toast.makeText(activity,R.string.copy_success,Toast.LENGTH_SHORT).show();
                        }else if(shareBean.getType().equals("alipay")){
                            ClipboardManager clipboardManager= (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The alipay type copies the same text first, then tries to open the
                            // Alipay app.
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label",shareBean.getUrl()));
                            Intent i;
                            try
                            {
                                // getLaunchIntentForPackage returns null when the package has no
                                // launch activity. Any exception from starting the activity falls
                                // back to opening the web address below.
                                i = getContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                                startActivity(i);
                            }
                            catch (Exception e)
                            {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri
                                        .parse("https://ds.alipay.com/?from=mobileweb"));
                                startActivity(intent);
                            }
                        }
                    }
                }

                break;
            // page navigation control
            case 400:
                WebCtrlBean webCtrlBean=JsonUtil.fromJson(cmd.getData(),WebCtrlBean.class);
                if(webCtrlBean!=null){
                    // Type 0 opens the URL in a new WebFragment, and type 1 posts WebPageEvent 6
                    // with the tab. Type 2 acts only when the tab is "3", and other types do
                    // nothing.
                    if(webCtrlBean.getType()==0){
                        startFragment(WebFragment.newInstanceWithUrl(webCtrlBean.getUrl()));
                    }else if(webCtrlBean.getType()==1){
                        EventBus.getDefault().post(new WebPageEvent(6,webCtrlBean.getTab()),WEBPAGE_TAG);
                    }else if(webCtrlBean.getType()==2&&webCtrlBean.getTab().equals("3")){
                        // Posted under the default tag, before the tagged WebPageEvent 2 that
                        // follows.
                        EventBus.getDefault().post(new IntPair(0,2));
                        EventBus.getDefault().post(new WebPageEvent(2,webCtrlBean.getTab()),WEBPAGE_TAG);
                    }
                }
                break;
        }
    }


}
