/*
 * Click handler for the album row of SelectPicPopup: it calls the popup's item listener's
 * onAlbumClick when one is set, then closes the popup in every case.
 */
package com.tornenor.basewidget.popup;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final SelectPicPopup popup;

    AlbumClickListener(SelectPicPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        if(popup.itemClickListener != null){
            popup.itemClickListener.onAlbumClick();
        }
        popup.dismissPopup();
    }
}
