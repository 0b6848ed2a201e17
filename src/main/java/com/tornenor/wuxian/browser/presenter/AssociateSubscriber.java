/*
 * Turns the raw suggestion reply, a JSON body inside a callback wrapper, into an AssociateBean for
 * the view. If parsing fails, it passes an empty bean instead.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.util.JsonUtil;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.AssociateBean;

class AssociateSubscriber extends ErrorSubscriber<String> {

    final ArticlePresenter2 presenter;

    AssociateSubscriber(ArticlePresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onError(ApiException e) {
        presenter.getView().showAssociateError(
                e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(String response) {
        AssociateBean associateBean;
        try {
            // Strip the callback wrapper "name(...)" before parsing the JSON inside.
            response = response.substring(response.indexOf("(") + 1);
            // Example: "cb({...})" becomes "{...})" and then "{...}". With no "(" the whole string
            // is kept. With no ")" substring(0, -1) throws and the catch path runs.
            response = response.substring(0, response.lastIndexOf(")"));
            associateBean = JsonUtil.fromJson(response,
                    AssociateBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            associateBean = new AssociateBean();
        }

        presenter.getView().showAssociates(
                associateBean);
    }
}
