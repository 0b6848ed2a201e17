package com.tornenor.wuxian.browser.net.http.api;

import com.tornenor.wuxian.browser.api.BrowserApi;
import com.tornenor.wuxian.browser.api.SogouApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络接口入口：getApi() 为浏览器服务端接口（BrowserApi），getHotWordsApi() 为搜狗热词接口（SogouApi）
 */
public class ApiService {
    private static final int TIMEOUT_SECONDS = 15;

    private static OkHttpClient client;
    private static BrowserApi api;
    private static SogouApi hotWordsApi;

    public static synchronized BrowserApi getApi() {
        if (api == null) {
            api = create(BrowserApi.baseUrl).create(BrowserApi.class);
        }
        return api;
    }

    public static synchronized SogouApi getHotWordsApi() {
        if (hotWordsApi == null) {
            hotWordsApi = create(SogouApi.searchUrl).create(SogouApi.class);
        }
        return hotWordsApi;
    }

    /**
     * 字符串结果（如 JSONP）原样交出，其余按 JSON 解析；调用是 RxJava 的 Observable
     */
    protected static synchronized Retrofit create(String baseUrl) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
