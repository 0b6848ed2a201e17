/*
 * Requests update info for the given version code and soft id. The reply passes through
 * applySchedulers and handleResult before UpdateInfoSubscriber shows it or its error message on
 * this presenter's view.
 */
package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.UpdateContract;

public class UpdatePresenter extends RxPresenter<UpdateContract.UpdateView>
        implements UpdateContract.Presenter
{
    @Override
    public void checkUpdate(String versionCode, int softId)
    {
        addSubscription(ApiService.getMainApi()
                .getUpdateInfo(versionCode, softId)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new UpdateInfoSubscriber(this)));
    }
}
