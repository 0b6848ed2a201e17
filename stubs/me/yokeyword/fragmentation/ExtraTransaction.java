// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// a start() with custom animations and/or shared elements.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ExtraTransaction {
    private final FragmentManager fm;
    private final Fragment covered;
    private final int containerId;
    private int enter, exit, popEnter, popExit;
    private final List<View> sharedViews = new ArrayList<>();
    private final List<String> sharedNames = new ArrayList<>();

    /**
     * @param covered the fragment the started one goes over (hidden while it is on top), or null
     */
    ExtraTransaction(FragmentManager fm, Fragment covered, int containerId) {
        this.fm = fm;
        this.covered = covered;
        this.containerId = containerId;
    }

    public ExtraTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        return this;
    }

    public ExtraTransaction addSharedElement(View sharedElement, String sharedName) {
        sharedViews.add(sharedElement);
        sharedNames.add(sharedName);
        return this;
    }

    /** pushes the fragment on the stack, over the covered one */
    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (enter != 0 || exit != 0 || popEnter != 0 || popExit != 0) {
            ft.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        for (int i = 0; i < sharedViews.size(); i++) {
            ft.addSharedElement(sharedViews.get(i), sharedNames.get(i));
        }
        if (!sharedViews.isEmpty()) {
            ft.setReorderingAllowed(true);
        }
        ft.add(containerId, to, tag);
        if (covered != null) {
            ft.hide(covered);
        }
        ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }
}
