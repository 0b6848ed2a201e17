/*
 * Parcelable.Creator that rebuilds BottomBar.SavedState through its Parcel constructor and
 * allocates typed arrays for the framework when it unparcels.
 */
package com.tornenor.wuxian.browser.view.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<BottomBar.SavedState> {
    @Override
    public BottomBar.SavedState createFromParcel(Parcel in) {
        return new BottomBar.SavedState(in);
    }

    @Override
    public BottomBar.SavedState[] newArray(int size) {
        // Every element starts out null; the framework fills them in.
        return new BottomBar.SavedState[size];
    }
}
