/*
 * SimpleAdapter view binder that loads each value bound to a SimpleDraweeView through the shared
 * ImageLoader, using the value's string form as the image source.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.view.View;
import android.widget.SimpleAdapter;

import app.image.ImageLoader;

import com.facebook.drawee.view.SimpleDraweeView;

class DraweeViewBinder implements SimpleAdapter.ViewBinder {
    final SelectEnginesPopupWindow window;

    DraweeViewBinder(SelectEnginesPopupWindow window) {
        this.window = window;
    }

    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (view instanceof SimpleDraweeView) {
            ImageLoader.getInstance().showImage((SimpleDraweeView) view, textRepresentation);
            // Returning true tells SimpleAdapter that this view is already bound.
            return true;
        }
        // Returning false lets SimpleAdapter apply its own binding, which covers text and plain
        // image views.
        return false;
    }

}
