// Stand-in for RollViewPager (com.jude.rollviewpager), not available from Maven Central:
// the page indicator contract of RollPagerView.
package com.jude.rollviewpager;

/** Page indicator shown over a RollPagerView. */
public interface HintView {

    /** Builds marks for length pages, placed by gravity (Gravity constants). */
    void initView(int length, int gravity);

    /** Marks page current as the shown one. */
    void setCurrent(int current);
}
