package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.ExchangeBean;

/**
 * 兑换（提现）页
 */
public interface ConvertContract {

    interface ConvertView {
        void showExchangeInfo(ExchangeBean info);

        void showError(String msg);
    }

    interface Presenter {
        void loadData();
    }
}
