// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// the fragment-stack work shared by SupportActivity and SupportFragment, on support fragments.
// A started fragment is added to the container of the fragment it covers, which is hidden, with
// a back-stack entry; a root fragment is added without one.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public final class SupportHelper {
    private SupportHelper() {
    }

    /** adds the fragment as the root of the container, without a back-stack entry */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment to) {
        Fragment fragment = (Fragment) to;
        fm.beginTransaction()
                .add(containerId, fragment, to.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** adds all fragments to the container and shows only the one at showPosition */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /** shows one fragment; hides the other, or every other fragment of the same container when null */
    static void showHide(ISupportFragment show, ISupportFragment hide) {
        Fragment showFragment = (Fragment) show;
        FragmentManager fm = showFragment.getFragmentManager();
        if (fm == null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().show(showFragment);
        if (hide == null) {
            for (Fragment f : fm.getFragments()) {
                if (f != null && f != showFragment && f.getId() == showFragment.getId() && !f.isHidden()) {
                    ft.hide(f);
                }
            }
        } else if (hide != show) {
            ft.hide((Fragment) hide);
        }
        ft.commitAllowingStateLoss();
    }

    /** the topmost shown fragment of the manager (the last one added that is not hidden) */
    public static Fragment getTopFragment(FragmentManager fm) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        // a page of a pager is not hidden when another page shows: the one the user sees comes first
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && ((ISupportFragment) f).isSupportVisible()) {
                return f;
            }
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** the fragment added to the same container just before this one (the one it covers) */
    public static Fragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        int index = fragments.indexOf(fragment);
        for (int i = index - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == fragment.getId()) {
                return f;
            }
        }
        return null;
    }

    /** the fragment of exactly this class in the manager or in its children, topmost first */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded()) {
                T found = findFragment(f.getChildFragmentManager(), fragmentClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Hands the back key to the top fragment of the manager: its own shown children first, then the
     * fragment itself. @return true when one of them consumed it
     */
    static boolean dispatchBackPressed(FragmentManager fm) {
        Fragment top = getTopFragment(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBackPressed(top.getChildFragmentManager())) {
            return true;
        }
        return ((ISupportFragment) top).onBackPressedSupport();
    }

    /** pops the last started fragment of the manager; @return false when there was none */
    static boolean pop(FragmentManager fm) {
        if (fm == null || fm.getBackStackEntryCount() == 0 || fm.isStateSaved()) {
            return false;
        }
        fm.popBackStack();
        return true;
    }

    /** the outermost fragment this one lives in (itself when it is a direct child of the activity) */
    static Fragment stackHost(Fragment fragment) {
        Fragment host = fragment;
        while (host.getParentFragment() != null) {
            host = host.getParentFragment();
        }
        return host;
    }
}
