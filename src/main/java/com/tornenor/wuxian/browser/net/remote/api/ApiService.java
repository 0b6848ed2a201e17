package com.tornenor.wuxian.browser.net.remote.api;

import com.tornenor.wuxian.browser.api.BrowserApi;
import com.tornenor.wuxian.browser.api.SogouApi;

/**
 * 同 net.http.api.ApiService，另有 getMainApi()（即 getApi()）与搜狗联想词接口 getAssociateApi()
 */
public class ApiService extends com.tornenor.wuxian.browser.net.http.api.ApiService {
    private static SogouApi associateApi;

    public static BrowserApi getMainApi() {
        return getApi();
    }

    public static synchronized SogouApi getAssociateApi() {
        if (associateApi == null) {
            associateApi = create(SogouApi.wapUrl).create(SogouApi.class);
        }
        return associateApi;
    }
}
