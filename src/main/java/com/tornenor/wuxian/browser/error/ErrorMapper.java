/*
 * Maps arbitrary Throwables from network calls to an ApiException with a fixed code and display
 * text. HTTP 401 keeps its own code; other HTTP statuses become 10001, JSON and parse failures
 * 10002, connection failures 10003, and anything else 10000. ErrorSubscriber calls it for every
 * error that is not already an ApiException.
 */
package com.tornenor.wuxian.browser.error;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * code为401或10000到10003
 */
public class ErrorMapper {

    private static final int UNAUTHORIZED = 401;//HTTP的认证请求
    private static final int FORBIDDEN = 403;//已被拒绝
    private static final int NOT_FOUND = 404;//未找到
    private static final int REQUEST_TIMEOUT = 408;//请求超时
    private static final int SERVER_ERROR = 500;//服务器内部错误
    private static final int BAD_GATEWAY = 502;//被看作是一个中间服务器，它从上游服务器（如HTTP，FTP）或者本地（判断语句、数据库语句、内部程序错误）收到了无效的响应，它只代表了通信错误
    private static final int SERVICE_UNAVAILABLE = 503;//由于临时的服务器维护或者过载，服务器当前无法处理请求
    private static final int GATEWAY_TIMEOUT = 504;//主要表示在一个服务器要去加载另一个服务器上的内容但却没有得到响应

    /**
     * 把常用的Throwable转成ApiException
     * 401 : 认证失败
     * 10001 : 网络错误
     * 10002 : 解析出错
     * 10003 : 网络连接出错
     * 10000 : 未知的错误
     */
    public static ApiException toApiException(Throwable e){

        // Checked first, so HTTP errors never reach the parse or connection branches.
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code == UNAUTHORIZED) {
                ApiException apiException = new ApiException(e, UNAUTHORIZED);
                apiException.setDisplayMessage("认证失败");
                return apiException;
            } else {
                // Every non-401 status lands here with code 10001, so a 404 or a 503 looks the
                // same to callers.
                ApiException apiException = new ApiException(e, 10001);
                apiException.setDisplayMessage("网络错误,请检查网络连接");
                return apiException;
            }
        }else if(e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof JsonSyntaxException){
            // Covers both Gson and org.json failures, plus java.text.ParseException.
            ApiException apiException = new ApiException(e, 10002);
            apiException.setDisplayMessage("解析错误");
            return apiException;
        }else if(e instanceof ConnectException){
            // Only ConnectException and its subclasses match; a SocketTimeoutException is not one,
            // so a timeout falls through to 10000.
            ApiException apiException = new ApiException(e, 10003);
            apiException.setDisplayMessage("连接失败");
            return apiException;
        }else{
            // The original throwable is kept as the cause, so its message and stack trace stay
            // available.
            ApiException apiException = new ApiException(e, 10000);
            apiException.setDisplayMessage("未知错误");
            return apiException;
        }
    }
}
