// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// per-fragment helper the swipe-back delegate talks to.
package me.yokeyword.fragmentation;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

public class SupportFragmentDelegate {
    private final Fragment fragment;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.fragment = (Fragment) support;
    }

    /**
     * Gives a fragment view without a background of its own the window background of the theme,
     * so the fragment below does not show through it (it is shown while swiping back).
     */
    public void setBackground(View view) {
        if (view == null || view.getBackground() != null || fragment.getActivity() == null) {
            return;
        }
        TypedValue value = new TypedValue();
        if (fragment.getActivity().getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)) {
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                view.setBackgroundColor(value.data);
                return;
            } else if (value.resourceId != 0) {
                view.setBackgroundResource(value.resourceId);
                return;
            }
        }
        view.setBackgroundColor(Color.WHITE);
    }
}
