// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// an activity hosting a stack of SupportFragments. The back key goes to the top fragment (its
// shown children first); when none consumes it the last started fragment is popped, and when
// the stack holds only its root the activity finishes.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity implements ISupportActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (SupportHelper.dispatchBackPressed(fm)) {
            return;
        }
        if (!SupportHelper.pop(fm)) {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /** puts the root fragment of the stack in the container */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** opens the fragment over the top fragment of the stack */
    public void start(ISupportFragment toFragment) {
        Fragment top = SupportHelper.getTopFragment(getSupportFragmentManager());
        new ExtraTransaction(getSupportFragmentManager(), top, top.getId()).start(toFragment);
    }

    /** closes the last started fragment */
    public void pop() {
        SupportHelper.pop(getSupportFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return (ISupportFragment) SupportHelper.getTopFragment(getSupportFragmentManager());
    }
}
