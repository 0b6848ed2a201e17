package com.tornenor.wuxian.browser.model.http.response;

/**
 * 接口的统一返回：code 为 0 表示成功，message 为说明，data 为数据
 */
public class MainResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
