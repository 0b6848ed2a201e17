package com.tornenor.wuxian.browser.net.remote.api;

/**
 * 同 net.http.api.RxSchedulers
 */
public class RxSchedulers extends com.tornenor.wuxian.browser.net.http.api.RxSchedulers {
}
