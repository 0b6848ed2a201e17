/*
 * Displays one article in a detail screen: an HTML body in a header WebView above a comment list,
 * or a video player with media info for video articles. The article comes in through fragment
 * arguments. initView builds the toolbar, header, optional player, comment list and WebView.
 * initData then asks the presenter for the full content, which returns through onContentLoaded to
 * fill the page, the recommendations and the favorite state. Comments are paged by the time of the
 * last one loaded, and reading time gathered by updateStayTime is posted on the event bus when the
 * fragment stops, while a 15-second countdown plus an ad-exposure flag gate a signed exposure
 * report.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.base.ui.BaseMvpBackFragment;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.base.util.DeviceInfo;
import com.tornenor.base.util.FileLogger;
import com.tornenor.pictureviewer.config.ImageConfig;
import com.tornenor.pictureviewer.view.activity.ImagePagerActivity;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.common.EventTracker;
import com.tornenor.wuxian.browser.model.share.ShareParams;
import com.tornenor.wuxian.browser.model.share.WebPageEvent;
import com.tornenor.wuxian.browser.model.bean.JSNativeBean;
import com.tornenor.wuxian.browser.model.bean.JsCommandBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleImageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;
import com.tornenor.wuxian.browser.prefs.AdManager;
import com.tornenor.wuxian.browser.prefs.AppPrefs;
import com.tornenor.wuxian.browser.prefs.DateUtils;
import com.tornenor.wuxian.browser.prefs.JsBridge;
import com.tornenor.wuxian.browser.prefs.VideoUrlResolver;
import com.tornenor.wuxian.browser.presenter.statPresenter;
import com.tornenor.wuxian.browser.presenter.contract.ArticleContract;
import com.tornenor.wuxian.browser.view.adapter.CommentListAdapter;
import com.tornenor.wuxian.browser.view.adapter.RecommendListAdapter;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.simple.eventbus.EventBus;

/**
 * Acts as its own presenter view, JavaScript bridge callback, player controller listener, refresh
 * listener and adapter listener, so every one of these callbacks lands on this instance and shares
 * its fields.
 */
public class ContentFragment extends BaseMvpBackFragment<statPresenter> implements ArticleContract.ArticleView, JsBridge.JsCallback, TxVideoPlayerController.b_2, TxVideoPlayerController.a_2, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.e_2, RecyclerArrayAdapter.c_2, JsBridge.JsNativeListener {
	@BindView(R.id.recyclerView_comment)
	EasyRecyclerView recyclerView_comment;
	/**toolbar**/
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.app_bar)
	AppBarLayout app_bar;

	@BindView(R.id.et_write_comment)
	TextInputEditText et_write_comment;
	@BindView(R.id.sdv_share)
	SimpleDraweeView sdv_share;
	@BindView(R.id.sdv_favors)
	SimpleDraweeView sdv_favors;
	@BindView(R.id.tv_left_back)
	TextView tv_left_back;
	@BindView(R.id.tv_toolbar_favors)
	TextView tv_toolbar_favors;

	//头像
	@BindView(R.id.iv_avatar)
	SimpleDraweeView iv_avatar;
	//媒体
	@BindView(R.id.tv_media_name)
	TextView tv_media_name;
	//关注
	@BindView(R.id.tv_media_follow)
	TextView tv_media_follow;
	@BindView(R.id.ll_toolbar_media)
	LinearLayout ll_toolbar_media;
	@BindView(R.id.tv_video_media_follow)
	TextView tv_video_media_follow;

	//视频布局
	@BindView(R.id.ll_video_media_info)
	LinearLayout ll_video_media_info;
	@BindView(R.id.tv_video_media_name)
	TextView tv_video_media_name;
	@BindView(R.id.iv_video_media_avatar)
	SimpleDraweeView iv_video_media_avatar;
	//视频
	@BindView(R.id.nice_video_player)
	NiceVideoPlayer mVideoPlayer;
	@BindView(R.id.rl_video_content)
	RelativeLayout rl_video_content;
	@BindView(R.id.ll_content)
	LinearLayout ll_content;

	/**
	 * Loads ad images into views in bindFeedAd; created once in initView.
	 */
	private AQuery2 aQuery;
	private NativeExpressAD expressAd;
	private NativeExpressAD secondExpressAd;
	private NativeExpressADView expressAdView;
	private NativeExpressADView secondExpressAdView;

	/**
	 * Recommendation entries for recommendAdapter, plus at most one ad object inserted by
	 * onContentLoaded.
	 */
	private List<Object> items;
	private TxVideoPlayerController videoController;


	RelativeLayout layoutRoot;
	FrameLayout containerFrame;
	TextView wechatShareText;
	TextView wechatCircleText;
	WebView webView;
	ListView recommendList;
	View moreView;
	TextView retryText;
	LinearLayout moreLayout;
	/**
	 * Read from the arguments in getLayoutId, then replaced by the server copy in onContentLoaded;
	 * nearly every method dereferences it, so it must be non-null from getLayoutId onward.
	 */
	ArticleBean article;
	View headerView;
	/**
	 * Paging cursor for loadComments: starts at the current time in initView and then moves to the
	 * time of the last comment received.
	 */
	private long lastCommentTime;
	RecommendListAdapter recommendAdapter;
	CommentListAdapter commentAdapter;

	private List<CommentBean> comments = new ArrayList<>();
	/**
	 * reportExpose posts only when both this flag and isDurationReached are true.
	 */
	boolean isAdExposed = false;
	boolean isDurationReached = false;

	private static final long COUNT_DOWN_MS = 15000L;//倒计时的总时长
	private static final long TICK_INTERVAL_MS=1000;//滴答间隔时间
	/**
	 * onStop reports stay time only when stayDuration is strictly above this, so exactly 15000 ms
	 * is not reported.
	 */
	private static final int MIN_REPORT_STAY_MS  = 15 * 1000;
	/**
	 * Per-span cap for text articles; a 12000 ms span counts as 10000 ms.
	 */
	private static final int MAX_COUNTED_DURATION_MS = 10 * 1000;

	/**
	 * Spans of 1500 ms or less are dropped by updateStayTime.
	 */
	private static final int MIN_DURATION_MS = 1500;
	/**
	 * Started only for non-video articles, from onContentLoaded; onTick is empty because only
	 * completion matters, and onDestroy cancels it so onFinish cannot run after the fragment is
	 * gone.
	 */
	CountDownTimer countDownTimer=new CountDownTimer(COUNT_DOWN_MS, TICK_INTERVAL_MS) {

		@Override
		public void onTick(long l) {
		}

		@Override
		public void onFinish() {
			// The flag is set before reportExpose so this call can satisfy the duration half of
			// its check.
			isDurationReached=true;
			reportExpose();
		}
	};
	/**
	 * Sum in milliseconds of the spans counted by updateStayTime.
	 */
	private long stayDuration = 0;
	/**
	 * Video length in milliseconds, used by onStop as the upper bound of a video article's
	 * reported stay.
	 */
	private int videoDurationMs = 0;
	/**
	 * isTiming and startTime describe the open span: when isTiming is true, startTime is the
	 * moment it began.
	 */
	boolean isTiming = false;
	private long startTime = 0;
	private static final String AD_TAG = "ContentFragment.AD_DEMO";
	/**
	 * True while an add or delete favor request is outstanding, so repeated taps send no second
	 * request.
	 */
	private boolean favorPending = false;



	@Override
	protected int getLayoutId()
	{
		// Runs before initView and initData read article, so the argument must be unpacked here.
		Bundle args = getArguments();
		if (args != null)
		{
			article = (ArticleBean) args.getSerializable("bean");
			// Seconds to milliseconds, truncated: 95.4 s gives 95400.
			videoDurationMs = (int) (article.getVideo_duration() * 1000.0);
		}

		return R.layout.fragment_content;
	}

	@Override
	protected void initView(LayoutInflater inflater)
	{
		super.initView(inflater);
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		aQuery = new AQuery2(getContext());
		//title
		initToolbar(toolbar);

		//header view
		initHeaderView(inflater);
		lastCommentTime = System.currentTimeMillis();
		//video view
		if (article.getHas_video() == 1)
		{
			initVideoPlayer();
		}
		//初始化评论list
		initCommentList();

		//初始化webview
		setupWebView();
		// The manager is a singleton holding this listener; onDestroy sets it back to null so the
		// fragment is not kept alive by it.
		AdManager.getInstance(context).setListener(new ContentAdListener(this));
	}

	@Override
	protected void initListener()
	{
		super.initListener();
		// Tapping the comment list's error view retries through ContentRefreshListener.
		recyclerView_comment.getErrorView().setOnClickListener(new ContentRefreshListener(this));
		recommendList.setOnItemClickListener(new ArticleItemClickListener(this));
	}

	@Override
	protected void initData()
	{
		super.initData();
		// The response arrives in onContentLoaded.
		presenter.loadContent(article.getUuid());
	}

	@Override
	protected statPresenter createPresenter()
	{
		return new statPresenter();
	}

	@OnClick({R.id.sdv_comment, R.id.sdv_favors, R.id.sdv_share, R.id.tv_toolbar_more, R.id.tv_left_back})
	public void initOnClickListener(View view)
	{
		switch (view.getId())
		{
			case R.id.sdv_comment:
				DateUtils.hideKeyboard(et_write_comment, context);
				// Logged-out users only get the keyboard hidden.
				if (AppPrefs.getInstance(context).isLoggedIn())
				{
					recyclerView_comment.a(1);
				}

				break;
			case R.id.sdv_favors:
				// The icon's selected state decides whether this tap deletes or adds; while
				// favorPending is set the tap does nothing.
				if (AppPrefs.getInstance(context).isLoggedIn() && !favorPending)
				{
					if (sdv_favors.isSelected())
					{
						//删除
						presenter.deleteFavor(article.getUuid());
						favorPending = true;
					}
					else
					{
						//添加
						presenter.addFavor(article.getUuid());
						favorPending = true;
					}
				}
				break;
			case R.id.sdv_share:
			case R.id.tv_toolbar_more:
				// A null platform posts the share parameters without one.
				share((SHARE_MEDIA) null);
				break;
			case R.id.tv_left_back:
				pop();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onBackPressedSupport()
	{
		if (article.getHas_video() == 1)
		{
			EventTracker.getInstance(context).trackContentVideoBack("VIDEO");
		}
		else
		{
			EventTracker.getInstance(context).trackContentVideoBack("TEXT");
		}

		// When com.xiao.nicevideoplayer.r.b().c() returns true the back press is consumed and the
		// fragment stays.
		if (com.xiao.nicevideoplayer.r.b().c())
		{
			return true;
		}
		else
		{
			// Otherwise d() is called on r.b() when its a() is non-null, before the default back
			// handling.
			if (com.xiao.nicevideoplayer.r.b().a() != null)
			{
				com.xiao.nicevideoplayer.r.b().d();
			}
			return super.onBackPressedSupport();
		}
	}

	@Override
	public void onAddFavorResult(MainResponse value)
	{
		// Code 0 is success; on any other code the icon is set back to the unselected state.
		if (value.getCode() == 0)
		{
			Toast.makeText(context, "添加收藏成功！", Toast.LENGTH_SHORT).show();
			sdv_favors.setSelected(true);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_select));
		}
		else
		{
			Toast.makeText(context, "添加收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			sdv_favors.setSelected(false);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_nomal));
		}

		// Clearing the guard lets the next favor tap through.
		favorPending = false;
	}

	@Override
	public void onDeleteFavorResult(MainResponse value)
	{
		if (value.getCode() == 0)
		{
			Toast.makeText(context, "删除收藏成功！", Toast.LENGTH_SHORT).show();
			sdv_favors.setSelected(false);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_nomal));
		}
		else
		{
			Toast.makeText(context, "删除收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			sdv_favors.setSelected(true);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_select));
		}
		favorPending = false;
	}

	@Override
	public void b()
	{
		// Same behavior as the toolbar share button.
		share((SHARE_MEDIA) null);
	}

	@Override
	public void d()
	{
		// d, p, q and r each toggle the stay timer, so their calls must alternate open and close;
		// an unpaired call swaps which periods get counted.
		updateStayTime();
	}

	@Override
	public void p()
	{
		updateStayTime();
	}

	@Override
	public void q()
	{
		updateStayTime();
	}

	@Override
	public void r()
	{
		updateStayTime();
	}

	@Override
	public void o()
	{
		// o() and g() both call f() on r.b() when the user is pending sign and r.b().a() is
		// non-null.
		if (AppPrefs.getInstance(getContext()).isPendingSign())
		{
			if (com.xiao.nicevideoplayer.r.b().a() != null)
			{
				com.xiao.nicevideoplayer.r.b().f();
			}
		}
	}

	@Override
	public void onCommentError(int code, String msg)
	{
		Toast.makeText(context, "评论失败,请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void g()
	{
		if (AppPrefs.getInstance(getContext()).isPendingSign())
		{
			if (com.xiao.nicevideoplayer.r.b().a() != null)
			{
				com.xiao.nicevideoplayer.r.b().f();
			}
		}
	}

	@Override
	public void onAddFavorFailed(int code, String msg)
	{
		Toast.makeText(context, "添加收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCommentsLoadError(int code, String msg)
	{
		recyclerView_comment.d();
	}

	@Override
	public void onDeleteFavorError(int code, String msg)
	{
		Toast.makeText(context, "删除收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
		favorPending = false;
	}

	@Override
	public void onAddFavorError(int code, String msg)
	{
		favorPending = false;
		Toast.makeText(context, "添加收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
		}
		AdManager.getInstance(context).setListener(null);
	}

	@OnEditorAction({R.id.et_write_comment})
	public boolean onEditorAction()
	{
		if (AppPrefs.getInstance(context).isLoggedIn())
		{
			// Returns submitComment's answer so the editor action is consumed only when there was
			// text.
			return submitComment();
		}
		else
		{
			DateUtils.hideKeyboard(et_write_comment, context);
			return false;
		}

	}

	@Override
	public void onRefresh()
	{
		FileLogger.logVerbose("");
		// Reloads the whole content, which comes back through onContentLoaded.
		presenter.loadContent(article.getUuid());
	}

	@Override
	public void u()
	{
		FileLogger.logVerbose("");

		// Fetches the comment page keyed by the cursor set from the last page.
		presenter.loadComments(article.getUuid(), lastCommentTime);
	}

	@Override
	public void onCommentsLoaded(List<CommentBean> value)
	{
		FileLogger.logVerbose("");
		// An empty page leaves the cursor where it was.
		if (value.size() > 0)
		{ lastCommentTime = value.get(value.size() - 1).getTime();
		}

		commentAdapter.a(value);
		commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStop()
	{
		if (com.xiao.nicevideoplayer.r.b().a() != null)
		{
			com.xiao.nicevideoplayer.r.b().f();
		}

		// Closes the open span; if none was open this call opens one instead and adds nothing.
		updateStayTime();
		// Example: a text article with 23500 ms posts "23", and integer division drops the rest; a
		// video article with videoDurationMs 20000 and the same stay is capped first and posts
		// "20".
		if (stayDuration > MIN_REPORT_STAY_MS)
		{
			if (article.getHas_video() == 1)
			{
				stayDuration = Math.min(stayDuration, videoDurationMs);
			}
			EventBus.getDefault().post(new WebPageEvent(5, String.valueOf(stayDuration/ 1000)), "WebPageFragment.WEBPAGE_TAG");
		}
		super.onStop();
	}

	@Override
	public void onError(String msg)
	{

	}

	@Override
	public void onNativeCmd(JsCommandBean commandBean)
	{
		FileLogger.logVerbose("mydebug", "onNativeCmd:" + commandBean.getCmd() + ":" + commandBean.getData());
		//页面加载结束
		if (commandBean.getCmd() == 200)
		{
			// Command 200 starts image list loading; posting to the WebView runs it on the UI
			// thread.
			webView.post(new LoadImageListRunnable(this));
		}
	}

	@Override
	public void onNativeCmdFailed(String cmd)
	{
		FileLogger.logVerbose("mydebug", "onNativeCmdFaild:" + cmd);
	}

	@Override
	public void a(int position)
	{

	}

	@Override
	public void onNativeData(JSNativeBean bean)
	{

	}

	@Override
	public void onUrlChanged(String url)
	{

	}

	@Override
	public void openImage(String url)
	{
		// Collects the first URL of each detail image that has at least one, in list order.
		ArrayList<String> images = new ArrayList<>();
		if (article != null)
		{
			if (article.getWebp_detail_image_list() != null)
			{
				for (ArticleImageBean image : article.getWebp_detail_image_list())
				{
					if (image != null && image.getUrl_list() != null && image.getUrl_list().size() > 0)
					{
						images.add(image.getUrl_list().get(0).getUrl());
					}
				}
			}
		}

		// With images [A, B, C] a click on B opens at position 1; a URL not in the list gives -1.
		int currentPosition = images.indexOf(url);
		ImageConfig config = new ImageConfig.Builder()
				.setListData(images)
				.setPosition(currentPosition)
				.setDownloadPath(context.getResources().getString(R.string.app_name))
				.setIsShowNumber(true)
				.needDownload(true)
				.setPlacrHolder(R.mipmap.icon)
				.build();
		ImagePagerActivity.start(context, config);
	}

	@Override
	public void onCommentResult(MainResponse value, String comment)
	{
		FileLogger.logVerbose("");
		if (value.getCode() == 0)
		{
			Toast.makeText(context, "评论成功！", Toast.LENGTH_SHORT).show();
			// On success the comment is built locally, with the current time and the stored user,
			// and inserted at position 0 without reloading the list.
			CommentBean commentBean = new CommentBean();
			commentBean.setContent(comment);
			commentBean.setTime(System.currentTimeMillis());
			commentBean.setUser(AppPrefs.getInstance(context).getUser());
			commentAdapter.a(commentBean, 0);
			recyclerView_comment.a(1);
		}
		else
		{
			Toast.makeText(context, "评论失败！", Toast.LENGTH_SHORT).show();
		}
	}

	// Toggles stay timing; each finished span longer than MIN_DURATION_MS is added (capped for non-video articles)
	final void updateStayTime()
	{
		// Opens a span when none is running.
		if (!isTiming)
		{
			isTiming = true;
			startTime = System.currentTimeMillis();
		}
		else
		{
			isTiming = false;
			long duration = (System.currentTimeMillis() - startTime);
			// Example: a 12000 ms span adds 10000 for a text article and 12000 for a video; a 1200
			// ms span adds nothing.
			if (duration > MIN_DURATION_MS)
			{
				if (article.getHas_video() == 1)
				{
					stayDuration = duration + stayDuration;
				}
				else
				{
					stayDuration = stayDuration + Math.min(duration, MAX_COUNTED_DURATION_MS);
				}
			}
		}
	}

	void share(SHARE_MEDIA media)
	{
		// Both start empty and are kept if the lookups below throw.
		String shareImageUrl = "";
		String shareTitle = "";
		try
		{
			if (article.getMedia_name() != null && !article.getMedia_name().equals(""))
			{
				// Media "X" with title "T" gives "【X】T".
				shareTitle = "【" + article.getMedia_name() + "】" + article.getTitle();
			}
			else
			{
				shareTitle = article.getTitle();
			}

			// With more than one entry in image_list the first one's first URL is used; otherwise
			// the article's main image is used.
			if (article.getImage_list() != null && article.getImage_list().size() > 1)
			{
				shareImageUrl = article.getImage_list().get(0).getUrl_list().get(0).getUrl();
			}
			else if (article.getImage() != null)
			{
				shareImageUrl = article.getImage().getUrl_list().get(0).getUrl();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Both posts carry the same fields, except that a platform is set only when one was given.
		if (media != null)
		{
			EventBus.getDefault().post(new ShareParams.Builder()
					.setDescription(article.getAbstractX())
					.setUrl(AppPrefs.getInstance(context).buildShareUrl(article.getSource_url()))
					.setTitle(shareTitle)
					.setImageUrl(shareImageUrl)
					.setPlatform(media)
					.build(), "MainActivity.SHARE_TAG");
		}
		else
		{
			EventBus.getDefault().post(new ShareParams.Builder()
					.setDescription(article.getAbstractX())
					.setUrl(AppPrefs.getInstance(context).buildShareUrl(article.getSource_url()))
					.setTitle(shareTitle)
					.setImageUrl(shareImageUrl)
					.build(), "MainActivity.SHARE_TAG");
		}
	}

	private boolean submitComment()
	{
		// Returns false only for empty text, which leaves the key's default action in place; any
		// other text consumes it.
		if (et_write_comment.getText().length() > 0)
		{
			// Whitespace-only text such as "   " shows the size error, keeps the field as it is
			// and still returns true.
			if (et_write_comment.getText().toString().trim().length() > 0)
			{
				presenter.sendComment(article.getUuid(), et_write_comment.getText()
						.toString()
						.trim());
				DateUtils.hideKeyboard(et_write_comment, context);
				et_write_comment.setText("");
			}
			else
			{
				Toast.makeText(context, getResources().getString(R.string.comment_size_err), Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return false;
	}

	final void reportExpose()
	{
		FileLogger.logVerbose("===>expose"+"   isAdExpose:"+isAdExposed+"<=>idDuration:"+isDurationReached);
		if (isAdExposed&&isDurationReached)
		{
			// The timestamp is in seconds and is used both in the bean and in the signature.
			long time = System.currentTimeMillis() / 1000;
			ExposeBean exposeBean = new ExposeBean();
			exposeBean.setUuid(article.getUuid());
			exposeBean.setTime(time);
			// The signature is the lowercase MD5 of token, uuid and time joined by underscores, so
			// the receiver must rebuild it from the same three values.
			exposeBean.setSign(DeviceInfo.md5(AppPrefs.getInstance(context)
					.getToken() + "_" + article.getUuid() + "_" + time).toLowerCase());
			// The bean goes out as JSON inside a type 4 WebPageEvent on the web page tag.
			EventBus.getDefault()
					.post(new WebPageEvent(4, new com.google.gson.Gson().toJson(exposeBean)), "WebPageFragment.WEBPAGE_TAG");
		}
	}

	public static ContentFragment newInstance(ArticleBean article)
	{
		Bundle bundle = new Bundle();
		// The key "bean" must match the one getLayoutId reads.
		bundle.putSerializable("bean", article);

		ContentFragment fragment = new ContentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	private void loadArticleContent()
	{
		// The article's HTML string is loaded directly with an empty base URL.
		webView.loadDataWithBaseURL("", article.getContent(), "text/html", "UTF-8", "");
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initCommentList()
	{
		// The adapter is assigned inline, so commentAdapter is non-null once this line has run.
		recyclerView_comment.setAdapterWithProgress(commentAdapter = new CommentListAdapter(context));
		recyclerView_comment.setLayoutManager(new LinearLayoutManager(context));
		recyclerView_comment.setErrorView(R.layout.view_error);
		// moreView, with its retry text and more layout, is handed to the adapter together with
		// this fragment as its listener.
		moreView = LayoutInflater.from(context).inflate(R.layout.view_more, null);
		retryText = ButterKnife.findById(moreView, R.id.tv_retry);
		moreLayout = ButterKnife.findById(moreView, R.id.ll_more);
		commentAdapter.a(moreView, this);
		commentAdapter.h(R.layout.view_nomore_comment);
		commentAdapter.setOnItemClickListener(this);
		commentAdapter.a(true);

		recyclerView_comment.addOnScrollListener(new ContentFragmentScrollListener(this));
		// Touches on the inner RecyclerView go to ContentFragmentTouchListener.
		recyclerView_comment.getRecyclerView().setOnTouchListener(new ContentFragmentTouchListener(this));
	}

	private void initHeaderView(LayoutInflater inflater)
	{
		// The parent supplies layout parameters only; the header is not attached here.
		headerView = inflater.inflate(R.layout.view_content_header, (ViewGroup) rootView.getParent(), false);
		webView = (WebView) headerView.findViewById(R.id.webView);

		containerFrame = (FrameLayout) headerView.findViewById(R.id.fl_container);
		containerFrame.setVisibility(View.VISIBLE);
		recommendList = (ListView) headerView.findViewById(R.id.lv_recommend);
		recommendList.setDivider(null);
		wechatShareText = (TextView) headerView.findViewById(R.id.tv_wechat);
		wechatCircleText = (TextView) headerView.findViewById(R.id.tv_wechat_circle);
		recommendAdapter = new RecommendListAdapter(context);
		recommendList.setAdapter(recommendAdapter);
		wechatShareText.setOnClickListener(new WeixinShareListener(this));
		wechatCircleText.setOnClickListener(new WeixinCircleShareListener(this));

		// The header starts hidden.
		headerView.setVisibility(View.GONE);
	}

	private void initVideoPlayer()
	{
		// When r.b().a() is non-null, d() is called on r.b() before the new controller is built.
		if (com.xiao.nicevideoplayer.r.b().a() != null)
		{
			com.xiao.nicevideoplayer.r.b().d();
		}

		// The controller gets its listeners and is attached to the player before any URL is known;
		// bindContentData supplies the length and the URL request.
		videoController = new TxVideoPlayerController(context);
		videoController.setOnSharePressedListener(this);
		mVideoPlayer.setVisibility(View.VISIBLE);
		mVideoPlayer.setController(videoController);
		videoController.setTxVideaPlayListener(this);
	}

	/** PlayVideoRunnable's name for loadMoreComments, called once the video address is parsed */
	void onVideoParsed() { loadMoreComments(recyclerView_comment); }

	private void loadMoreComments(EasyRecyclerView easyRecyclerView)
	{
		// Shows the content and the comment list, then fetches from the current cursor; the
		// parameter is not read.
		showContent();
		recyclerView_comment.setVisibility(View.VISIBLE);
		presenter.loadComments(article.getUuid(), lastCommentTime);
	}

	void injectImageClickScript(WebView webView)
	{
		// Sets an onclick on every img element present when the script runs, calling openImage
		// with the image's src through the "nativeHandler" name registered in setupWebView.
		String js = "javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++) { "
				+ "objs[i].onclick=function()  { "
				+ "  window.nativeHandler.openImage(this.src); " + " } }" + "})()";
		webView.loadUrl(js);
	}

	private void setupWebView()
	{
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		// Needed both for the bridge and for the injected image script.
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// Compatibility mode lets some plain-HTTP resources load inside secure pages.
			webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setCacheMode(1);
		webView.setOnLongClickListener(new ContentFragmentLongClickListener(this));
		// The name "nativeHandler" must match the object used by injectImageClickScript.
		webView.addJavascriptInterface(new JsBridge(this, this), "nativeHandler");
		webView.setWebViewClient(new ContentWebViewClient(this));
		webView.setWebChromeClient(new ContentWebChromeClient(this));
	}

	void setToolbarMediaHidden(boolean hidden)
	{
		if (hidden)
		{
			ll_toolbar_media.setVisibility(View.GONE);
		}
		else
		{
			ll_toolbar_media.setVisibility(View.VISIBLE);
		}
	}

	public void requestVideoUrl(final String url)
	{
		// A new client per call; enqueue returns at once and VideoParseCallback receives the
		// response on OkHttp's worker thread.
		final Request.Builder builder = new Request.Builder().url(url);

		OkHttpClient okHttpClient = new OkHttpClient();
		Call call = okHttpClient.newCall(builder.build());
		call.enqueue(new VideoParseCallback(this));
	}

	@Override
	public void onContentLoaded(ContentData data)
	{
		// The server's article replaces the copy from the arguments before anything below reads
		// it.
		article = data.getArticle();

		items = new ArrayList<>();
		items.addAll(data.getRecommendList());

		Object ad = AdManager.getInstance(context).getRecommendAd();
		if (ad != null)
		{
			// Ad slot: with 5 items it goes to index 2, with 3 items also index 2, with 2 items
			// index 1, and with 0 or 1 items index 0.
			items.add(items.size() > 3 ? 2 : Math.max(items.size() - 1, 0), ad);
		}
		comments = data.getComments();
		loadArticleContent();
		bindContentData(data);
		// The cursor moves to the last comment of the first page.
		if (data.getComments().size() > 0)
		{ lastCommentTime = data.getComments().get(data.getComments().size() - 1).getTime();
		}
		commentAdapter.a(data.getComments());
		if (commentAdapter.g() > 0)
		{
			commentAdapter.l();
		}
		commentAdapter.b(new ContentAdapterViewProvider(this));
		recommendAdapter.a(items);
		recommendAdapter.notifyDataSetChanged();

		// A favor value of 1 shows the selected icon; any other value shows the unselected one.
		if (data.getArticle().getFavor() == 1)
		{
			sdv_favors.setSelected(true);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_select));
		}
		else
		{
			sdv_favors.setSelected(false);
			sdv_favors.setBackground(context.getResources().getDrawable(R.mipmap.ic_favorite_nomal));
		}
		// A refresh runs onContentLoaded again and so calls this again.
		startCountDown(data.getArticle());

	}

	private void startCountDown(ArticleBean article){
		if(article.getHas_video() !=1){
			countDownTimer.start();
		}
	}

	private void bindContentData(ContentData data)
	{
		// Video articles hide the app bar, so the content gets no top margin and the video
		// container is pushed down by the status bar height instead.
		if (article.getHas_video() == 1)
		{
			ll_video_media_info.setVisibility(View.VISIBLE);
			app_bar.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
			layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(context, 40.0F));
			ll_content.setLayoutParams(layoutParams);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_video_content.getLayoutParams();
			params.setMargins(0, DeviceInfo.getStatusBarHeight(), 0, 0);
			rl_video_content.setLayoutParams(params);
			iv_video_media_avatar.setImageURI(Uri.parse(data.getArticle().getMedia_info().getAvatar()));
			tv_video_media_name.setText(data.getArticle().getMedia_info().getName());
			if (data.getArticle().getMedia_info().getFollow() == 0)
			{
				tv_video_media_follow.setVisibility(View.GONE);
			}
			else
			{
				tv_video_media_follow.setVisibility(View.VISIBLE);
				tv_video_media_follow.setText(String.format(getString(R.string.follow_count), data.getArticle()
						.getMedia_info()
						.getFollow()));
			}

			h.g.a.a.d_2.a()
					.a(videoController.f(), data.getArticle()
							.getImage()
							.getUrl_list()
							.get(0)
							.getUrl());
			// The resolved URL is fetched asynchronously, and comments load only after it is
			// parsed.
			String originUrl = VideoUrlResolver.resolveUrl(data.getArticle().getVideo_id());
			requestVideoUrl(originUrl);
			// Seconds to milliseconds: 12.5 s gives 12500.
			videoController.setLength(new Double(data.getArticle().getVideo_duration() * 1000.0).longValue());
		}
		else
		{
			ll_video_media_info.setVisibility(View.GONE);
			app_bar.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_content.getLayoutParams();
			// Text articles keep the app bar, so the content sits 64 dp below the top; both
			// layouts leave 40 dp at the bottom.
			layoutParams.setMargins(0, DensityUtil.dp2px(context, 64.0F), 0, DensityUtil.dp2px(context, 40.0F));
			ll_content.setLayoutParams(layoutParams);

			iv_avatar.setImageURI(Uri.parse(data.getArticle().getMedia_info().getAvatar()));
			tv_media_name.setText(data.getArticle().getMedia_info().getName());
			// A follow count of 0 hides the follower text.
			if (data.getArticle().getMedia_info().getFollow() == 0)
			{
				tv_media_follow.setVisibility(View.GONE);
			}
			else
			{
				tv_media_follow.setText(String.format(getString(R.string.follow_count), data.getArticle()
						.getMedia_info()
						.getFollow()));
			}
		}
	}

	/**
	 * Header share button that posts share parameters for the WEIXIN platform.
	 */
	private class WeixinShareListener implements View.OnClickListener {

		WeixinShareListener(ContentFragment contentFragment) {
			this.contentFragment = contentFragment;
		}

		ContentFragment contentFragment;

		@Override
		public void onClick(View v) {
			contentFragment.share(SHARE_MEDIA.WEIXIN);
		}
	}

	/**
	 * Header share button that posts share parameters for the WEIXIN_CIRCLE platform.
	 */
	private class WeixinCircleShareListener implements View.OnClickListener {
		ContentFragment contentFragment;

		WeixinCircleShareListener(ContentFragment contentFragment) {
			this.contentFragment = contentFragment;
		}

		@Override
		public void onClick(View v) {
			contentFragment.share(SHARE_MEDIA.WEIXIN_CIRCLE);
		}
	}

	/**
	 * Fills one feed ad view: it registers the click areas with the ad, sets the text and logo,
	 * chooses buttons by interaction type and loads the first valid image.
	 */
	void bindFeedAd(final ViewGroup container, final TTFeedAd ad)
	{
		final RelativeLayout bigPicContainer = (RelativeLayout) container.findViewById(R.id.rl_container);

		final TextView adTitle = (TextView) container.findViewById(R.id.tv_listitem_ad_title);
		final TextView adSource = (TextView) container.findViewById(R.id.tv_listitem_ad_source);
		final TextView adDescription = (TextView) container.findViewById(R.id.tv_listitem_ad_desc);
		final ImageView adImage = (ImageView) container.findViewById(R.id.iv_listitem_image);
		final Button btnCreative = (Button) container.findViewById(R.id.btn_listitem_creative);
		final Button btnDownLoad = (Button) container.findViewById(R.id.btn_listitem_stop);
		final Button pauseDownLoad = (Button) container.findViewById(R.id.btn_listitem_remove);
		final ImageView adLogo = (ImageView) container.findViewById(R.id.iv_logo_icon);

		//可点击的控件列表
		List<View> clickViewList = new ArrayList<>();
		//注册原始容器，整个feed信息流被点击时会自动处理回调
		clickViewList.add(container);
		//可点击的控件列表
		List<View> creativeViewList = new ArrayList<>();
		// Taps on the creative button or the image go through the creative list; the rest of the
		// container uses the general click list.
		creativeViewList.add(btnCreative);
		creativeViewList.add(adImage);
		ad.registerViewForInteraction(container, clickViewList, creativeViewList, new ContentAdInteractionListener(this));

		// 更新title区
		adTitle.setText(ad.getTitle());
		adDescription.setText(ad.getDescription());
		// A null source falls back to a fixed label.
		adSource.setText(ad.getSource() == null? "广告来源" : ad.getSource());
		adLogo.setImageBitmap(ad.getAdLogo());

		// 更新按钮区
		switch (ad.getInteractionType())
		{
			// Type 4 shows all three buttons and wires download listeners, with the Activity
			// passed to the ad only when the context is one.
			case 4:
				if (getContext() instanceof Activity)
				{
					ad.setActivityForDownloadApp((Activity) getContext());
				}
				btnCreative.setVisibility(View.VISIBLE);
				btnDownLoad.setVisibility(View.VISIBLE);
				pauseDownLoad.setVisibility(View.VISIBLE);
				bindDownloadListener(btnCreative, btnDownLoad, ad);
				bindAdButtons(btnDownLoad, pauseDownLoad, ad);
				break;
			// Types 5, 2 and 3 show only the creative button, each with its own label.
			case 5:
				btnCreative.setVisibility(View.VISIBLE);
				btnCreative.setText("立即拨打");
				btnDownLoad.setVisibility(View.GONE);
				pauseDownLoad.setVisibility(View.GONE);
				break;
			case 2:
			case 3:
				btnCreative.setVisibility(View.VISIBLE);
				btnCreative.setText("查看详情");
				btnDownLoad.setVisibility(View.GONE);
				pauseDownLoad.setVisibility(View.GONE);
				break;
			// Unknown types hide every button and log the value.
			default:
				btnCreative.setVisibility(View.GONE);
				btnDownLoad.setVisibility(View.GONE);
				pauseDownLoad.setVisibility(View.GONE);
				FileLogger.logVerbose(AD_TAG, "交互类型异常");
				break;
		}

		// Only the first image is used, and only when it is non-null and reports itself valid.
		if (ad.getImageList() != null && !ad.getImageList().isEmpty())
		{
			TTImage image = ad.getImageList().get(0);
			if (image != null && image.isValid())
			{
				aQuery.id(adImage).image(image.getImageUrl());
			}
		}

	}

	private void bindAdButtons(final Button btnDownLoad,
							   final Button pauseDownLoad,
							   final TTFeedAd ad)
	{
		// Both buttons share the ad's one download status controller.
		DownloadStatusController downloadStatusController = ad.getDownloadStatusController();
		btnDownLoad.setOnClickListener(new ContentDownloadClickListener(this,
				downloadStatusController));
		pauseDownLoad.setOnClickListener(new ContentCancelDownloadClickListener(this,
				downloadStatusController));
	}

	/**
	 * 为按钮绑定下载状态监听器
	 */
	private void bindDownloadListener(Button btnCreative, final Button btnDownLoad, TTFeedAd ad)
	{
		DownloadStatusListener listener = new DownloadStatusListener(this, btnCreative, btnDownLoad);
		// Stored as the button's tag, so the listener stays reachable from btnCreative.
		btnCreative.setTag(listener);
		ad.setDownloadListener(listener);
	}

}
