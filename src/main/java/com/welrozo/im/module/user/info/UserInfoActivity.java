/*
 * Shows and edits the signed-in user's own profile. initData fetches the account record
 * asynchronously, copies it field by field into mUserInfoEntity, and setValue renders it into the
 * row labels. Clicks route through onClick to several places: EditUserInfoActivity for text
 * fields, in-place sex and date dialogs that call the presenter's editUserInfo, a password check
 * that precedes phone rebinding, or an avatar picker whose path is cropped, uploaded and then sent
 * to the presenter's editAvatar. Results come back through onActivityResult and the view callbacks
 * setEditResult and showUploadAvatarTip, which update labels and, for some fields,
 * mUserInfoEntity. Most edit rows do nothing while mUserInfoEntity is still null, and an optional
 * enterprise tab strip is built only from the enterprise-info callback.
 */
package com.welrozo.im.module.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSImageUploadBean;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.module.user.HeadIconSelectDialogActivity;
import com.welrozo.im.module.user.info.edit.EditUserInfoActivity;
import com.welrozo.im.module.user.info.widget.SelectDateDialog;
import com.welrozo.im.module.user.info.widget.SelectSexDialog;
import com.welrozo.im.module.user.info.widget.WrapContentHeightViewPager;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserInfo;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSValidatePwdResponse;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.manager.observer.UploadObserver;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.task.UCSAvatarAsyncUploadTask;
import com.welrozo.im.utils.CapturePhotoHelper;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.UIUtils;
import com.welrozo.voip.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * The view half of a presenter pair: UserInfoPresenter is constructed with this activity for both
 * of its arguments and reports back through setEditResult and showUploadAvatarTip.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView, View.OnClickListener
{
    /**
     * Local copy of the profile, null until the first successful fetch in initData. The sex and
     * birthday edits read the stored nickname, signature, sex, home phone, birthday and intro from
     * it, so each editUserInfo call resends all of them with one value replaced.
     */
    private UserInfoEntity mUserInfoEntity;
    /**
     * One dialog helper reused, in order, for the password prompt, the validating progress
     * indicator and the error tips dialog during phone rebinding.
     */
    private CommonDialog mCommonDialog;
    private RelativeLayout mNicknameLayout, mMobilePhoneLayout, mWorkPhoneLayout, mHomePhoneLayout, mEmailLayout, mQRCodeLayout,
                           mSexLayout, mBirthdayLayout, mSimbaLayout, mFaceLayout, mSignLayout;
    private TextView simbaNumText, nickNameText, signText, birthText, sexText, mobilePhoneText, workPhoneText,
                     homePhoneText, emailText;
    private ImageView faceMsgNoticeImg, nameMdgNoticeImg,
                     faceCursorImg, nameCursorImg, mFaceImg;
    /**
     * Turns the picker's selected path into a cropped file in saveCropPhoto; it is built in
     * initView with this activity.
     */
    private CapturePhotoHelper mCapturePhotoHelper;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    WrapContentHeightViewPager mViewPager;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.view_tablayout_line)
    View     mViewTabLine;
    /**
     * Request code for the avatar picker. It shares one switch in onActivityResult with the
     * EditUserInfoActivity ALERT_ codes, so it must differ from each of them.
     */
    private static final int REQUEST_HEAD_ICON_SELECT = 0x01;
    /**
     * Custom tab views in tab order. onPageSelected uses the list index as the page position, so
     * views must be added in the same order as the tabs.
     */
    List<View> tabViews = new ArrayList<>();

    /**
     * Plain launch with no extras; everything on screen is fetched by initData.
     */
    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new UserInfoPresenter(this, this);
    }

    @Override
    protected void initView()
    {
        // The enterprise tab strip, its divider and the pager start hidden and are made visible
        // only inside the enterprise-info callback in initData, when it reports a non-empty list.
        mTabLayout.setVisibility(View.GONE);
        mViewTabLine.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mNicknameLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_nickname);
        mMobilePhoneLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_mobilehone);
        mWorkPhoneLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_workphone);
        mHomePhoneLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_homephone);
        mEmailLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_email);
        mQRCodeLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_qr_code);
        mSexLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_sex);
        mBirthdayLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_birthday);
        mSimbaLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_simba);
        mFaceLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_face);
        mSignLayout = (RelativeLayout) findViewById(R.id.userinfo_layout_sign);
        simbaNumText = (TextView) findViewById(R.id.userinfo_text_simba);
        nickNameText = (TextView) findViewById(R.id.userinfo_text_nickname);
        signText = (TextView) findViewById(R.id.userinfo_text_sign);
        birthText = (TextView) findViewById(R.id.userinfo_text_birthday);
        sexText = (TextView) findViewById(R.id.userinfo_text_sex);
        mobilePhoneText = (TextView) findViewById(R.id.userinfo_text_mobilephone);
        workPhoneText = (TextView) findViewById(R.id.userinfo_text_workphone);
        homePhoneText = (TextView) findViewById(R.id.userinfo_text_homephone);
        emailText = (TextView) findViewById(R.id.userinfo_text_email);
        mFaceImg = (ImageView) findViewById(R.id.userinfo_img_face);
        faceMsgNoticeImg = (ImageView) findViewById(R.id.iv_face_msgnotice);
        faceCursorImg = (ImageView) findViewById(R.id.userinfo_img_face_cursor);
        nameMdgNoticeImg = (ImageView) findViewById(R.id.iv_nickname_msgnotice);
        nameCursorImg = (ImageView) findViewById(R.id.userinfo_img_nickname_cursor);
        mCapturePhotoHelper=new CapturePhotoHelper(this);

        // A boolean resource decides whether the mobile row is shown at all. When it is hidden,
        // the click path that leads to phone rebinding cannot be reached.
        if (getResources().getBoolean(R.bool.is_show_user_info_phone)) {
            mMobilePhoneLayout.setVisibility(View.VISIBLE);
        } else {
            mMobilePhoneLayout.setVisibility(View.GONE);
        }

        mHeaderView.setHeaderTitleText(R.string.my_info).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(
                true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {

            }

            @Override
            public void onRight2() {

            }
        });
        mCommonDialog=new CommonDialog();
    }

    @Override
    protected void initData() {
        // The account fetch is asynchronous, so nothing is rendered until complete runs.
        // onException only prints the stack trace, leaving the labels and mUserInfoEntity as they
        // were.
        UCSAccount.getUserInfo(getActivity(), new IResultReceiver<UserInfoResponse>() {

            @Override
            public void complete(UserInfoResponse account) {
                // Both a success code and a non-null result are needed before anything is touched.
                // The UCSChat profile cache is refreshed from the whole result before the nested
                // user record is checked.
                if (CommonCode.COMMON_CODE_SUCCESS == account.getCode() && account.getResult()!=null){
                    UCSChat.setUserInfoEntity(UserInfoEntity.buildEntity(account.getResult()));

                    // Only the nested user record can still be null at this point. Without it the
                    // cache has already been updated, but the labels are not filled.
                    if (account.getResult() == null || account.getResult().getResult() == null) {
                        return;
                    }
                    UCSUserInfo accountUser = account.getResult().getResult();
                    // The entity is created only on the first fetch; later fetches overwrite the
                    // fields of the same object.
                    if (mUserInfoEntity == null) {
                        mUserInfoEntity = new UserInfoEntity();
                    }
                    // Fields are copied one by one, so a field that exists on UCSUserInfo reaches
                    // the screen and the edit calls only if it has a setter line here.
                    mUserInfoEntity.setUserNumber(accountUser.getUserNumber());
                    mUserInfoEntity.setNickName(accountUser.getNickName());
                    mUserInfoEntity.setPersonalSignature(accountUser.getPersonalSignature());
                    mUserInfoEntity.setRealName(accountUser.getRealName());
                    mUserInfoEntity.setSex(accountUser.getSex());
                    mUserInfoEntity.setAvatar(accountUser.getAvatar());
                    mUserInfoEntity.setMobile(accountUser.getMobile());
                    mUserInfoEntity.setHomeTelephone(accountUser.getHomeTelephone());
                    mUserInfoEntity.setEmail(accountUser.getEmail());
                    mUserInfoEntity.setBirthday(accountUser.getBirthday());
                    mUserInfoEntity.setPersonalIntro(accountUser.getPersonalIntro());
                    mUserInfoEntity.setAuthorizeFlag(accountUser.getAuthorizeFlag());
                    mUserInfoEntity.setOpenInvitation(accountUser.getOpenInvitation());
                    mUserInfoEntity.setOpenInformation(accountUser.getOpenInformation());
                    mUserInfoEntity.setRefuseStranger(accountUser.getRefuseStranger());
                    mUserInfoEntity.setExtend(accountUser.getExtend());
                    // setValue must run after every copy, because it reads all displayed fields
                    // back from mUserInfoEntity.
                    setValue();
                }
            }

            @Override
            public void onException(Throwable e) {
                e.printStackTrace();
            }
        });
        // 设置TabLayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // UCSChat.getUid() is narrowed to int for this call, while the adapter below takes the
        // same uid as a long. The callback receives a status code, a message and the enterprise
        // list.
        getUserEnterInfos((int) UCSChat.getUid(), new ReqCallback<ArrayList<UCSEnterUserInfo>>() {
            @Override
            public void onCallback(int code, String errMsg, ArrayList<UCSEnterUserInfo> enterUserInfos) {
                // Any code other than 200, or an empty list, hides the tab strip and the pager.
                if (code == 200) {
                    if (!SDTextUtil.isEmptyList(enterUserInfos)) {
                        mTabLayout.setVisibility(View.VISIBLE);
                        mViewTabLine.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.VISIBLE);
                        // A new adapter is built each time this runs. Its setUnitUserList first
                        // removes the fragments that this adapter created earlier, then stores the
                        // list.
                        UnitUserDetailTabsAdapter mTabsAdapter = new UnitUserDetailTabsAdapter(getSupportFragmentManager(), UCSChat.getUid());
                        mTabsAdapter.setUnitUserList(enterUserInfos);
                        mViewPager.setAdapter(mTabsAdapter);
                        // setupWithViewPager creates one tab per page from the adapter's getCount,
                        // so the tabs already exist when the loop below reads them with getTabAt.
                        mTabLayout.setupWithViewPager(mViewPager);
                        // Each tab gets a custom two-line TextView. The view is added to tabViews
                        // even when getTabAt returns null, which keeps list indices equal to page
                        // positions. The first view starts selected because page 0 is shown first
                        // and the page listener is registered only afterwards.
                        for (int i = 0; i < enterUserInfos.size(); i++) {
                            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                            View tabView = getTabView(enterUserInfos.get(i).getEnterName());
                            tabViews.add(tabView);
                            if (tabAt != null) {
                                tabAt.setCustomView(tabView);
                            }
                            if (i == 0) {
                                tabView.setSelected(true);
                            }
                        }

                        // onPageSelected marks only the view at the new position as selected,
                        // which drives the tab_text_color state list. For example, selecting page
                        // 2 of 3 leaves views 0 and 1 unselected and view 2 selected.
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int i) {
                                int index = 0;
                                for (View tabView : tabViews) {
                                    if (index == i) {
                                        tabView.setSelected(true);
                                    } else {
                                        tabView.setSelected(false);
                                    }
                                    index++;
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                    } else {
                        mTabLayout.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.GONE);
                    }
                } else {
                    mTabLayout.setVisibility(View.GONE);
                    mViewPager.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the label for one enterprise tab: 16sp text, at most two lines with an ellipsis at
     * the end, centred, and at least 60dp wide. Its colour comes from a color state list, so it
     * follows the selected flag that initData and onPageSelected set.
     */
    private View getTabView(String name) {
        TextView view = new TextView(this);
        view.setText(name);
        view.setTextSize(16);
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(getResources().getColorStateList(R.color.tab_text_color));
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(UIUtils.dp2px(this, 60));
        return view;
    }

    /**
     * Contract that initData relies on: the first argument is the current uid, and the callback's
     * code 200 with a non-empty list shows the tabs, while anything else hides them.
     */
    public void getUserEnterInfos(int contactPos, ReqCallback<ArrayList<UCSEnterUserInfo>> reqCallback) {
    }

    /**
     * Renders mUserInfoEntity into the labels and does nothing while it is null. Each text goes
     * through TextUtil.getFliteStr together with the not-set-up string.
     */
    private void setValue() {
        if (mUserInfoEntity != null) {
            // The user number is concatenated with an empty string so that getFliteStr receives a
            // String.
            simbaNumText.setText(TextUtil.getFliteStr("" + mUserInfoEntity.getUserNumber(), getString(R.string.myuserinfo_not_set_up)));
            nickNameText.setText(TextUtil.getFliteStr(mUserInfoEntity.getNickName(), getString(R.string.myuserinfo_not_set_up)));
            birthText.setText(TextUtil.getFliteStr(mUserInfoEntity.getBirthday(), getString(R.string.myuserinfo_not_set_up)));
            mobilePhoneText.setText(TextUtil.getFliteStr(mUserInfoEntity.getMobile(), getString(R.string.myuserinfo_not_set_up)));
            workPhoneText.setText(TextUtil.getFliteStr(mUserInfoEntity.getMobile(), getString(R.string.myuserinfo_not_set_up)));
            homePhoneText.setText(TextUtil.getFliteStr(mUserInfoEntity.getHomeTelephone(), getString(R.string.myuserinfo_not_set_up)));
            emailText.setText(TextUtil.getFliteStr(mUserInfoEntity.getEmail(), getString(R.string.myuserinfo_not_set_up)));
            signText.setText(TextUtil.getFliteStr(mUserInfoEntity.getPersonalSignature(), getString(R.string.myuserinfo_not_set_up)));

            String sex = "";
            // Sex codes per the case comments are -1 not set, 0 unknown, 1 male, 2 female and 3
            // secret; any other value shows the not-set-up text. setEditResult repeats this
            // mapping, so both switches must change together.
            switch (mUserInfoEntity.getSex()) {
                // 未设置
                case -1:
                    sex = getString(R.string.myuserinfo_not_set_up);
                    break;
                // 未知
                case 0:
                    sex = getString(R.string.unknown);
                    break;
                // 男
                case 1:
                    sex = getString(R.string.male);
                    break;
                // 女
                case 2:
                    sex = getString(R.string.female);
                    break;
                // 保密
                case 3:
                    sex = getString(R.string.secret);
                    break;
                default:
                    sex = getString(R.string.myuserinfo_not_set_up);
                    break;
            }
            sexText.setText(sex);
            // With no avatar URL, the nickname is passed to GlideUtils as the image source
            // instead, and face_male is passed as the default drawable.
            String defaultIconUrl = !SDTextUtil.isEmpty(mUserInfoEntity.getAvatar()) ? mUserInfoEntity.getAvatar() : mUserInfoEntity.getNickName();
            GlideUtils.loadCircleImage(mFaceImg, defaultIconUrl, R.drawable.face_male);
        }
    }

    /**
     * Presenter callback after editUserInfo. On success it updates labels from the values that
     * were sent, not from a refetch. Only birthday and sex are written back into mUserInfoEntity
     * here; nickname and signature change only their labels, and onActivityResult is where those
     * reach the entity.
     */
    @Override
    public void setEditResult(UCSVoidResultBean responseVoid, String nickName, String sign, int sex, String mobilePhone, String birthDay, String email) {
        if (responseVoid.isSuccess()) {
            nickNameText.setText(TextUtil.getFliteStr(nickName, getString(R.string.myuserinfo_not_set_up)));
            signText.setText(TextUtil.getFliteStr(sign, getString(R.string.myuserinfo_not_set_up)));
            birthText.setText(TextUtil.getFliteStr(birthDay, getString(R.string.myuserinfo_not_set_up)));
            mUserInfoEntity.setBirthday(birthDay);
            mUserInfoEntity.setSex(sex);

            String sexStr = "";
            // Same code-to-text mapping as setValue; for example, sex 2 shows the female string
            // and 7 shows the not-set-up text.
            switch (sex) {
                // 未设置
                case -1:
                    sexStr = getString(R.string.myuserinfo_not_set_up);
                    break;
                // 未知
                case 0:
                    sexStr = getString(R.string.unknown);
                    break;
                // 男
                case 1:
                    sexStr = getString(R.string.male);
                    break;
                // 女
                case 2:
                    sexStr = getString(R.string.female);
                    break;
                // 保密
                case 3:
                    sexStr = getString(R.string.secret);
                    break;
                default:
                    sexStr = getString(R.string.myuserinfo_not_set_up);
                    break;
            }
            sexText.setText(sexStr);
            showToastShort(R.string.modifygroupimagefragment_modify_success);
        } else {
            showToastShort(R.string.modifygroupimagefragment_modify_failed);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes ALERT_SIGN and ALERT_NICKNAME match the codes passed to
        // EditUserInfoActivity in onClick. Results for the other ALERT_ codes fall through without any
        // handling.
        switch (requestCode) {
            // 如果是头像选择的
            case REQUEST_HEAD_ICON_SELECT:
                // resultCode is not consulted. A missing data intent, such as after a cancelled
                // picker, throws into the catch below and leaves the screen as it was.
                try {
                    onActivityResultByHeadIconSelect(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 如果是个性签名的话
            case EditUserInfoActivity.ALERT_SIGN:
                try {
                    // The "sign" extra updates both the label and the entity, so the next sex or
                    // birthday edit resends the new signature.
                    signText.setText(data.getStringExtra("sign"));
                    mUserInfoEntity.setPersonalSignature(data.getStringExtra("sign"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 如果是昵称的话
            case EditUserInfoActivity.ALERT_NICKNAME:
                try {
                    // Besides updating the label and the entity, the nickname result sets the
                    // UCSChat profile cache to null, discarding the copy that initData stored.
                    nickNameText.setText(data.getStringExtra("nickName"));
                    mUserInfoEntity.setNickName(data.getStringExtra("nickName"));
                    //刷新数据
                    UCSChat.setUserInfoEntity(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads the picked path from the "select_result" extra and ignores an empty one. For a real
     * path, cropping and upload start, and the UCSChat profile cache is dropped immediately,
     * before the upload has finished.
     */
    private void onActivityResultByHeadIconSelect(Intent data) {
        String path = data.getStringExtra("select_result");
        if (!SDTextUtil.isEmpty(path)) {
            saveCropPhoto(path);
            UCSChat.setUserInfoEntity(null);
        }
    }


    @Override

    public void showUploadAvatarTip(int code, String avatar) {
        if (code == CommonCode.COMMON_CODE_SUCCESS){

            GlideUtils.loadCircleImage(mFaceImg, avatar, R.drawable.face_male);
            ToastUtils.display(getActivity(), R.string.modifygroupimagefragment_modify_success);
        }else {
            ToastUtils.display(getActivity(), R.string.modifygroupimagefragment_modify_failed);
        }
    }


    /**
     * 裁剪保存
     *
     * @param path
     */
    private void saveCropPhoto(String path) {
        //获取裁剪之后的图片文件
        File file = mCapturePhotoHelper.saveCropPhotoToFilepath(path);
        // When the crop helper returns no file, the method ends here without any message.
        if (file != null) {
            UCSImageUploadBean bean = new UCSImageUploadBean();
            bean.setAbsolutePath(file.getAbsolutePath());
            bean.setFileSize(file.length());
            // The upload bean carries the file path, the size and request headers. The file name
            // and the uid are each sent under two header spellings.
            Map<String, String> maps = new HashMap<>(4);
            maps.put("upfile", file.getName());
            maps.put("file-name", file.getName());
            maps.put("acc_nbr", UCSChat.getUid() + "");
            maps.put("acc-nbr", UCSChat.getUid() + "");
            bean.setHttpHeadMap(maps);
            //文件上传地址
            bean.setRemoteUrl(UCSConfig.getFaceImageUrl());

            // The upload runs asynchronously, and only the error and complete callbacks act. On
            // complete with a non-empty remote URL, that URL goes to the presenter's editAvatar,
            // whose outcome arrives in showUploadAvatarTip; an empty URL ends silently.
            new UCSAvatarAsyncUploadTask<>(bean).execute(this, bean, new UploadObserver<UCSImageUploadBean>() {
                @Override
                public void handlerDownloadBefore(UCSImageUploadBean ucsUploadImageUrlBean) {
                }

                @Override
                public void handlerDownloadError(UCSImageUploadBean ucsUploadImageUrlBean, Throwable exception) {
                    SDToastUtils.showShortToast(R.string.modifygroupimagefragment_head_portrait_upload_failed);
                }

                @Override
                public void handlerDownloadProgress(UCSImageUploadBean ucsUploadImageUrlBean) {
                }

                @Override
                public void handlerDownloadComplete(UCSImageUploadBean updatePortraitParams) {
                    if (!SDTextUtil.isEmpty(updatePortraitParams.getSuccessRemoteUrl())) {
                        mPresenter.editAvatar(updatePortraitParams.getSuccessRemoteUrl());

                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        // Every row uses this activity as its listener, so onClick dispatches by view id. The face
        // image and the face row share one handler.
        mNicknameLayout.setOnClickListener(this);
        mMobilePhoneLayout.setOnClickListener(this);
        mWorkPhoneLayout.setOnClickListener(this);
        mHomePhoneLayout.setOnClickListener(this);
        mEmailLayout.setOnClickListener(this);
        mQRCodeLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mSimbaLayout.setOnClickListener(this);
        mFaceLayout.setOnClickListener(this);
        mFaceImg.setOnClickListener(this);
        mSignLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.userinfo_layout_nickname:
            nameCursorImg.setVisibility(View.VISIBLE);
            nameMdgNoticeImg.setVisibility(View.GONE);
            if (mUserInfoEntity != null) {
                // Request code ALERT_NICKNAME is what onActivityResult reads the nickname result under. Every
                // edit row waits until the profile has loaded.
                EditUserInfoActivity.startThisActivityForResult(getActivity(), getString(R.string.myuserinfo_nickname), EditUserInfoActivity.ALERT_NICKNAME, nickNameText
                        .getText().toString(), mUserInfoEntity);
            }
            break;
        // Changing the mobile number first asks for the account password. The rebinding screen
        // opens only after the server has validated it.
        case R.id.userinfo_layout_mobilehone:
            if (mUserInfoEntity != null) {
                showValidatePwdDialog();
            }
            break;
        case R.id.userinfo_layout_workphone:
            if (mUserInfoEntity != null) {
                // Work phone, home phone and email each open the shared editor with the label's
                // current text as the starting value and their own ALERT_ code.
                EditUserInfoActivity.startThisActivityForResult(getActivity(), getString(R.string.myuserinfo_office_number), EditUserInfoActivity.ALERT_WORKPHONE,
                        workPhoneText.getText().toString(), mUserInfoEntity);
            }
            break;
        case R.id.userinfo_layout_homephone:
            if (mUserInfoEntity != null) {
                EditUserInfoActivity.startThisActivityForResult(getActivity(), getString(R.string.myuserinfo_phonenumber), EditUserInfoActivity.ALERT_HOMEPHONE,
                        homePhoneText.getText().toString(), mUserInfoEntity);
            }
            break;
        case R.id.userinfo_layout_email:
            if (mUserInfoEntity != null) {
                EditUserInfoActivity.startThisActivityForResult(getActivity(), getString(R.string.myuserinfo_email), EditUserInfoActivity.ALERT_EMAIL, emailText.getText()
                        .toString(), mUserInfoEntity);
            }
            break;
        case R.id.userinfo_layout_qr_code:
            // The QR code page opens whether or not the profile has loaded.
            MyQRCodeActivity.startThisActivity(Objects.requireNonNull(getActivity()));
            break;
        case R.id.userinfo_layout_sex:
            // setSex and setBirthDay carry their own checks for a loaded profile, so these cases
            // need no guard here.
            setSex();
            break;
        case R.id.userinfo_layout_birthday:
            setBirthDay();
            break;
        // The user-number row is registered for clicks but does nothing.
        case R.id.userinfo_layout_simba:
            break;
        // The avatar image and its row fall through to the same handler.
        case R.id.userinfo_img_face:
        case R.id.userinfo_layout_face:
            onClickHeadIcon();
            break;
        case R.id.userinfo_layout_sign:
            if (mUserInfoEntity != null) {
                EditUserInfoActivity.startThisActivityForResult(getActivity(), getString(R.string.myuserinfo_slogan), EditUserInfoActivity.ALERT_SIGN, signText.getText()
                        .toString(), mUserInfoEntity);
            }
            break;
        default:
            break;
        }
    }

    private void onClickHeadIcon() {
        // Shows the face cursor, hides its notice dot and opens the picker for a result under
        // REQUEST_HEAD_ICON_SELECT. No loaded-profile check is made, and the upload path reads the
        // uid from UCSChat rather than from mUserInfoEntity.
        faceCursorImg.setVisibility(View.VISIBLE);
        faceMsgNoticeImg.setVisibility(View.GONE);
        HeadIconSelectDialogActivity.startThisActivity(this, REQUEST_HEAD_ICON_SELECT);
    }

    public void setBirthDay() {
        // A birthday edit needs both network and a logged-in session up front. A sex edit checks
        // only login, and only inside its dialog callback.
        if (!NetWorkUtils.isAvailable(getActivity()) || !UCSChat.isLogin()) {
            ToastUtils.display(getActivity(), getString(R.string.im_connection_has_been_disconnected));
            return;
        }
        if (mUserInfoEntity == null) {
            return;
        }
        // The stored birthday is captured once. It seeds the date dialog and is compared with the
        // picked date so that an unchanged date sends no request.
        final String birthday = mUserInfoEntity.getBirthday();

        SelectDateDialog dp = new SelectDateDialog(this, birthday, R.style.Style_Self_Info_Dlg);
        dp.setOnAfterDismissListener((year, monthOfYear, dayOfMonth) -> {
            // Builds year-MM-DD with zero padding for values 1 to 9. For example, 1990, 3, 7 gives
            // "1990-03-07", and 1990, 11, 25 gives "1990-11-25".
            String date = year + (monthOfYear > 0 && monthOfYear < 10 ? "-0" + monthOfYear : "-" + monthOfYear)
                    + (dayOfMonth > 0 && dayOfMonth < 10 ? "-0" + dayOfMonth : "-" + dayOfMonth);
            // This is a plain string compare, so a stored birthday in another format, such as
            // "1990-3-7", counts as changed against "1990-03-07".
            if (date.equals(birthday)) {
                return;
            }
            // Sends the full stored profile with only the date replaced. setEditResult later
            // updates the birthday label and the entity.
            mPresenter.editUserInfo(
                    mUserInfoEntity.getNickName(),
                    mUserInfoEntity.getPersonalSignature(),
                    mUserInfoEntity.getSex(),
                    mUserInfoEntity.getHomeTelephone(),
                    date,
                    mUserInfoEntity.getPersonalIntro());
        });
        dp.show();
    }

    public void setSex() {
        if (mUserInfoEntity == null) {
            return;
        }
        // The captured code both seeds the dialog and lets an unchanged selection return without a
        // request.
        final int sex = mUserInfoEntity.getSex();

        SelectSexDialog selectSexDialog = new SelectSexDialog(this, sex, R.style.Style_Self_Info_Dlg);
        // The listener receives the chosen code. The request resends the stored fields with only
        // sex replaced, and setEditResult later writes the new code into the entity and the label.
        selectSexDialog.setOnAfterDismissListener(select -> {
            if (select == sex) {
                return;
            }
            // Login is checked only after a different value has been chosen. If logged out, the
            // disconnect toast is shown and the choice is dropped.
            if (!UCSChat.isLogin()) {
                ToastUtils.display(UserInfoActivity.this,R.string.network_disconnect );
                return;
            }
            //编辑用户信息sex

            mPresenter.editUserInfo(
                    mUserInfoEntity.getNickName(),
                    mUserInfoEntity.getPersonalSignature(),
                    select,
                    mUserInfoEntity.getHomeTelephone(),
                    mUserInfoEntity.getBirthday(),
                    mUserInfoEntity.getPersonalIntro()
                    );
        });
        selectSexDialog.show();
    }

    /**
     * 显示输入验证密码的对话框
     */
    private void showValidatePwdDialog() {
        // Inflates the password layout and attaches one listener to both buttons. Any click,
        // confirm or cancel, ends by dismissing the dialog and hiding the soft keyboard.
        View view = View.inflate(getActivity(), R.layout.dialog_bind_phone_input_pwd, null);

        View.OnClickListener onClickListener = v -> {

            // Confirm needs at least 6 characters after trimming. Empty input gives the
            // blank-password toast, and 1 to 5 characters give the incorrect-password toast; for
            // example, "abc" shows "incorrect" without a server call.
            if (v.getId() == R.id.mBtnDialogRight) {// 确定
                String pwd = ((EditText) view.findViewById(R.id.mEtBindPhoneInputPwd)).getText().toString().trim();
                if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                    validatePwdForAccountBinding(pwd);
                } else {
                    if (SDTextUtil.isEmpty(pwd)) {
                        ToastUtils.display(getActivity(), R.string.myuserinfo_password_cannot_be_blank);
                    } else {
                        ToastUtils.display(getActivity(), R.string.myuserinfo_password_incorrect);
                    }
                }
            }
            mCommonDialog.dismissDialog();
            SDKeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        };
        view.findViewById(R.id.mBtnDialogLeft).setOnClickListener(onClickListener);
        view.findViewById(R.id.mBtnDialogRight).setOnClickListener(onClickListener);
        mCommonDialog.showMiddleDialog(getActivity(), view);
    }

    /**
     * 验证账号绑定时的密码
     *
     * @param password
     */
    private void validatePwdForAccountBinding(String password) {
        // Offline use is rejected with a toast before any request is made, and an empty password
        // returns silently.
        if (!NetWorkUtils.isAvailable(getActivity())) {
            ToastUtils.display(getActivity(), getString(R.string.im_connection_has_been_disconnected));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            return;
        }
        // The progress indicator and the later tips dialog both go through mCommonDialog; the
        // result callback dismisses it first in every case.
        mCommonDialog.showProgressDialog(getActivity(), R.string.loading_validating_pwd);
        AccountInterface accountInterface = new AccountInterface();
        accountInterface.validatePwdForAccountBinding(this, getActivity(), password, (code, message, params) -> {
            mCommonDialog.dismissDialog();

            // Success needs both the success code and a response. The response's commit key is the
            // value handed to the bind-phone screen, and any other outcome shows the server
            // message in a tips dialog.
            if (CommonCode.COMMON_CODE_SUCCESS == code && params != null) {
                UCSValidatePwdResponse response = params;
                toBindingPhone(response.getCommitKey());
            } else {
                // 展示错误提示对话框
                AccountDialogViewFactory.showTipsDialog(getActivity(), mCommonDialog, message);
            }
        });
    }

    /**
     * 换绑，跳转到绑定手机的界面
     *
     * @param commitKey
     */
    private void toBindingPhone(String commitKey) {
        // The commit key from password validation is passed on unchanged.
        AccountFragmentHelper.startAccountBindPhone(getActivity(), commitKey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public String getPageRecordTag() {
        return "我的资料页";
    }

    /**
     * Pager adapter for the enterprise tabs. Each UCSEnterUserInfo becomes one
     * UserUnitDetailFragment, which receives it as the "enter_info_bean" parcelable argument.
     */
    private class UnitUserDetailTabsAdapter extends FragmentPagerAdapter {

        private long             userId;
        private FragmentManager  fm;
        /**
         * Records every fragment that getItem creates, so that setUnitUserList can remove them
         * from the FragmentManager before the list is replaced.
         */
        private List<Fragment>   fragmentList     = new ArrayList<>();
        private List<UCSEnterUserInfo> unitUserList;

        UnitUserDetailTabsAdapter(FragmentManager fragmentManager, long userId) {
            super(fragmentManager);
            this.userId = userId;
            this.fm = fragmentManager;
        }

        /**
         * Removes the previously created fragments and runs the transaction at once with
         * executePendingTransactions. Otherwise FragmentPagerAdapter would find and reuse old
         * fragments stored in the FragmentManager for the same positions.
         */
        void setUnitUserList(List<UCSEnterUserInfo> enterUserInfos) {
            if (fragmentList != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                for (Fragment fragment : fragmentList) {
                    transaction.remove(fragment);
                }
                transaction.commit();
                fm.executePendingTransactions();
            }
            // The list is cleared and refilled in place. A null argument leaves it empty, so
            // getCount returns 0.
            if (unitUserList == null) {
                unitUserList = new ArrayList<>();
            } else {
                unitUserList.clear();
            }
            if (enterUserInfos != null) {
                unitUserList.addAll(enterUserInfos);
            }
        }

        @Override
        public int getCount() {
            // Returns 0 until setUnitUserList has run.
            return unitUserList != null ? unitUserList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position. Each new fragment is also recorded in fragmentList, and a null list
            // entry returns null.
            if (unitUserList != null) {
                UCSEnterUserInfo enterUserInfo = unitUserList.get(position);
                if (enterUserInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("enter_info_bean", enterUserInfo);
                    UserUnitDetailFragment enterInfoFragment = new UserUnitDetailFragment();
                    enterInfoFragment.setArguments(bundle);
                    fragmentList.add(enterInfoFragment);
                    return enterInfoFragment;
                }
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the enterprise name, with a null entry giving an empty title. The
            // custom tab views set in initData show the same name.
            if (unitUserList != null) {
                UCSEnterUserInfo enterUserInfo = unitUserList.get(position);
                if (enterUserInfo != null) {
                    return enterUserInfo.getEnterName();
                }
            }
            return "";
        }

        @Override
        public int getItemPosition(@NotNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as gone and rebuild it.
            // This pairs with setUnitUserList removing the old fragments.
            return POSITION_NONE;
        }
    }
}
