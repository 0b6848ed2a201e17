/*
 * Contract for a panel that is shown or hidden by sliding, with state, offset and mode.
 */
package com.tornenor.wuxian.browser.view.behavior;

public interface SlidingPanel {

    int STATE_HIDDEN = 0, STATE_SHOWN = 1;

    int getState();

    void show();

    void hide();

    void setOffset(float offset);

    void setMode(int mode);
}
