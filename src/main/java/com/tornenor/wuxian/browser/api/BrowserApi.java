/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps to one HTTP call
 * whose reply is wrapped in MainResponse and returned as an rx Observable, so nothing is sent
 * until a subscriber attaches. Relative paths resolve against baseUrl. @Body maps and beans become
 * the request body, @Query arguments are appended to the query string, and @Path arguments are
 * substituted into the URL. Failures arrive through the Observable's error channel, where
 * ErrorSubscriber converts and dispatches them.
 */
package com.tornenor.wuxian.browser.api;

import com.tornenor.wuxian.browser.model.bean.RecordConvertBean;
import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.AnnouncementBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ArticleResBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.CommentBean;
import com.tornenor.wuxian.browser.model.http.response.bean.DurationBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExchangeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MessageBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ReminderBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UpdateInfoBean;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.AvatarData;
import com.tornenor.wuxian.browser.model.http.response.data.BrowserInitData;
import com.tornenor.wuxian.browser.model.http.response.data.ContentData;
import com.tornenor.wuxian.browser.model.http.response.data.ExchangeData;
import com.tornenor.wuxian.browser.model.http.response.data.InitData;
import com.tornenor.wuxian.browser.model.http.response.data.RegistData;
import com.talreren.weatherlib.bean.WeatherInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BrowserApi {
    /**
     * Ends with a slash, so relative paths such as v2/feed resolve under the api/ segment instead
     * of replacing it.
     */
    String baseUrl = "http://service.example/api/";


    /**
     * Shares its path with category() and differs only by HTTP method; the reply is a raw
     * MainResponse with no typed payload.
     */
    @POST("v2/category")
    Observable<MainResponse> postCategory(@Body Map<String, String> params);

    @GET("v2/category")
    Observable<MainResponse<CategoryBean>> category();

    /**
     * Each argument becomes a query parameter named by its annotation. For example, getFeed(c, t,
     * 20, 50, 0, 0, g) sends count=20&length=50&tts=0&bts=0. A null String argument is left out of
     * the query.
     */
    @GET("v2/feed")
    Observable<MainResponse<ArticleResBean>> getFeed(@Query("cate") String category, @Query("type") String order, @Query("count") int count, @Query("length") int length, @Query("tts") long browserTs, @Query("bts") long baiduTs, @Query("ts") String tag);

    @POST("init")
    Observable<MainResponse<RegistData>> initSession(@Body Map<String, String> params);

    @GET("v2/init")
    Observable<MainResponse<InitData>> getInit(@Query("package") String key, @Query("build") int build, @Query("platform") int platform);

    /**
     * Takes the same query shape as getInit but uses a different path and payload type.
     */
    @GET("browser/init")
    Observable<MainResponse<BrowserInitData>> getBrowserInit(@Query("package") String packageName, @Query("build") int build, @Query("platform") int platform);

    @POST("reg")
    Observable<MainResponse<RegistData>> register(@Body Map<String, String> params);

    /**
     * Sends the string map as the body, whereas loginWithPassword and the Weixin and QQ logins
     * send a UserBean.
     */
    @POST("users")
    Observable<MainResponse<UserBean>> login(@Body Map<String, String> params);

    /**
     * The boolean is sent as the text true or false.
     */
    @GET("users")
    Observable<MainResponse<UserBean>> getUser(@Query("sim") boolean sim, @Query("simdata") String simData);

    @POST("users/login")
    Observable<MainResponse<UserBean>> loginWithPassword(@Body UserBean userBean);

    @POST("users/logout")
    Observable<MainResponse<String>> logout();

    @POST("users/verifycode")
    Observable<MainResponse<String>> requestVerifyCode(@Body Map<String, String> params);

    @POST("users/mobile")
    Observable<MainResponse<UserBean>> bindMobile(@Body Map<String, String> params);

    @POST("users/comment")
    Observable<MainResponse<CommentBean>> createComment(@Body Map<String, String> params);

    @POST("feedbacks")
    Observable<MainResponse<String>> submitFeedback(@Body Map<String, String> params);

    @POST("users/weixin")
    Observable<MainResponse<UserBean>> bindWeixin(@Body Map<String, String> params);

    @POST("users/wxlogin")
    Observable<MainResponse<UserBean>> loginWeixin(@Body UserBean userBean);

    @POST("users/qqlogin")
    Observable<MainResponse<UserBean>> loginQq(@Body UserBean userBean);

    @POST("users/alipay")
    Observable<MainResponse<UserBean>> bindAlipay(@Body Map<String, String> params);

    @GET("browser/weather")
    Observable<MainResponse<WeatherInfoBean>> getWeather(@Query("city") String gpsCity);

    /**
     * The payload is a map from a key to a list of words, read directly without a bean.
     */
    @GET("v2/hotwords")
    Observable<MainResponse<Map<String, List<String>>>> getHotWords();

    @GET("v2/redpoints")
    Observable<MainResponse<RedpointsBean>> getRedpoints(@Query("ts") long ts);

    /**
     * Paged by offset and limit: offset 20 with limit 10 asks for the third page of ten.
     */
    @GET("v2/search")
    Observable<MainResponse<ArticleResBean>> searchArticles(@Query("keyword") String keyword, @Query("type") String order, @Query("offset") int offset, @Query("limit") int limit);

    @POST("v2/expose")
    Observable<MainResponse<ExposeBean>> reportExposure(@Body Map<String, String> params);

    @POST("duration")
    Observable<MainResponse<DurationBean>> reportDuration(@Body Map<String, String> params);

    @GET("v2/content")
    Observable<MainResponse<ContentData>> getContent(@Query("id") String id, @Query("platform") int platform);

    /**
     * Offset and limit are URL segments, not query parameters, so getMessages(20, 10) requests
     * v2/notifications/message/20/10.
     */
    @GET("v2/notifications/message/{offset}/{limit}")
    Observable<MainResponse<List<MessageBean>>> getMessages(@Path("offset") int offset, @Path("limit") int limit);

    /**
     * Like markMessageRead, this identifies the message only by the integer in the path and
     * returns no typed payload.
     */
    @DELETE("v2/notifications/message/{id}")
    Observable<MainResponse> deleteMessage(@Path("id") int id);

    @POST("v2/notifications/message/{id}/read")
    Observable<MainResponse> markMessageRead(@Path("id") int id);

    @GET("v2/notifications/announcement/{offset}/{limit}")
    Observable<MainResponse<List<AnnouncementBean>>> getAnnouncements(@Path("offset") int offset, @Path("limit") int limit);

    @GET("v2/notifications/reminder/{offset}/{limit}")
    Observable<MainResponse<List<ReminderBean>>> getReminders(@Path("offset") int offset, @Path("limit") int limit);

    @DELETE("v2/notifications/reminder/{id}")
    Observable<MainResponse<List<ReminderBean>>> deleteReminder(@Path("id") int id);

    @GET("browser/mine/function")
    Observable<MainResponse<MineFunctionBean>> getMineFunctions();

    /**
     * The header marks the reply as cacheable for 10 seconds, so an HTTP cache on the client may
     * answer a repeated check without a network call.
     */
    @GET("versions/0/{package}/{build}")
    @Headers("Cache-Control: public, max-age=10")
    Observable<MainResponse<UpdateInfoBean>> getUpdateInfo(@Path("package") String packageName, @Path("build") int build);

    @GET("comment/{id}/{offset}/{limit}")
    Observable<MainResponse<List<CommentBean>>> getArticleComments(@Path("id") String articleId, @Path("offset") int offset, @Path("limit") int limit);

    /**
     * Pages by ts and limit rather than by offset, as do getUserComments and getFavorites.
     */
    @GET("v2/comment")
    Observable<MainResponse<List<CommentBean>>> getComments(@Query("id") String articleId, @Query("ts") long ts, @Query("limit") int limit);

    /**
     * The article id and text travel in the query string, so this POST carries its data in the URL
     * rather than in a body.
     */
    @POST("v2/users/comment")
    Observable<MainResponse> postComment(@Query("id") String articleId, @Query("content") String content);

    @GET("v2/users/comment")
    Observable<MainResponse<List<CommentBean>>> getUserComments(@Query("ts") long ts, @Query("limit") int limit);

    /**
     * The comment id is a String path segment, unlike the integer ids used by the notification
     * endpoints.
     */
    @DELETE("v2/users/comment/{id}")
    Observable<MainResponse<List<InitData>>> deleteComment(@Path("id") String commentId);

    @GET("exchange")
    Observable<MainResponse<ExchangeBean>> getExchangeInfo();

    @POST("users/withdraw/weixin")
    Observable<MainResponse<ExchangeData>> withdrawToWeixin(@Body Map<String, String> params);

    @POST("users/withdraw/alipay")
    Observable<MainResponse<ExchangeData>> withdrawToAlipay(@Body Map<String, String> params);

    /**
     * The only body map here with Integer values.
     */
    @POST("getExchangeList")
    Observable<MainResponse<List<RecordConvertBean>>> getExchangeRecords(@Body Map<String, Integer> params);

    /*
     *
     * 收藏的请求
     *
     */

    @POST("users/favor")
    Observable<MainResponse<String>> syncFavorites(@Body Map<String, String> params);

    @GET("v2/users/favor")
    Observable<MainResponse<List<ArticleBean>>> getFavorites(@Query("ts") long ts, @Query("limit") int limit);

    /**
     * Like postComment, the id is passed as a query parameter on a POST.
     */
    @POST("v2/users/favor")
    Observable<MainResponse> addFavorite(@Query("id") String articleId);


    @DELETE("v2/users/favor/{id}")
    Observable<MainResponse> removeFavorite(@Path("id") String articleId);

    /**
     * Same resource under the unversioned path, returning a String payload where removeFavorite
     * returns a raw MainResponse.
     */
    @DELETE("users/favor/{id}")
    Observable<MainResponse<String>> deleteFavorite(@Path("id") String articleId);

    /**
     * Each map key names one multipart part, and its RequestBody supplies that part's content and
     * media type.
     */
    @Multipart
    @POST("users/avatar")
    Observable<MainResponse<AvatarData>> uploadAvatar(@PartMap Map<String,RequestBody> params);


}
