/*
 * Shows open browser windows as cards in a RecyclerView. Each card has a snapshot image and a
 * title, and the adapter also serves as a BannerLayout callback. Clicks on a card's snapshot or
 * close button, and removals reported through onItemRemove, are all forwarded to the same
 * OnBannerItemClickListener. The item count is 0 when the windows list is null.
 */
package com.tornenor.wuxian.browser.view.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.base.util.DensityUtil;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.bean.MultiWindowBean;
import com.talreren.bannerlib.BannerAdapterCallback;
import com.talreren.bannerlib.BannerLayout;

import java.util.List;

public class MultiWindowAdapter extends RecyclerView.Adapter<MultiWindowAdapter.MultiWindowViewHolder> implements BannerAdapterCallback {

    private Context context;
    private List<MultiWindowBean> windows;
    private BannerLayout.OnBannerItemClickListener listener;

    public MultiWindowAdapter(Context context, List<MultiWindowBean> windows, BannerLayout.OnBannerItemClickListener listener) {
        this.context = context;
        this.windows = windows;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MultiWindowViewHolder holder, int position) {
        // Returns without binding when the list is null or empty, although getItemCount already
        // reports 0 in those cases.
        if (windows == null || windows.isEmpty()) return;
        holder.a(windows.get(position));
    }

    @Override
    public int getItemCount() {
        return windows != null ? windows.size() : 0;
    }

    @Override
    public MultiWindowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiWindowViewHolder(parent, listener);
    }

    /**
     * Removal from the banner is reported with the same onItemClose call that the close button
     * uses, so the listener handles both the same way.
     */
    @Override
    public void onItemRemove(int position) {
        if (listener != null) {
            listener.onItemClose(position);
        }
    }

    class MultiWindowViewHolder extends BaseViewHolder<MultiWindowBean> {

        @BindView(R.id.iv_snap)
        ImageView iv_snap;
        @BindView(R.id.tv_title)
        TextView tv_title;

        private BannerLayout.OnBannerItemClickListener listener;

        public MultiWindowViewHolder(ViewGroup parent, BannerLayout.OnBannerItemClickListener listener) {
            super(parent, R.layout.item_multi_window);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Each card takes half the screen in each direction; for example, a 1080 by 1920
            // screen gives 540 by 960 cards. This runs after ButterKnife.bind and needs itemView
            // to already have layout params.
            lp.width = DensityUtil.getScreenWidth(a()) / 2;
            lp.height = DensityUtil.getScreenHeight(a()) / 2;
            itemView.setLayoutParams(lp);
            this.listener = listener;
        }

        /**
         * The snapshot reports onItemClick and the close icon reports onItemClose, each with b().
         * Clicks are ignored when no listener was given.
         */
        @OnClick({R.id.iv_snap, R.id.iv_close})
        public void OnClick(View view) {
            if (listener != null) {
                switch (view.getId()) {
                    case R.id.iv_snap:
                        listener.onItemClick(b());
                        break;
                    case R.id.iv_close:
                        listener.onItemClose(b());
                        break;
                }
            }
        }

        @Override
        public void a(MultiWindowBean data) {
            iv_snap.setImageBitmap(data.getSnap());
            tv_title.setText(data.getTitle());
            // The transition name is only set when SDK_INT is above 21. It joins the
            // transition_multi string, an underscore and b(), so each card gets its own name.
            if (Build.VERSION.SDK_INT > 21) {
                iv_snap.setTransitionName(a().getString(R.string.transition_multi) + "_" + b());
            }
        }
    }
}
