/*
 * Shows an announcement row with an avatar, title and date, binding the views through ButterKnife
 * in the constructor. setData loads the avatar through Fresco when a URI is present and clears it
 * otherwise. A null element leaves the recycled row unchanged.
 */
package com.tornenor.wuxian.browser.view.adapter.holder;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;

public class AnnouncementHolder extends BaseViewHolder<AnnouncementBean> {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView iv_avatar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;

    public AnnouncementHolder(ViewGroup parent) {
        super(parent, R.layout.item_announcement);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AnnouncementBean element) {
        if (element != null) {
            if (element.getAvatar() != null) {
                // Passing the view's current controller lets Fresco reuse it rather than build a
                // fresh one. Tap-to-retry lets the user reload a failed avatar by tapping it.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequest.fromUri(element.getAvatar()))
                        .setOldController(iv_avatar.getController())
                        .setTapToRetryEnabled(true)
                        .build();

                iv_avatar.setController(controller);
                // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
                iv_avatar.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // Without an avatar the image from a recycled row is cleared.
                iv_avatar.setImageURI((Uri) null);
            }

            tv_title.setText(element.getTitle());
            tv_date.setText(element.getDate());
        }
    }
}
