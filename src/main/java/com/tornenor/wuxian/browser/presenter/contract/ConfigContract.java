package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.MainResponse;
import com.tornenor.wuxian.browser.model.http.response.bean.CategoryBean;
import com.tornenor.wuxian.browser.model.http.response.bean.DurationBean;
import com.tornenor.wuxian.browser.model.http.response.bean.ExposeBean;
import com.tornenor.wuxian.browser.model.http.response.bean.MineFunctionBean;
import com.tornenor.wuxian.browser.model.http.response.bean.RedpointsBean;
import com.tornenor.wuxian.browser.model.http.response.data.InitData;

import java.util.Map;

/**
 * 应用配置：分类、启动配置、小红点、“我的”功能，及时长、曝光上报
 */
public interface ConfigContract {

    interface ConfigView {
        void showCategory(CategoryBean category);

        void showCategoryError(int code, String msg);

        void showDuration(DurationBean duration);

        void showDurationError(int code, String msg);

        void showExpose(ExposeBean expose);

        void showExposeError(int code, String msg);

        void showInitData(InitData data);

        void showInitError(int code, String msg);

        void showMainResponse(MainResponse response);

        void showMainError(int code, String msg);

        void showMineFunction(MineFunctionBean bean);

        void showMineFunctionError(int code, String msg);

        void showRedpoints(RedpointsBean redpoints);

        void showRedpointsError(int code, String msg);
    }

    interface Presenter {
        void loadCategory();

        void postCategory(Map<String, String> params);

        void loadInit(String packageName, int build, int platform);

        void loadRedpoints(long ts);

        void loadMineFunctions();

        void reportDuration(Map<String, String> params);

        void reportExposure(Map<String, String> params);
    }
}
