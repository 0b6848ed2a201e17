/*
 * Dialog button handler that deletes one message in MessageFragment through its MessagePresenter,
 * for the list position fixed when the listener was created.
 */
package com.tornenor.wuxian.browser.view.fragment.detail;

import android.content.DialogInterface;

import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.presenter.MessagePresenter;

class MessageDeleteDialogListener implements DialogInterface.OnClickListener {
    final MessageFragment fragment;
    final int position;

    MessageDeleteDialogListener(MessageFragment messageFragment, int i) {
        this.fragment = messageFragment;
        this.position = i;
    }

    /**
     * The button index is not checked, and the item is looked up only at click time, so the
     * position must still be in the adapter's range then.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        ((MessagePresenter) fragment.presenter).deleteMessage(position, ((MessageBean) fragment.adapter.getItem(this.position)).getId());
    }
}
