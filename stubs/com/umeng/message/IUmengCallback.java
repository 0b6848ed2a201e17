// Stand-in for UMeng's push SDK (com.umeng.message), not available from Maven Central:
// result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();
    void onFailure(String code, String message);
}
