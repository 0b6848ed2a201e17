// Stand-in for Fragmentation (me.yokeyword.fragmentation), not available from Maven Central:
// an activity that hosts a stack of support fragments (see SupportActivity).
package me.yokeyword.fragmentation;

public interface ISupportActivity {
    /** the back key: the top fragment first, else pop the stack, else finish */
    void onBackPressedSupport();
}
