/*
 * Builds the header row of the favorites or history list. It inflates a layout with four image
 * views, fills them with thumbnails from at most the first four articles, and makes the whole
 * header open the favorites page when clicked. Only onCreateView does any work; onBindView is
 * empty, so the images are set once, when the header view is created.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.tornenor.wuxian.browser.R;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleImageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleUrlBean;

import java.util.ArrayList;
import java.util.List;

class FavorsHeaderViewFactory implements RecyclerArrayAdapter.ItemView {
    final FavorsOrHistoryFragment fragment;
    /**
     * Untyped list whose elements are cast to ArticleBean when read.
     */
    final List items;

    FavorsHeaderViewFactory(FavorsOrHistoryFragment favorsOrHistoryFragment, List list) {
        fragment = favorsOrHistoryFragment;
        items = list;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Inflated without a parent; the viewGroup argument is not used.
        LinearLayout linearLayout = (LinearLayout) fragment.getLayoutInflater().inflate(R.layout.view_favor_header, null);
        SimpleDraweeView[] simpleDraweeViewArr = new SimpleDraweeView[]{(SimpleDraweeView) linearLayout.findViewById(R.id.sdv_favors_header_1), (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_favors_header_2), (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_favors_header_3), (SimpleDraweeView) linearLayout.findViewById(R.id.sdv_favors_header_4)};
        // Show at most the first four articles
        List arrayList = new ArrayList();
        // Example: with 7 items, subList(0, 4) copies items 0 to 3. With 2 items both are copied,
        // and the image views at indexes 2 and 3 stay empty.
        if (items.size() > 4) {
            arrayList.addAll(items.subList(0, 4));
        } else {
            arrayList.addAll(items);
        }
        for (int i = 0; i < arrayList.size(); i++) {
            // An article with two or more entries in image_list shows the first URL of its first
            // image. One with one entry or none falls back to the image field, and if that is also
            // null its slot stays blank.
            if (((ArticleBean) arrayList.get(i)).getImage_list() == null || ((ArticleBean) arrayList.get(i)).getImage_list().size() <= 1) {
                if (((ArticleBean) arrayList.get(i)).getImage() != null) {
                    ImageLoader.getInstance().showImage(simpleDraweeViewArr[i], ((ArticleUrlBean) ((ArticleBean) arrayList.get(i)).getImage().getUrl_list().get(0)).getUrl());
                }
            } else {
                ImageLoader.getInstance().showImage(simpleDraweeViewArr[i], ((ArticleUrlBean) ((ArticleImageBean) ((ArticleBean) arrayList.get(i)).getImage_list().get(0)).getUrl_list().get(0)).getUrl());
            }
        }
        // The listener keeps this factory to reach the fragment on click.
        linearLayout.setOnClickListener(new FavorsHeaderClickListener(this));
        return linearLayout;
    }

    @Override
    public void onBindView(View view) {
    }
}
