package com.tornenor.wuxian.browser.presenter.contract;

import com.tornenor.wuxian.browser.model.http.response.bean.UserBean;

import java.io.File;

/**
 * 个人资料：头像上传，昵称、性别、头像修改
 */
public interface PersonalInfoContract {

    interface ProfileView {
        /** 头像已上传，url 为其地址 */
        void onAvatarPathChosen(String url);

        void onUploadError(int index, String msg);

        void onUpdateResult(String code, int index);

        /** index：2 头像，4 昵称，6 性别 */
        void onUserInfoUpdated(UserBean user, int index);

        void logMessage(String msg);
    }

    interface Presenter {
        void uploadAvatar(File file);

        /** 为 null 的项不改 */
        void updateProfile(String nickname, String gender, String avatarUrl);
    }
}
