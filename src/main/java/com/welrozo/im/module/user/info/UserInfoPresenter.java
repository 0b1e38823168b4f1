/*
 * Passes profile edits, avatar changes and password checks to UCSAccount, each tied to the
 * lifecycle owner given at construction. For profile and avatar edits, both a service result and a
 * thrown failure reach the bound view. A failure is reported with code -1, so the view handles it
 * the same way as an unsuccessful result.
 */
package com.welrozo.im.module.user.info;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.ValidatePwdResponse;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;

/**
 * Sends user info edits through UCSAccount and reports results, failures included, to the bound
 * view.
 */
public class UserInfoPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter{

    public UserInfoPresenter(LifecycleOwner lifecycleOwner, UserInfoContract.UserInfoView view){
        super(lifecycleOwner,view);
    }

    @Override
    public void getUserInfo() {

    }

    /**
     * 编辑用户信息
     * @param nickName 昵称
     * @param personalSignature 个性签名
     * @param sex 性别
     * @param homeTelephone 电话
     * @param birthday 生日
     * @param personalIntro 自我介绍
     */
    @Override
    public void editUserInfo(final String nickName, final String personalSignature, final int sex, final String homeTelephone, final String birthday, final String personalIntro) {
        // All six arguments are final so the callback can capture them and hand them back to the
        // view along with the result.
        UCSAccount.editUserInfo(mLifecycleOwner, nickName, personalSignature, sex,
                homeTelephone, birthday, personalIntro, new IResultReceiver<UCSVoidResultBean>() {

            @Override
            public void onException(Throwable e) {
                // A request that fails reaches the view as a failed result, so it shows the failure.
                e.printStackTrace();
                mView.setEditResult(new UCSVoidResultBean(-1, e.getMessage()), nickName, personalSignature, sex, homeTelephone, birthday, personalIntro);
            }

            @Override
            public void complete(UCSVoidResultBean voidResultBean) {
                // The service result is passed on as it is, so the view alone decides what counts
                // as success from its code.
                mView.setEditResult(voidResultBean, nickName, personalSignature, sex, homeTelephone, birthday, personalIntro);
            }
        });
    }

    @Override
    public void editAvatar(String imgUrl) {
        // The url is copied into a final local so both callbacks can report which image the result
        // belongs to.
        final String urlStr = imgUrl;
        UCSAccount.editAvatar(mLifecycleOwner, imgUrl, new IResultReceiver<UCSVoidResultBean>() {

            @Override
            public void complete(UCSVoidResultBean voidResultBean) {
                // Any code the service returns, success or not, goes to the view unchanged.
                mView.showUploadAvatarTip(voidResultBean.getCode(), urlStr);
            }

            @Override
            public void onException(Throwable t) {
                t.printStackTrace();
                // A thrown failure is reported as code -1 with the same url, the same shape a
                // service result takes.
                mView.showUploadAvatarTip(-1, urlStr);
            }
        });
    }

    @Override
    public void validatePwdForAccountBinding(String newPwd) {
        //login 验证原始登录密码的接口
        UCSAccount.validatePwdForAccountBinding(mLifecycleOwner, newPwd, new IResultReceiver<ValidatePwdResponse>() {

            @Override
            public void onException(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void complete(ValidatePwdResponse validatePwdResponse) {
            }

        });
    }
}
