/*
 * Feeds a mixed list into one row layout. Each row holds either an article, an express ad view or
 * a feed ad, and the row chooses its content from the runtime type of the entry. An article fills
 * the text-and-thumbnail area. Ads go into a separate container, and the article area is hidden.
 * For small-image feed ads, bindAdView inflates an ad layout and registers its click and creative
 * views with the ad SDK. It then chooses buttons by interaction type and wires download control
 * through the listener classes. The AQuery2 instance is shared state: bind creates it just before
 * bindAdView loads the ad image with it.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tornenor.base.ui.BaseItemHolder;
import com.tornenor.base.ui.BaseSimpleAdapter;
import com.tornenor.base.util.FileLogger;
import com.tornenor.base.util.TimeUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleImageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleUrlBean;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseSimpleAdapter<List<Object>> {
	private static final String TAG = "RecommendListAdapter.AD_DEMO";
	private AQuery2 aQuery;
    public RecommendListAdapter(Context context) {
        super(context);
    }


	@Override
	public int getCount() {
		// A null list counts as empty. The raw List cast reads the base class's data field.
		return data == null ? 0 :((List)data).size();
	}

	@Override
	public Object getItem(int position) {
		return ((List)data).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	protected int getLayoutId() {
		return R.layout.item_recommend_list;
	}


	@Override
	protected BaseItemHolder createViewHolder(View view) {
		return new RecommedItemHolder(view);
	}

	/**
	 * Rows are recycled, so every branch sets the visibility of both the article area and the ad
	 * container. This keeps a row that showed another item type from staying in its old state.
	 */
	class RecommedItemHolder extends BaseItemHolder<List<Object>>  {
		@BindView(R.id.ll_left)
		LinearLayout ll_left;
		@BindView(R.id.iv_left)
		SimpleDraweeView iv_left;
		@BindView(R.id.tv_title)
		TextView tv_title;
		@BindView(R.id.fl_container_recommend)
		FrameLayout fl_container_recommend;
		@BindView(R.id.ll_content_recommend)
		LinearLayout ll_content_recommend;
		@BindView(R.id.ll_info)
		LinearLayout ll_info;
		@BindView(R.id.tv_source)
		TextView tv_source;
	    @BindView(R.id.tv_comment)
		TextView tv_comment;
	    @BindView(R.id.tv_publish)
		TextView tv_publish;
	    @BindView(R.id.iv_video_tag)
		SimpleDraweeView iv_video_tag;
		public RecommedItemHolder(View itemView) {
			super(itemView);
		}
		@Override
		public void bind(final int position, final List<Object> list) {
			if (list.get(position) instanceof ArticleBean){
				fl_container_recommend.setVisibility(View.GONE);
				ll_content_recommend.setVisibility(View.VISIBLE);
				ArticleBean article = (ArticleBean) list.get(position);
				if (article != null) {
					tv_title.setText(article.getTitle());
					tv_source.setText(article.getMedia_name());
					tv_publish.setText(TimeUtil.timeAgo(article.getPublished_at()));
					// A comment count of 0 or less hides the count. For example, 12 shows as 12
					// followed by the comment label.
					if (article.getComment() > 0) {
						tv_comment.setVisibility(View.VISIBLE);
						tv_comment.setText(article.getComment() + "评论");
					} else {
						tv_comment.setVisibility(View.GONE);
					}
					ll_left.setVisibility(View.VISIBLE);
					// A list with two or more images uses the first image's first URL. A
					// single-image list falls through to the article's own image.
					if (article.getImage_list() != null && article.getImage_list().size() > 1) {
						ArticleImageBean imageBean = article.getImage_list().get(0);
						iv_left.setImageURI(Uri.parse(imageBean.getUrl_list().get(0).getUrl()));
					} else if (article.getImage() != null) {
						iv_left.setImageURI(Uri.parse(article.getImage().getUrl_list().get(0).getUrl()));
					} else {
						// ll_left is hidden here; it is shown again before the image is chosen, so a
						// recycled row does not keep it hidden.
						ll_left.setVisibility(View.GONE);
					}
					// Only a has_video value of exactly 1 shows the video tag. Every other value
					// hides it.
					if (article.getHas_video() == 1) {
						iv_video_tag.setVisibility(View.VISIBLE);
					} else {
						iv_video_tag.setVisibility(View.GONE);
					}
				}
			} else if (list.get(position) instanceof NativeExpressADView){
				fl_container_recommend.setVisibility(View.VISIBLE);
				ll_content_recommend.setVisibility(View.GONE);
				NativeExpressADView adView = (NativeExpressADView) list.get(position);
				if (adView != null) {
					// An Android view can have only one parent. The ad view may still be attached
					// to a row it was bound to before, so it is detached first, or adding it here
					// would throw.
					ViewGroup parent = (ViewGroup) adView.getParent();
					if (parent != null) {
						parent.removeView(adView);
					}
				}
				adView.render();
				fl_container_recommend.removeAllViews();
				fl_container_recommend.addView(adView);
			} else if (list.get(position) instanceof TTFeedAd){
				// A new AQuery2 is made on every feed-ad bind. It must exist before bindAdView,
				// which uses it to load the ad image.
				aQuery = new AQuery2(context);
				// Only the small-image mode is laid out. Other image modes set nothing in the row.
				if (((TTFeedAd) list.get(position)).getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
					fl_container_recommend.setVisibility(View.VISIBLE);
					ll_content_recommend.setVisibility(View.GONE);
					View convertView = null;
					final TTFeedAd ad = (TTFeedAd) list.get(position);
					// A new ad view is inflated and added on every bind, so earlier children of
					// the container are removed first.
					convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_small_pic, null);
					bindAdView((ViewGroup) convertView, ad);
					fl_container_recommend.removeAllViews();
					fl_container_recommend.addView(convertView);
				}
			}
		}
	}


	/**
	 * Looks up the small-picture ad layout's views. It registers them with the ad, fills in the
	 * title, description and logo, and shows buttons by interaction type. Last, it loads the first
	 * valid image.
	 */
	private void bindAdView(ViewGroup convertView, final TTFeedAd ad) {
		RelativeLayout rlContainer = convertView.findViewById(R.id.rl_container);
		TextView titleView = convertView.findViewById(R.id.tv_listitem_ad_title);
		TextView adCreativeView = convertView.findViewById(R.id.tv_listitem_ad_desc);
		ImageView imageView = convertView.findViewById(R.id.iv_listitem_image);
		Button creativeButton = convertView.findViewById(R.id.btn_listitem_creative);
		Button download = convertView.findViewById(R.id.btn_listitem_stop);
		Button delete = convertView.findViewById(R.id.btn_listitem_remove);
		ImageView ivAdLogo = convertView.findViewById(R.id.iv_logo_icon);

		//可以被点击的view, 也可以把convertView放进来意味item可被点击

		List<View> clickViews = new ArrayList<>();
		// The whole ad view is the click area.
		clickViews.add(convertView);

		//触发创意广告的view（点击下载或拨打电话）
		List<View> creativeViews = new ArrayList<>();
		//如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传入
		creativeViews.add(imageView);

		// The SDK reports clicks and impressions on these views to RecommendAdListener, which only
		// logs them.
		ad.registerViewForInteraction(convertView, clickViews, creativeViews, new RecommendAdListener(this));

		//获取标题内容
		titleView.setText(ad.getTitle());
		//获取广告描述
		adCreativeView.setText(ad.getDescription());
		//设置广告图的logo
		ivAdLogo.setImageBitmap(ad.getAdLogo());
		//根据广告的交互类型来显示不同的创意按钮
		switch (ad.getInteractionType()) {
			// Download ads need an Activity for the download flow, so one is passed only when the
			// context is an Activity. Only this type shows the download and delete buttons and
			// wires their listeners.
			case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
				if (context instanceof Activity) {
					ad.setActivityForDownloadApp((Activity) context);
				}
				creativeButton.setVisibility(View.GONE);
				download.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
				bindDownloadListener(creativeButton, download, ad);
				bindAdButtons(download, delete, ad);
				break;
			// Dial ads get button text, but every button stays hidden.
			case TTAdConstant.INTERACTION_TYPE_DIAL:
				creativeButton.setVisibility(View.GONE);
				creativeButton.setText("立即拨打");
				download.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				break;
			// Landing-page and browser ads share this branch.
			case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
			case TTAdConstant.INTERACTION_TYPE_BROWSER:
				creativeButton.setVisibility(View.GONE);
				creativeButton.setText("查看详情");
				download.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				break;
			default:
				creativeButton.setVisibility(View.GONE);
				download.setVisibility(View.GONE);
				delete.setVisibility(View.GONE);
				FileLogger.logVerbose(TAG, "交互类型异常");
				break;
		}

		// Only the first image is used, and only if the SDK marks it valid. With no images, the
		// image view keeps its current content.
		if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
			TTImage image = ad.getImageList().get(0);
			if (image != null && image.isValid()) {
				aQuery.id(imageView).image(image.getImageUrl());
			}
		}
	}


	/**
	 * The download listener is stored as the creative button's tag and set on the ad, so download
	 * progress goes to a listener holding both buttons.
	 */
	private void bindDownloadListener(final Button creativeButton, final Button download, TTFeedAd ad) {
		AppDownloadButtonListener downloadListener = new AppDownloadButtonListener(this, creativeButton, download);
		creativeButton.setTag(downloadListener);
		ad.setDownloadListener(downloadListener);
	}

	/**
	 * Both buttons share one controller taken from the ad. Each listener ignores clicks if that
	 * controller is null.
	 */
	private void bindAdButtons(final Button download, final Button delete, TTFeedAd ad) {
		DownloadStatusController controller = ad.getDownloadStatusController();
		download.setOnClickListener(new DownloadToggleListener(this, controller));

		delete.setOnClickListener(new DownloadCancelListener(this, controller));
	}

}
