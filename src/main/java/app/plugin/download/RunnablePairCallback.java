/*
 * Adapts a pair of Runnables to PermissionCallback, running the first on a true result and the
 * second on false. When the Runnable for the chosen branch is null, nothing runs.
 */
package app.plugin.download;

final class RunnablePairCallback implements PermissionUtils.PermissionCallback {
    
    final Runnable onTrueAction;
    final Runnable onFalseAction;

    RunnablePairCallback(Runnable onTrueAction, Runnable onFalseAction) {
        this.onTrueAction = onTrueAction;
        this.onFalseAction = onFalseAction;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            if (onTrueAction != null) {
                onTrueAction.run();
            }
        } else {
            if (onFalseAction != null) {
                onFalseAction.run();
            }
        }
    }
}
