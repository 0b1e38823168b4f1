/*
 * Defines the contract between the user-info screens and their presenter. The presenter sends
 * avatar and profile edits to the account service. The view receives each outcome: a result code
 * for the avatar, and a result object together with the profile values that were submitted.
 */
package com.welrozo.im.module.user.info;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;

public interface UserInfoContract {

    interface UserInfoView extends BaseView<UserInfoPresenter>{

        void showUploadAvatarTip(int code, String imgUrl);

        /**
         * The submitted fields come back with the result, so the view can use the values that were
         * actually sent without keeping its own copy.
         */
        void setEditResult(UCSVoidResultBean voidResultBean, String nickName,
                           String personalSignature, int sex, String homeTelephone,
                           String birthday, String personalIntro);
    }

    interface UserInfoPresenter extends IPresenter {

        void editAvatar(String imgUrl);

        void editUserInfo(String nickName, String personalSignature, int sex, String homeTelephone, String birthday, String personalIntro);

        void getUserInfo();

        void validatePwdForAccountBinding(String newPwd);
    }
}
