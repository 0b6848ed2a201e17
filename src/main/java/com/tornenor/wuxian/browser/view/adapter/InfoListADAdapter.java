/*
 * Shows articles and several kinds of ad objects in one recycler list by turning each item's
 * runtime class into a view type. d(position) picks the type from the item at that position, and
 * for TTFeedAd items also from its image mode. a(parent, viewType) builds the matching holder.
 * a(holder, position) then binds by checking the holder's class and casting the item at the same
 * position. The type constants, the switch in a(parent, viewType) and the branches in d must stay
 * in step: a type with no case gets a blank placeholder view, and the bind step leaves that holder
 * untouched.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.listener.ViewActionListener;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.view.adapter.holder.AdBaiduHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJGroupPicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJLargePicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJSmallPicHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdCSJVideoHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.AdHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.NewsHolder;
import com.tornenor.wuxian.browser.view.adapter.holder.VideoHolder;
import com.qq.e.ads.nativ.NativeExpressADView;

import h.b.a.a.e_2;

public class InfoListADAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_EXPRESS_AD = 3;
    private static final int TYPE_BAIDU_AD = 4;
    private static final int TYPE_UNKNOWN = 5;
    /**
     * Every type constant value must stay distinct, because d returns these values and a(parent,
     * viewType) switches on them to choose a holder class.
     */
    private static final int TYPE_CSJ_EMPTY = 300;
    private static final int TYPE_CSJ_GROUP_PIC = 301;
    private static final int TYPE_CSJ_SMALL_PIC = 302;
    private static final int TYPE_CSJ_LARGE_PIC = 303;
    private static final int TYPE_CSJ_VIDEO = 304;
    private Context context;
    private ViewActionListener listener;

    public InfoListADAdapter(Context context, ViewActionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder a(ViewGroup parent, int viewType) {
        // TYPE_CSJ_EMPTY, TYPE_UNKNOWN and any other type fall to default and get an empty holder.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_NEWS:
                holder = new NewsHolder(parent);
                break;
            case TYPE_VIDEO:
                holder = new VideoHolder(parent, listener);
                break;
            case TYPE_EXPRESS_AD:
                // The view is inflated with attachToRoot false so it takes the parent's layout
                // params without being added yet; the recycler adds it itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_express_ad, parent, false);
                holder = new AdHolder(view);
                break;
            case TYPE_BAIDU_AD:
                holder = new AdBaiduHolder(parent);
                break;
            case TYPE_CSJ_GROUP_PIC:
                holder = new AdCSJGroupPicHolder(parent);
                break;
            case TYPE_CSJ_SMALL_PIC:
                holder = new AdCSJSmallPicHolder(parent);
                break;
            case TYPE_CSJ_LARGE_PIC:
                holder = new AdCSJLargePicHolder(parent);
                break;
            case TYPE_CSJ_VIDEO:
                holder = new AdCSJVideoHolder(parent);
                break;
            default:
                holder = new BaseViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public int d(int position) {
        // getHas_video() of exactly 1 gives TYPE_VIDEO, and any other value gives TYPE_NEWS; for
        // example 0 and 2 both bind as a plain NewsHolder.
        if (getItem(position) instanceof ArticleBean) {
            if (((ArticleBean) getItem(position)).getHas_video() == 1) {
                return TYPE_VIDEO;
            } else {
                return TYPE_NEWS;
            }
        } else if (getItem(position) instanceof NativeExpressADView) {
            return TYPE_EXPRESS_AD;
        } else if (getItem(position) instanceof h.b.a.a.e_2) {
            return TYPE_BAIDU_AD;
        } else if (getItem(position) instanceof TTFeedAd) {
            TTNativeAd item = (TTFeedAd) getItem(position);
            if (item == null) {
                return TYPE_CSJ_EMPTY;
            } else if (item.getImageMode() == 2) {
                return TYPE_CSJ_SMALL_PIC;
            } else if (item.getImageMode() == 3) {
                return TYPE_CSJ_LARGE_PIC;
            } else if (item.getImageMode() == 4) {
                return TYPE_CSJ_GROUP_PIC;
            } else if (item.getImageMode() == 5) {
                return TYPE_CSJ_VIDEO;
            } else {
                return TYPE_UNKNOWN;
            }
        }
        // Any other class reaches this line, and so does a null item, since instanceof is false
        // for null. These rows get the empty holder.
        return TYPE_UNKNOWN;
    }

    @Override
    public void a(BaseViewHolder holder, int position) {
        // Each cast here depends on d having chosen the holder from the class of the item at this
        // same position. A holder of the default placeholder type matches no branch and stays
        // blank.
        if (holder instanceof NewsHolder) {
            ((NewsHolder) holder).a((ArticleBean) getItem(position));
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).a((ArticleBean) getItem(position));
        } else if (holder instanceof AdHolder) {
            NativeExpressADView item = (NativeExpressADView) getItem(position);
            // If the container already shows this exact ad view, the bind returns early. This
            // skips detaching, re-adding and calling render() again when the same row is rebound.
            if (((AdHolder) holder).expressAdContainer.getChildCount() > 0
                    && ((AdHolder) holder).expressAdContainer.getChildAt(0) == item) {
                return;
            }
            if (((AdHolder) holder).expressAdContainer.getChildCount() > 0) {
                ((AdHolder) holder).expressAdContainer.removeAllViews();
            }
            // An Android view can have only one parent, and addView throws if the child is still
            // attached. If the ad view was last shown in another recycled holder's container, it
            // is removed from there first.
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            ((AdHolder) holder).expressAdContainer.addView(item);
            // render() runs only after the ad view sits in this holder's container.
            item.render();
        } else if (holder instanceof AdBaiduHolder) {
            ((AdBaiduHolder) holder).a((h.b.a.a.e_2) getItem(position));
        } else if (holder instanceof AdCSJSmallPicHolder) {
            ((AdCSJSmallPicHolder) holder).a((TTFeedAd) getItem(position));
        }  else if (holder instanceof AdCSJLargePicHolder) {
            ((AdCSJLargePicHolder) holder).a((TTFeedAd) getItem(position));
        }  else if (holder instanceof AdCSJGroupPicHolder) {
            ((AdCSJGroupPicHolder) holder).a((TTFeedAd) getItem(position));
        }  else if (holder instanceof AdCSJVideoHolder) {
            ((AdCSJVideoHolder) holder).a((TTFeedAd) getItem(position));
        }
    }

    public void insertItem(int index, Object item) {
        // Negative indexes, indexes at or past b().size() and null items are dropped silently. For
        // example, with a size of 10, index 9 is passed on to a(item, index) but index 10 is not.
        if (index < 0 || index >= b().size() || item == null) return;
        a(item, index);
    }

}
