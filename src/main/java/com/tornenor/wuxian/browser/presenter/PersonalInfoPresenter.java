package com.tornenor.wuxian.browser.presenter;

import com.tornenor.base.ui.RxPresenter;
import com.tornenor.wuxian.browser.error.ApiException;
import com.tornenor.wuxian.browser.error.ErrorSubscriber;
import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;
import com.tornenor.wuxian.browser.model.http.response.data.AvatarData;
import com.tornenor.wuxian.browser.net.remote.api.ApiService;
import com.tornenor.wuxian.browser.net.remote.api.RxSchedulers;
import com.tornenor.wuxian.browser.presenter.contract.PersonalInfoContract;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人资料：上传头像（users/avatar），再把昵称、性别、头像地址交给 POST users 更新
 */
public class PersonalInfoPresenter extends RxPresenter<PersonalInfoContract.ProfileView>
        implements PersonalInfoContract.Presenter {

    private static final int INDEX_AVATAR = 2;
    private static final int INDEX_NICKNAME = 4;
    private static final int INDEX_GENDER = 6;

    @Override
    public void uploadAvatar(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("avatar\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        addSubscription(ApiService
                .getMainApi()
                .uploadAvatar(params)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<AvatarData>() {
                    @Override
                    public void onNext(AvatarData data) {
                        getView().onAvatarPathChosen(data.getUrl());
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        getView().onUploadError(INDEX_AVATAR, e.getDisplayMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }

    @Override
    public void updateProfile(String nickname, String gender, String avatarUrl) {
        Map<String, String> map = new HashMap<>();
        if (nickname != null) {
            map.put("nickname", nickname);
        }
        if (gender != null) {
            map.put("gender", gender);
        }
        if (avatarUrl != null) {
            map.put("avatar", avatarUrl);
        }
        final int index = avatarUrl != null ? INDEX_AVATAR : nickname != null ? INDEX_NICKNAME : INDEX_GENDER;
        addSubscription(ApiService
                .getMainApi()
                .login(map)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult())
                .subscribe(new ErrorSubscriber<UserBean>() {
                    @Override
                    public void onNext(UserBean user) {
                        getView().onUserInfoUpdated(user, index);
                    }

                    @Override
                    protected void onApiError(ApiException e) {
                        if (index == INDEX_AVATAR) {
                            getView().onUploadError(index, e.getDisplayMessage());
                        } else {
                            getView().logMessage(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }));
    }
}
