package com.tornenor.wuxian.browser.presenter;

import android.content.Context;

import com.tornenor.base.ui.BasePresenter;
import com.tornenor.wuxian.browser.net.http.api.ApiService;
import com.tornenor.wuxian.browser.net.http.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.ConfigContract;

import java.util.Map;

/**
 * 应用配置：分类、启动配置、小红点、“我的”功能，及阅读时长、曝光上报；结果经各自的 Subscriber 交给 View
 */
public class ConfigPresenter extends BasePresenter<ConfigContract.ConfigView> implements ConfigContract.Presenter {

    private final Context context;

    public ConfigPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void loadCategory() {
        addSubscription(ApiService.getApi().category()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new CategorySubscriber(this)));
    }

    /**
     * 返回的是整个 MainResponse，由 View 看 code
     */
    @Override
    public void postCategory(Map<String, String> params) {
        addSubscription(ApiService.getApi().postCategory(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new MainResponseSubscriber(this)));
    }

    @Override
    public void loadInit(String packageName, int build, int platform) {
        addSubscription(ApiService.getApi().getInit(packageName, build, platform)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new InitDataSubscriber(this)));
    }

    /**
     * ts 为上次取小红点的时间（秒）；成功时 RedpointsSubscriber 记下这次的时间
     */
    @Override
    public void loadRedpoints(long ts) {
        addSubscription(ApiService.getApi().getRedpoints(ts)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new RedpointsSubscriber(this, context)));
    }

    @Override
    public void loadMineFunctions() {
        addSubscription(ApiService.getApi().getMineFunctions()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new MineFunctionSubscriber(this)));
    }

    @Override
    public void reportDuration(Map<String, String> params) {
        addSubscription(ApiService.getApi().reportDuration(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new DurationSubscriber(this)));
    }

    @Override
    public void reportExposure(Map<String, String> params) {
        addSubscription(ApiService.getApi().reportExposure(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ExposeSubscriber(this)));
    }
}
