package com.tornenor.basewidget.popup;

import android.content.Context;
import android.view.View;

/**
 * Bottom menu with two text rows and a cancel row (the panel of {@link SelectPicPopup}); the rows
 * report to an {@link OnWindowItemClickListener} and close the menu.
 */
public class MenuPopupWindow extends SelectPicPopup {

    /** Both rows shown. */
    public static final int MODE_TWO_ITEMS = 0;
    /** Only the first row (and cancel) shown. */
    public static final int MODE_ONE_ITEM = 1;

    public interface OnWindowItemClickListener {
        void onFirstItemClick();

        void onSecondItemClick();
    }

    public MenuPopupWindow(Context context, String firstText, String secondText) {
        super(context, firstText, secondText);
    }

    public void setOnWindowItemClickListener(final OnWindowItemClickListener listener) {
        setOnWindowItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onCameraClick() {
                listener.onFirstItemClick();
            }

            @Override
            public void onAlbumClick() {
                listener.onSecondItemClick();
            }
        });
    }

    /** {@link #MODE_ONE_ITEM} hides the second row; any other mode shows both. */
    public void setMode(int mode) {
        if (mode == MODE_ONE_ITEM) {
            hideItem(1);
        } else {
            llAlbum.setVisibility(View.VISIBLE);
        }
    }
}
