/*
 * Retrofit endpoints for recommended hot words and keyword suggestions, each returned as an rx
 * Observable; two separate base URL constants sit alongside them.
 */
package com.tornenor.wuxian.browser.api;

import com.tornenor.wuxian.browser.model.http.response.HotWordsBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 获取推荐热词
 */
public interface SogouApi {
    String searchUrl = "http://ts.epro.sogou.com/";
    String wapUrl = "http://wap.sogou.com/";

    /**
     * The items arrive as a bare list, not wrapped in MainResponse.
     */
    @GET("query")
    Observable<List<HotWordsBean>> queryHotWords(@Query("pid") String pid, @Query("num") int num, @Query("length") int length);

    /**
     * 根据输入关键字获取关联词
     */
    @GET("web/sugg.jsp")
    Observable<String> getSuggestions(@Query("kw") String searchString);

}
