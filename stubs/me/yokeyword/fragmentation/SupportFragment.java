// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// a support fragment on a Fragmentation stack. start() pushes a fragment over the outermost
// fragment this one lives in (so a page inside a tab or a pager opens over the whole screen),
// pop() takes the last started one off, loadRootFragment/loadMultipleRootFragment fill a
// container of this fragment's own children. Visibility to the user (resumed, not hidden,
// visible hint, parent visible) is followed and reported by onSupportVisible/onSupportInvisible;
// onLazyInitView runs the first time the fragment becomes visible.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class SupportFragment extends Fragment implements ISupportFragment {
    private final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    protected FragmentActivity _mActivity;
    private Bundle mSavedInstanceState;
    private boolean mSupportVisible;
    private boolean mLazyInited;
    private boolean mVisibleHint = true;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldBeVisible()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchSupportVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisibleHint = isVisibleToUser;
        if (isResumed()) {
            dispatchSupportVisible(shouldBeVisible());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a new view gets its lazy init again
        mSupportVisible = false;
        mLazyInited = false;
    }

    private boolean shouldBeVisible() {
        if (!isAdded() || isHidden() || !mVisibleHint) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof ISupportFragment) {
            return ((ISupportFragment) parent).isSupportVisible();
        }
        return parent.isVisible();
    }

    private void dispatchSupportVisible(boolean visible) {
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInited) {
                mLazyInited = true;
                onLazyInitView(mSavedInstanceState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (!isAdded()) {
            return;
        }
        // the children follow their parent
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                SupportFragment c = (SupportFragment) child;
                c.dispatchSupportVisible(visible && c.isResumed() && c.shouldBeVisible());
            }
        }
    }

    @Override
    public boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** a start() with custom animations or shared elements */
    public ExtraTransaction extraTransaction() {
        Fragment host = SupportHelper.stackHost(this);
        return new ExtraTransaction(host.getFragmentManager(), host, host.getId());
    }

    /** opens the fragment over the screen this fragment is part of */
    public void start(ISupportFragment toFragment) {
        extraTransaction().start(toFragment);
    }

    /** closes the last started fragment */
    public void pop() {
        SupportHelper.pop(SupportHelper.stackHost(this).getFragmentManager());
    }

    /** puts the fragment in a container of this fragment's view, as its root (not popped) */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** puts the fragments in a container of this fragment's view and shows the one at showPosition */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRoot(getChildFragmentManager(), containerId, showPosition, toFragments);
    }

    /** shows showFragment and hides hideFragment (both children of this fragment) */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        SupportHelper.showHide(showFragment, hideFragment);
    }

    /** shows showFragment and hides the other fragments of its container */
    public void showHideFragment(ISupportFragment showFragment) {
        SupportHelper.showHide(showFragment, null);
    }

    /** a fragment of this class on the stack this fragment is on (null if none) */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(SupportHelper.stackHost(this).getFragmentManager(), fragmentClass);
    }

    /** a child fragment of this class (null if none) */
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }

    /** the top fragment of the stack this fragment is on */
    public ISupportFragment getTopFragment() {
        return (ISupportFragment) SupportHelper.getTopFragment(SupportHelper.stackHost(this).getFragmentManager());
    }
}
