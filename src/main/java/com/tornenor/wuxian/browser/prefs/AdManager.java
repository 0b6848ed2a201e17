/*
 * Manages native feed ads from three ad SDKs, keyed by placement type, plus a byte-count
 * formatter. For each placement type, the loadXxxAdMore methods read the channel settings from
 * AppPrefs and pass every enabled code to a per-SDK loader. Those loaders create or look up an SDK
 * loader object stored under the key type + "_" + code. The GDT and Baidu paths need
 * initGdt/initBaidu to register a loader under that key before loadGdt/loadBaidu can request ads.
 * The CSJ path builds a fresh loader on every call. A single shared instance is kept through
 * getInstance.
 */
package com.tornenor.wuxian.browser.prefs;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoAdView;
import com.tornenor.base.util.FileLogger;
import com.tornenor.wuxian.browser.common.AdSdkHelper;
import com.tornenor.wuxian.browser.model.http.response.bean.AdSettingChannelBean;
import com.tornenor.wuxian.browser.view.adapter.InfoListADAdapter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vendor.ads.baidu.feed.ClickHandler;
import vendor.ads.baidu.feed.FeedAdLoader;
import vendor.ads.baidu.feed.RequestOptions;

public class AdManager {
    private static final String TAG = "AdDebug";

    /**
     * Each code list pairs with the index field after it, which holds the position returned last
     * and starts at 0.
     */
    private List<String> flashCodes;
    private int flashIndex=0;
    private List<String> listCodes;
    private int listIndex=0;
    private List<String> videoCodes;
    private int videoIndex=0;
    private List<String> detailCodes;
    private int detailIndex=0;
    private List<String> recommendCodes;
    private int recommendIndex=0;
    private List<String> userCenterCodes;
    private int userCenterIndex=0;

    private static AdManager instance=null;
    private Context context=null;

    /**
     * Loaders registered by initGdt under the key type + "_" + code, for example "1_abc" for list
     * type 1 and code "abc"; loadGdt reads them back with the same key.
     */
    private HashMap<String, NativeExpressAD> gdtAds=new HashMap<>();

    /**
     * View lists for each placement type; destroyViews destroys the views in the six per-placement
     * lists.
     */
    List<NativeExpressADView> flashGdtViews = new ArrayList<>();
    List<NativeExpressADView> listGdtViews = new ArrayList<>();
    List<NativeExpressADView> videoGdtViews = new ArrayList<>();
    List<NativeExpressADView> detailGdtViews = new ArrayList<>();
    List<NativeExpressADView> recommendGdtViews = new ArrayList<>();
    List<NativeExpressADView> userCenterGdtViews = new ArrayList<>();

    List<NativeExpressADView> otherGdtViews = new ArrayList<>();

    /**
     * Loaders registered by initBaidu, keyed the same way as gdtAds.
     */
    private HashMap<String, FeedAdLoader> baiduAds=new HashMap<>();

    List<ClickHandler> flashBaiduViews= new ArrayList<>();
    List<ClickHandler> listBaiduViews= new ArrayList<>();
    List<ClickHandler> videoBaiduViews= new ArrayList<>();
    List<ClickHandler> detailBaiduViews= new ArrayList<>();
    List<ClickHandler> recommendBaiduViews= new ArrayList<>();
    List<ClickHandler> userCenterBaiduViews= new ArrayList<>();

    List<ClickHandler> otherBaiduViews= new ArrayList<>();

    /**
     * Holds the last TTAdNative created by loadCsj for each type + "_" + code key.
     */
    private HashMap<String, TTAdNative> feedManagers=new HashMap<>();

    List<TTFeedAd> flashCsjAds = new ArrayList<>();
    List<TTFeedAd> listCsjAds = new ArrayList<>();
    List<TTFeedAd> videoCsjAds = new ArrayList<>();
    List<TTFeedAd> detailCsjAds = new ArrayList<>();
    List<TTFeedAd> recommendCsjAds = new ArrayList<>();
    List<TTFeedAd> userCenterCsjAds = new ArrayList<>();

    List<TTFeedAd> otherCsjAds = new ArrayList<>();

    /**
     * Binary unit sizes used by formatBytes; TB is 2^40 bytes, which fits easily in a long.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    private static final long TB = GB * 1024;

    /**
     * Number of ads requested per loadGdt call; loadCsj asks for its own fixed count of 3 instead.
     */
    private static final int AD_COUNT=4;

    /**
     * Set through setListener and null until then.
     */
    AdListener listener;
    public AdManager(Context ctx) {
        this.context=ctx;
    }

    // Each getter rotates through its code list, wrapping back to the first code.
    public String getNextListCode() {
        // Because the index moves before the read, the first call returns the second code. With
        // three codes, successive calls read index 1, 2, 0, 1, and so on.
        if(listCodes!=null&&listCodes.size()!=0) {
            if(listIndex<listCodes.size()-1) {
                listIndex++;
            } else {
                listIndex=0;
            }
            return listCodes.get(listIndex);
        }
        // A null or empty list yields an empty string rather than null, and the index is left
        // unchanged.
        return "";
    }

    public String getNextDetailCode() {
        if(detailCodes!=null&&detailCodes.size()!=0) {
            if(detailIndex<detailCodes.size()-1) {
                detailIndex++;
            } else {
                detailIndex=0;
            }
            return detailCodes.get(detailIndex);
        }
        return "";
    }

    public String getNextFlashCode() {
        if(flashCodes!=null&&flashCodes.size()!=0) {
            if(flashIndex<flashCodes.size()-1) {
                flashIndex++;
            } else {
                flashIndex=0;
            }
            return flashCodes.get(flashIndex);
        }
        return "";
    }

    public String getNextRecommendCode() {
        if(recommendCodes!=null&&recommendCodes.size()!=0) {
            if(recommendIndex<recommendCodes.size()-1) {
                recommendIndex++;
            } else {
                recommendIndex=0;
            }
            return recommendCodes.get(recommendIndex);
        }
        return "";
    }

    public String getNextVideoCode() {
        if(videoCodes!=null&&videoCodes.size()!=0) {
            if(videoIndex<videoCodes.size()-1) {
                videoIndex++;
            } else {
                videoIndex=0;
            }
            return videoCodes.get(videoIndex);
        }
        return "";
    }

    private void initGdt(String code, int type) {
        FileLogger.logVerbose(TAG, "initGDT:"+type+"_"+code);
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        // The callback gets this manager and the placement type, so loaded ads can be routed back
        // by type.
        NativeExpressAD nativeExpressAD=new NativeExpressAD(context, adSize, "1107809568", code, new GdtAdCallback(this, type));
        // Registering the same type and code again replaces the earlier loader in the map.
        gdtAds.put(type+"_"+code, nativeExpressAD);

    }

    private void loadGdt(String code, int type) {
        // Needs a prior initGdt with the same type and code; otherwise the request is only logged
        // and no ads are asked for.
        NativeExpressAD manager=gdtAds.get(type+"_"+code);
        if(manager!=null) {
            FileLogger.logVerbose(TAG, "loadGDT:"+type+"_"+code);
            // Requests AD_COUNT (4) ads in one call.
            manager.loadAD(AD_COUNT);
        } else {
            FileLogger.logVerbose(TAG, "manager is null !! loadGDT:"+type+"_"+code);
        }
    }

    private void initBaidu(String code, int type) {
        FileLogger.logVerbose(TAG, "initBaidu:"+type+"_"+code);
        // The callback carries this manager and the type, as in initGdt.
        FeedAdLoader manager=new FeedAdLoader(context, code, new BaiduAdCallback(this, type));
        baiduAds.put(type+"_"+code, manager);

    }

    private void loadBaidu(String code, int type) {
        // Needs a prior initBaidu with the same key; without it nothing is requested.
        FeedAdLoader manager=baiduAds.get(type+"_"+code);
        if(manager!=null) {
            FileLogger.logVerbose(TAG, "loadBaidu:"+type+"_"+code);
            // The width is the display width in pixels, read from the context's resources on each
            // request.
            manager.request(new RequestOptions.Builder().setWidth(getScreenWidth(context)).setMode(1).build());
        } else {
            FileLogger.logVerbose(TAG, "manager is null !! loadBaidu:"+type+"_"+code);
        }
    }

    private void loadCsj(String code, int type) {
        // A new TTAdNative is created on every call, using the application context rather than the
        // stored context.
        TTAdNative manager=AdSdkHelper.getAdManager().createAdNative(context.getApplicationContext());
        // Asks for 3 ads with deep-link support and a 640 x 320 image size.
        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(code)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(3)
                .build();
        manager.loadFeedAd(adSlot, new CsjAdCallback(this, type));
        // The manager is stored after the request starts, and it replaces any earlier manager
        // under the same key.
        feedManagers.put(type+"_"+code, manager);
    }

    private void loadCsjAd(String code, int type) {
        this.loadCsj(code, type);
    }

    public void destroyViews() {
        if(flashGdtViews!=null) {
            for (NativeExpressADView view : flashGdtViews) {
                view.destroy();
            }
        }
        if(listGdtViews!=null) {
            for (NativeExpressADView view : listGdtViews) {
                view.destroy();
            }
        }
        if(videoGdtViews!=null) {
            for (NativeExpressADView view : videoGdtViews) {
                view.destroy();
            }
        }
        if(detailGdtViews!=null) {
            for (NativeExpressADView view : detailGdtViews) {
                view.destroy();
            }
        }
        if(recommendGdtViews!=null) {
            for (NativeExpressADView view : recommendGdtViews) {
                view.destroy();
            }
        }
        if(userCenterGdtViews!=null) {
            for (NativeExpressADView view : userCenterGdtViews) {
                view.destroy();
            }
        }
    }

    private Object getAd(int charter, int type) {
        return null;
    }

    public Object getDetailAd() {
        return getAd(AdType.ADTYPE_DETAIL._val, AdType.ADTYPE_DETAIL._val);
    }

    public Object getUserCenterAd() {
        return getAd(AdType.ADTYPE_USER_CENTER._val, AdType.ADTYPE_USER_CENTER._val);
    }

    public boolean isAdView(Object o) {
        // True only for the four SDK ad classes; null and any other object give false, because
        // instanceof is false for null.
        return o instanceof NativeExpressADView || o instanceof ClickHandler || o instanceof TTFeedAd || o instanceof NativeVideoAdView;
    }

    public void bindListAd(InfoListADAdapter adapter, int postion, int startChar, int interval) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public Object getRecommendAd() {
        return getAd(AdType.ADTYPE_DETAIL_RECOMMEND._val, AdType.ADTYPE_DETAIL_RECOMMEND._val);
    }

    /**
     * Callback interface for express ad views that load or close; it is registered through
     * setListener.
     */
    public interface AdListener {
        void onAdLoaded(NativeExpressADView view);
        void onAdClosed(NativeExpressADView view);
    }

    public void setListener(AdListener listener) {
        this.listener=listener;
    }

    public static AdManager getInstance(Context context) {
        // Lazily creates the shared instance. Only the context from the first call is kept, and
        // later context arguments are ignored.
        if(null==instance) {
            instance=new AdManager(context);
        }

        return instance;
    }

    private void loadGdtAdMore(int type) {
        FileLogger.logVerbose(TAG, "loadMoreGDT");
        // Reads the channel list from AppPrefs on every call, so updated settings apply the next
        // time this runs.
        List<AdSettingChannelBean> channels=AppPrefs.getInstance(context).getAdSetting().getChannel();
        for(AdSettingChannelBean channelBean:channels) {
            // Each channel entry is matched by its name string, so only entries named "gdt" feed
            // loadGdt.
            if(channelBean.getChannel().equals("gdt")) {
                // Exactly one branch runs per matching entry, chosen by type and that placement's
                // flag being 1. For example, type 1 with getList() == 1 and list codes ["a", "b"]
                // calls loadGdt("a", 1) and then loadGdt("b", 1).
                if(channelBean.getFlash()==1&&type==AdType.ADTYPE_FLASH._val) {
                    for(String code:channelBean.getFlash_code_list()) {
                        this.loadGdt(code, type);
                    }
                } else if(channelBean.getList()==1&&type==AdType.ADTYPE_LIST._val) {
                    for(String code:channelBean.getList_code_list()) {
                        this.loadGdt(code, type);
                    }
                } else if(channelBean.getVideo()==1&&type==AdType.ADTYPE_VIDEO._val) {
                    for(String code:channelBean.getVideo_code_list()) {
                        this.loadGdt(code, type);
                    }
                }
                else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_DETAIL._val) {
                    for(String code:channelBean.getDetail_code_list()) {
                        this.loadGdt(code, type);
                    }
                }
                else if(channelBean.getRecommend()==1&&type==AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                    for(String code:channelBean.getRecommend_code_list()) {
                        this.loadGdt(code, type);
                    }
                }
                else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_USER_CENTER._val) {
                    for(String code:channelBean.getDetail_code_list()) {
                        this.loadGdt(code, type);
                    }
                }
            }
        }

    }

    private void loadCsjAdMore(int type) {
        FileLogger.logVerbose(TAG, "loadMoreCSJ");
        // If no ad setting is stored, nothing is loaded and the method returns quietly.
        if(AppPrefs.getInstance(context).getAdSetting()!=null) {
            List<AdSettingChannelBean> channels=AppPrefs.getInstance(context).getAdSetting().getChannel();
            for(AdSettingChannelBean channelBean:channels) {
                // Only entries named "csj" are used on this path.
                if(channelBean.getChannel().equals("csj")) {
                    if(channelBean.getFlash()==1&&type==AdType.ADTYPE_FLASH._val) {
                        for(String code:channelBean.getFlash_code_list()) {
                            this.loadCsj(code, type);
                        }
                    } else if(channelBean.getList()==1&&type==AdType.ADTYPE_LIST._val) {
                        for(String code:channelBean.getList_code_list()) {
                            this.loadCsj(code, type);
                        }
                    } else if(channelBean.getVideo()==1&&type==AdType.ADTYPE_VIDEO._val) {
                        for(String code:channelBean.getVideo_code_list()) {
                            this.loadCsj(code, type);
                        }
                    }
                    else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_DETAIL._val) {
                        for(String code:channelBean.getFlash_code_list()) {
                            this.loadCsj(code, type);
                        }
                    }
                    else if(channelBean.getRecommend()==1&&type==AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                        for(String code:channelBean.getRecommend_code_list()) {
                            this.loadCsj(code, type);
                        }
                    }
                    else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_USER_CENTER._val) {
                        for(String code:channelBean.getDetail_code_list()) {
                            this.loadCsj(code, type);
                        }
                    }
                }
            }
        }
    }

    private void loadBaiduAdMore(int type) {
        FileLogger.logVerbose(TAG, "loadMoreBaidu");
        List<AdSettingChannelBean> channels=AppPrefs.getInstance(context).getAdSetting().getChannel();
        for(AdSettingChannelBean channelBean:channels) {
            // Only entries whose channel name matches this loader's string are used on this path.
            if(channelBean.getChannel().equals("baidu")) {
                if(channelBean.getFlash()==1&&type==AdType.ADTYPE_FLASH._val) {
                    for(String code:channelBean.getFlash_code_list()) {
                        this.loadBaidu(code, type);
                    }
                } else if(channelBean.getList()==1&&type==AdType.ADTYPE_LIST._val) {
                    for(String code:channelBean.getList_code_list()) {
                        this.loadBaidu(code, type);
                    }
                } else if(channelBean.getVideo()==1&&type==AdType.ADTYPE_VIDEO._val) {
                    for(String code:channelBean.getVideo_code_list()) {
                        this.loadBaidu(code, type);
                    }
                }
                else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_DETAIL._val) {
                    for(String code:channelBean.getFlash_code_list()) {
                        this.loadBaidu(code, type);
                    }
                }
                else if(channelBean.getRecommend()==1&&type==AdType.ADTYPE_DETAIL_RECOMMEND._val) {
                    for(String code:channelBean.getRecommend_code_list()) {
                        this.loadBaidu(code, type);
                    }
                }
                else if(channelBean.getDetail()==1&&type==AdType.ADTYPE_USER_CENTER._val) {
                    for(String code:channelBean.getDetail_code_list()) {
                        this.loadBaidu(code, type);
                    }
                }
            }
        }
    }

    /**
     * The _val numbers 0 to 5 are the type values that key the loader maps and select branches in
     * the loadXxxAdMore methods.
     */
    enum AdType {
        ADTYPE_FLASH(0),
        ADTYPE_LIST(1),
        ADTYPE_VIDEO(2),
        ADTYPE_DETAIL(3),
        ADTYPE_DETAIL_RECOMMEND(4),
        ADTYPE_USER_CENTER(5);

        int _val;
        AdType(int v) {
            _val=v;
        }

        public int get_val() {
            return _val;
        }
    }

    /**
     * Returns the width in physical pixels, not density-independent units.
     */
    private int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static String formatBytes(long size) {
        // Array of units and size
        long[] sizes = {TB, GB, MB, KB, 1};
        String[] names = {"TB", "GB", "MB", "KB", "B"};

        // Check the bytes and return the suitable format
        if (size < 1)
            return "0 " + names[names.length - 1];
        String result = null;
        // Picks the largest unit not exceeding size, checking from TB down. For example, 1536
        // passes the KB check and formats as "1.5 KB", and 500 falls through to the 1-byte unit as
        // "500 B". Since size is at least 1 here, the last unit always matches and result is never
        // null.
        for (int i = 0; i < sizes.length; i++) {
            if (size >= sizes[i]) {
                result = formatBytesUnit(size, sizes[i], names[i]);
                break;
            }
        }
        return result;
    }

    private static String formatBytesUnit(long size, long granularity, String suffix) {
        // A granularity of 1 skips the division, so byte counts stay whole numbers.
        double temp = granularity > 1 ? (double) size / (double) granularity : size;
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 1024 gives
        // "1" and 1536 gives "1.5".
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(temp) + " " + suffix;
    }
}
