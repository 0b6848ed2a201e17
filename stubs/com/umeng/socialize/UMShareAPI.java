// Stand-in for UMeng's share/sign-in SDK (com.umeng.socialize), not available from Maven Central.
// No network and no platform apps: every request is recorded and answered with success on the main
// thread. Sign-in answers with a user whose ids are made once per platform and kept in preferences.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    public static final int ACTION_SHARE = 3;

    private static final String PREFS = "umeng_socialize_standin";
    private static UMShareAPI instance;
    private static final List<String> REQUESTS = Collections.synchronizedList(new ArrayList<String>());

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** What the app asked of the SDK so far, one line per request. */
    public static List<String> getRecordedRequests() {
        synchronized (REQUESTS) {
            return new ArrayList<>(REQUESTS);
        }
    }

    static void record(String request) {
        REQUESTS.add(request);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config != null ? config : new UMShareConfig();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return prefs().contains(platform.name() + ".openid");
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        record("getPlatformInfo " + platform + " needAuth=" + config.isNeedAuthOnGetUserInfo());
        answerAuth(platform, ACTION_GET_PROFILE, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        record("doOauthVerify " + platform);
        answerAuth(platform, ACTION_AUTHORIZE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        record("deleteOauth " + platform);
        prefs().edit().remove(platform.name() + ".openid").remove(platform.name() + ".token").apply();
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private void answerAuth(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        final Map<String, String> user = userOf(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, user);
            }
        });
    }

    private Map<String, String> userOf(SHARE_MEDIA platform) {
        SharedPreferences p = prefs();
        String openId = p.getString(platform.name() + ".openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString(platform.name() + ".openid", openId)
                    .putString(platform.name() + ".token", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        String token = p.getString(platform.name() + ".token", "");
        Map<String, String> m = new HashMap<>();
        m.put("openid", openId);
        m.put("uid", openId);
        m.put("unionid", openId);
        m.put("access_token", token);
        m.put("accessToken", token);
        m.put("expiration", String.valueOf(System.currentTimeMillis() / 1000 + 7200));
        m.put("name", platform.getName() + "_" + openId.substring(0, 6));
        m.put("gender", "");
        m.put("iconurl", "");
        return m;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
