/*
 * Base rx Subscriber that turns every error into an ApiException and passes it through overridable
 * hooks. It then posts selected codes to the default EventBus under the tag ERROR.ERROR_TAG for
 * app-wide handling.
 */
package com.tornenor.wuxian.browser.error;

import org.simple.eventbus.EventBus;

import rx.Subscriber;

public abstract class ErrorSubscriber<T> extends Subscriber<T>{
    protected void handleError(ApiException apiException) { onApiError(apiException); }
    /**
     * The argument's static type is ApiException, so this calls the overload below rather than
     * onError(Throwable), which avoids re-entering the dispatch.
     */
    protected void onApiError(ApiException apiException) { onError(apiException); }
    protected void onError(ApiException apiException) { }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException){
            ApiException apiException = (ApiException) e;
            // The hooks run before the code check, so even code 4 reaches them; only the broadcast
            // is skipped.
            handleError(apiException);
            int apiCode = apiException.getCode();
            switch (apiCode){
                case 4:
                    return;
            }
            // 只有以下业务错误码才广播错误事件
            if (apiCode == 2
                    || apiCode == 1201
                    || apiCode == 1304
                    || apiCode == 1401
                    || apiCode == 1001
                    || apiCode == 1002
                    || apiCode == 1006
                    || apiCode == 1007
                    || apiCode == 1301
                    || apiCode == 1302
                    || (apiCode >= 100 && apiCode <= 102)
                    || (apiCode >= 1101 && apiCode <= 1105)
                    || (apiCode >= 1111 && apiCode <= 1117)){
                // For example, code 1103 falls within 1101 to 1105 and is posted, while 1106
                // matches no condition and is not.
                EventBus.getDefault().post(apiException, "ERROR.ERROR_TAG");
            }
        }else{
            // All codes that ErrorMapper yields except 401 are broadcast, so an HTTP 401 reaches
            // the hooks without an event.
            ApiException apiException = ErrorMapper.toApiException(e);
            handleError(apiException);
            int code = apiException.getCode();
            if (code == 10000 ||
                    code == 10001 ||
                    code == 10002 ||
                    code == 10003){
                EventBus.getDefault().post(apiException, "ERROR.ERROR_TAG");
            }
        }
    }
}
