// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// a fragment that lives on a Fragmentation stack (see SupportFragment).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    /** @return true when the fragment consumed the back key */
    boolean onBackPressedSupport();

    /** once, the first time the fragment becomes visible to the user */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();
}
