// Stand-in for UMeng's push SDK (com.umeng.message), not available from Maven Central:
// result of the device registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);
    void onFailure(String code, String message);
}
