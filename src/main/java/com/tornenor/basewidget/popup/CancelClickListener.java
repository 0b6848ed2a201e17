/*
 * Click handler for the cancel row; it only closes the popup and never notifies the popup's item
 * listener.
 */
package com.tornenor.basewidget.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SelectPicPopup popup;

    CancelClickListener(SelectPicPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismissPopup();
    }
}
