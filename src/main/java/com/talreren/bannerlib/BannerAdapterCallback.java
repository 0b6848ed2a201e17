package com.talreren.bannerlib;

/**
 * Told by {@link ItemTouchHelperCallback} when a card was swiped off the banner.
 */
public interface BannerAdapterCallback {

    /** The card at adapter position position was swiped away and should be removed. */
    void onItemRemove(int position);
}
