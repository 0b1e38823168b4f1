/*
 * Shows one group's profile and lets the user refresh it, quit or dissolve the group, rename it,
 * change its avatar and open its files, roaming messages and shared space. initData reads the
 * group id and asks the presenter for the pinned state, the group info and the user's role. Info
 * and role come back through the LiveData model, and each result calls setGroupInfo to redraw. The
 * group type decides which of two ViewStub helpers is inflated. A contacts observer and event bus
 * subscriptions, registered in onCreate and removed in onDestroy, trigger refetches, patch the
 * info in place or close the page.
 */
package com.welrozo.im.module.contacts.group;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSImageUploadBean;
import com.welrozo.im.dialog.CommonAlertDialog;
import com.welrozo.im.dialog.CommonTitleAlertDialog;
import com.welrozo.im.module.chat.RoamingMessageActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.event.RefreshChatAdapterEvent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.base.BaseLiveDataActivity;
import com.welrozo.im.module.contacts.event.GroupValidateTypeEvent;
import com.welrozo.im.module.contacts.event.RefreshGroupListEvent;
import com.welrozo.im.module.contacts.event.RefreshGroupMembersEvent;
import com.welrozo.im.module.contacts.event.SelectEnterIdEvent;
import com.welrozo.im.module.contacts.model.GroupInfoModel;
import com.welrozo.im.module.contacts.presenter.GroupInfoPresenter;
import com.welrozo.im.module.file.friend.FriendOfflineFilesActivity;
import com.welrozo.im.module.file.share.ShareFileListActivity;
import com.welrozo.im.module.user.HeadIconSelectDialogActivity;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupMemberIdentityChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupSettingChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.GroupTypeChangeNotifyBean;
import com.welrozo.im.sdk.communication.course.remote.notification.UserIdGroupIdNotifyBean;
import com.welrozo.im.sdk.manager.observer.UploadObserver;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.task.UCSAvatarAsyncUploadTask;
import com.welrozo.im.utils.CapturePhotoHelper;
import com.welrozo.session.UCSSession;
import com.welrozo.voip.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * 群信息
 */
public class GroupInfoActivity extends BaseLiveDataActivity<GroupInfoModel> {
    /**
     * Intent extra key for the group id. startThisActivityForResult writes it and initData reads
     * it back, falling back to 0 when it is absent.
     */
    private static final String GROUP_ID = "group_id";
    @BindView(R.id.mGroupInfoHeaderView)
    HeaderView mGroupInfoHeaderView;
    @BindView(R.id.iv_group_head)
    ImageView ivGroupHead;
    @BindView(R.id.tv_group_name1)
    TextView tvGroupName1;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.iv_edit_icon)
    ImageView ivEditIcon;
    @BindView(R.id.ll_modify_group_name1)
    LinearLayout llModifyGroupName1;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.tv_quit_group)
    TextView tvQuitGroup;
    @BindView(R.id.ll_quit_group)
    LinearLayout llQuitGroup;
    @BindView(R.id.tv_group_files)
    TextView tvGroupFiles;
    @BindView(R.id.rl_modify_group_head)
    RelativeLayout rlModifyGroupHead;
    /**
     * Each stub is inflated only when the loaded group type needs it, and at most one of the two
     * is shown at a time.
     */
    @BindView(R.id.enter_group_viewStub)
    ViewStub enterGroupViewStub;
    @BindView(R.id.normal_group_viewStub)
    ViewStub normalGroupViewStub;
    @BindView(R.id.tv_roaming_message)
    TextView tvRoamingMessage;
    @BindView(R.id.tv_share_space)
    TextView tvShareSpace;

    /**
     * Each helper is null until its stub is first inflated, so setGroupInfo, onActivityResult and
     * the event handlers reach it only after that inflation.
     */
    private EnterGroupViewHelper mEnterGroupViewHelper;
    private NormalGroupViewHelper mNormalGroupViewHelper;

    /**
     * Request codes for the edit screens. onActivityResult handles EDIT_GROUP_NAME itself and
     * passes every OK result on to the normal-group helper, so these must differ from
     * REQUEST_HEAD_ICON_SELECT (1).
     */
    public static final int EDIT_GROUP_NAME = 4;
    public static final int EDIT_GROUP_NOTICE = 5;
    public static final int EDIT_GROUP_INTRODUCTION = 6;
    /**
     * Built in initPresenter, and it must exist before initData, which calls it straight away.
     */
    public GroupInfoPresenter mPresenter;
    /**
     * Latest group data. initData replaces it with an empty object so the null guards pass before
     * the first load; the info observer then swaps in the loaded value.
     */
    public UCSGroupInfo mGroupInfo;
    /**
     * Role from the identity LiveData or from a member-identity notification. A value of 2
     * switches the quit row to dissolve, and any non-zero value enables avatar editing.
     */
    public int mIsGroupAdminOrOwner = 0;
    public boolean isTopGroup = false;
    /**
     * Compared against the group id in every notification and event to filter out other groups.
     */
    public int mGroupId = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes the @Subscribe methods below; onDestroy removes the subscription.
        SDEventManager.register(this);

        // The observer is keyed by the class simple name, and onDestroy unregisters with the same
        // key.
        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {

            @Override
            public void notifyObserver(int operationType, Object o) {
                // A null payload is dropped for every operation type, so the casts below never see
                // null.
                if (o == null) {
                    return;
                }
                // Each case casts the payload to the bean that type carries; only cases 7 and 8
                // check the type first.
                switch (operationType) {
                    case 0://群成员身份发生变化
                        GroupMemberIdentityChangeNotifyBean groupMemberIdentityChangeNotifyBean = (GroupMemberIdentityChangeNotifyBean) o;
                        // Acts only when both the group and the user match. The role is replaced
                        // and the current info is re-posted so the LiveData observer redraws with
                        // the new role; postValue may be called from any thread.
                        if (groupMemberIdentityChangeNotifyBean.getGroupId() == mGroupId && groupMemberIdentityChangeNotifyBean.getUserId() == UCSChat.getUid()) {
                            //需要重新赋值
                            mIsGroupAdminOrOwner = groupMemberIdentityChangeNotifyBean.getIdentity();
                            // 更新UI界面
                            mDataModel.getGroupInfo().postValue(mGroupInfo);
                        }
                        break;
                    case 1://群类型变化通知
                        // A type change can switch which stub should be shown, so the whole info
                        // is fetched again rather than patched.
                        GroupTypeChangeNotifyBean notifyBean = (GroupTypeChangeNotifyBean) o;
                        if (notifyBean.getGroupId() == mGroupId) {
                            getGroupInfo();
                        }
                        break;
                    case 4:
                    case 5:
                        // 群提醒设置变化
                        GroupSettingChangeNotifyBean groupSettingChangeNotifyBean = (GroupSettingChangeNotifyBean) o;
                        if (groupSettingChangeNotifyBean.getGroupId() == mGroupId) {
                            // With no info to patch, it falls back to a full reload of the info
                            // and the role.
                            if (null == mGroupInfo) {
                                getGroupInfo();
                                getUserIsAdmin();
                                return;
                            }
                            // Only the two reminder fields change; re-posting the same object
                            // makes the observer redraw.
                            mGroupInfo.setReminder(groupSettingChangeNotifyBean.getReminder());
                            mGroupInfo.setReminderStrategy(groupSettingChangeNotifyBean.getReminderStrategy());
                            mDataModel.getGroupInfo().postValue(mGroupInfo);
                        }
                        break;
                    case 7:
                    case 8:
                        if (o instanceof UserIdGroupIdNotifyBean) {
                            //群聊 单独刷新 成员通知
                            UserIdGroupIdNotifyBean userIdGroupIdNotifyBean = (UserIdGroupIdNotifyBean) o;
                            if (userIdGroupIdNotifyBean.getGroupId() == mGroupId) {
                                //当前群 ,更新一遍群资料
                                getGroupInfo();
                            }
                        }
                        break;
                    case 9:
                    case 12:
                        refreshInfo(o);
                        break;
                    case 10://列表中含当前群时关闭页面
                        // The payload is a list of group ids. finish is called when any entry
                        // equals this group.
                        List<Integer> idList = (List<Integer>) o;
                        if (!SDTextUtil.isEmptyList(idList)) {
                            for (Integer id : idList) {
                                if (id == mGroupId) {
                                    GroupInfoActivity.this.finish();
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        // mDataModel is supplied by the base class. The presenter writes its results into the
        // model's LiveData.
        mPresenter = new GroupInfoPresenter(this, mDataModel);
    }

    @Override
    public void initListener() {

    }


    /**
     * 启动当前activity
     */
    public static void startThisActivityForResult(Activity activity, int groupId, int requestCode) {
        // The caller gets a result under its own requestCode; this screen never sets one itself.
        Intent intent = new Intent(activity, GroupInfoActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    protected void initView() {
        initHeadView();
        // Needed later by saveCropPhoto to write the picked image to a file.
        capturePhotoHelper = new CapturePhotoHelper(this);
    }

    @Override
    public void setLiveDataObserver(GroupInfoModel model) {
        model.getGroupInfo().observe(this, new Observer<UCSGroupInfo>() {
            @Override
            public void onChanged(@Nullable UCSGroupInfo groupInfo) {
                // A null value means the group no longer exists. The same cleanup as a successful
                // quit follows: refresh the group list and chat adapter, mark the session deleted,
                // then close.
                if (groupInfo == null) {
                    //群不存在 通知群列表 改变
                    SDEventManager.post(new RefreshGroupListEvent(mGroupId));
                    SDEventManager.post(new RefreshChatAdapterEvent(mGroupId, 2));
                    UCSSession.updateDel(mGroupId, 2, true);

                    SDToastUtils.showShortToast(R.string.group_not_exist);
                    finish();
                    return;
                }

                mGroupInfo = groupInfo;
                // True for GROUP_TYPE_ALL and GROUP_TYPE_DEPT; these use the enter-group layout,
                // and all other types use the normal one.
                boolean visible = mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_ALL || mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_DEPT;
                if (visible) {

                    if (normalGroupViewStub.getVisibility() == View.VISIBLE) {
                        normalGroupViewStub.setVisibility(View.GONE);
                    }
                    // On first use the helper is set as the inflate listener before inflate() so
                    // it receives the inflated view. A ViewStub inflates only once, so later
                    // passes only change its visibility.
                    if (null == mEnterGroupViewHelper) {
                        mEnterGroupViewHelper = new EnterGroupViewHelper(GroupInfoActivity.this);
                        enterGroupViewStub.setOnInflateListener(mEnterGroupViewHelper);
                        enterGroupViewStub.inflate();
                    } else {
                        enterGroupViewStub.setVisibility(View.VISIBLE);
                    }

                } else {

                    if (enterGroupViewStub.getVisibility() == View.VISIBLE) {
                        enterGroupViewStub.setVisibility(View.GONE);
                    }
                    if (null == mNormalGroupViewHelper) {
                        mNormalGroupViewHelper = new NormalGroupViewHelper(GroupInfoActivity.this);
                        normalGroupViewStub.setOnInflateListener(mNormalGroupViewHelper);
                        normalGroupViewStub.inflate();
                    } else {
                        normalGroupViewStub.setVisibility(View.VISIBLE);
                    }

                }
                // Called after the helper exists so that helper gets the new info in the same
                // pass.
                setGroupInfo();
            }
        });

        // Role updates arrive separately from info updates. Each one redraws with the current
        // mGroupInfo.
        model.getIdentityType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer == null) return;
                mIsGroupAdminOrOwner = integer;
                setGroupInfo();
            }
        });

    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which then goes to every presenter call as the group id.
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        mGroupInfo = new UCSGroupInfo();
        // The pinned state returns by callback, and info and role return through LiveData. Each
        // one redraws on its own, so the code assumes no order between them.
        getIsTop();
        getGroupInfo();
        getUserIsAdmin();
    }

    /**
     * Fetches again at most once per notification. For example, ids [3, 7, 7] with mGroupId 7
     * cause one request because of the break.
     */
    private void refreshInfo(Object o) {
        if (o == null) {
            return;
        }
        List<Integer> idList = (List<Integer>) o;
        if (SDTextUtil.isEmptyList(idList)) {
            return;
        }
        for (Integer id : idList) {
            if (id == mGroupId) {
                getGroupInfo();
                break;
            }
        }
    }

    private void initHeadView() {
        // Left icon goes back; the right text reloads the info and the role.
        mGroupInfoHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.groupinfoactivity_group_data)//群资料
                .setHeaderRightText(R.string.groupinfoactivity_to_update)//更新
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {

                    @Override
                    public void onRight1() {
                        // The refresh button does not reload the pinned state.
                        SDToastUtils.showShortToast(R.string.in_refreshing);
                        getGroupInfo();
                        getUserIsAdmin();
                    }

                    @Override
                    public void onRight2() {

                    }

                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }
                });
    }

    /**
     * 是否置顶
     */
    private void getIsTop() {
        // Stores the pinned flag, then redraws. Nothing else in this activity reads the flag.
        mPresenter.getIsTop(mGroupId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String info, Boolean isTop) {
                isTopGroup = isTop;
                setGroupInfo();
            }
        });
    }

    /**
     * 获取群资料
     */
    private void getGroupInfo() {
        mPresenter.getGroupInfo(mGroupId);
    }

    /**
     * 获取当前用户的身份类型
     */
    private void getUserIsAdmin() {
        // With a uid that is not positive no request is sent, so the role keeps its last value (0
        // at start, the ordinary-member layout).
        if (UCSChat.getUid() <= 0) {
            return;
        }
        mPresenter.getUserIsAdmin(mGroupId, (int) UCSChat.getUid());
    }

    /**
     * 设置群资料
     */
    private void setGroupInfo() {
        // Redraws from mGroupInfo and mIsGroupAdminOrOwner alone, so repeated calls from any
        // update path produce the same screen.
        if (null == mGroupInfo) {
            return;
        }
        tvGroupName1.setText(mGroupInfo.getName());
        // Each type sets the tag icon after the name, the type label built from the enterprise
        // name, and the fallback avatar. GROUP_TYPE_MDEPT draws the same as GROUP_TYPE_DEPT, and
        // unknown types hide the label and tag.
        switch (mGroupInfo.getGroupType()) {
            case UCSGroupType.GROUP_TYPE_ALL://企业群
                tvGroupName1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_org, 0);
                tvGroupType.setVisibility(View.VISIBLE);
                tvGroupType.setText(getString(R.string.search_rcyc_adapter_whole_group, mGroupInfo.getEnterName()));
                GlideUtils.loadCircleImage(ivGroupHead, mGroupInfo.getAvatar(), R.drawable.icon_enter);
                break;
            case UCSGroupType.GROUP_TYPE_INNER://内部群
                tvGroupName1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_internal, 0);
                tvGroupType.setVisibility(View.VISIBLE);
                tvGroupType.setText(getString(R.string.inner_group_str, mGroupInfo.getEnterName()));
                GlideUtils.loadCircleImage(ivGroupHead, mGroupInfo.getAvatar(), R.drawable.face_group);
                break;
            case UCSGroupType.GROUP_TYPE_DEPT://部门群
                tvGroupName1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_department, 0);
                tvGroupType.setVisibility(View.VISIBLE);
                tvGroupType.setText(getString(R.string.department_group_str, mGroupInfo.getEnterName()));
                GlideUtils.loadCircleImage(ivGroupHead, mGroupInfo.getAvatar(), R.drawable.icon_depart);
                break;
            case UCSGroupType.GROUP_TYPE_MDEPT://部门群
                tvGroupName1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_department, 0);
                tvGroupType.setVisibility(View.VISIBLE);
                tvGroupType.setText(getString(R.string.department_group_str, mGroupInfo.getEnterName()));
                GlideUtils.loadCircleImage(ivGroupHead, mGroupInfo.getAvatar(), R.drawable.icon_depart);
                break;
            default:
                tvGroupName1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                tvGroupType.setVisibility(View.GONE);
                GlideUtils.loadCircleImage(ivGroupHead, mGroupInfo.getAvatar(), R.drawable.face_group);
                break;
        }

        //group type == 2:企业群    3:部门群   不能退出该群
        if (mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_ALL || mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_DEPT) {
            llQuitGroup.setVisibility(View.GONE);
            ivEditIcon.setVisibility(View.GONE);
            rlModifyGroupHead.setEnabled(false);
            ivArrowRight.setVisibility(View.GONE);
            if (mEnterGroupViewHelper != null) {
                mEnterGroupViewHelper.setGroupInfo(mGroupInfo);
            }
        } else {
            llQuitGroup.setVisibility(View.VISIBLE);
            ivArrowRight.setVisibility(View.VISIBLE);
            //role == 0 普通用户      role == 1管理员      role == 2群主
            if (mIsGroupAdminOrOwner == 0) {
                tvQuitGroup.setText(R.string.quit_of_the_group);
                ivEditIcon.setVisibility(View.GONE);
                rlModifyGroupHead.setEnabled(false);
            } else {
                ivEditIcon.setVisibility(View.VISIBLE);
                rlModifyGroupHead.setEnabled(true);
                if (mIsGroupAdminOrOwner == 2) {//如果是群主解散群
                    tvQuitGroup.setText(R.string.dissolution_of_the_group);
                } else {
                    tvQuitGroup.setText(R.string.quit_of_the_group);
                }
            }

            // If the normal stub is not inflated yet, the helper is skipped here. The info
            // observer calls setGroupInfo again right after inflating it.
            if (null != mNormalGroupViewHelper) {
                mNormalGroupViewHelper.setGroupInfo(mGroupInfo);
                mNormalGroupViewHelper.setVisibilityAndText(mGroupInfo, mIsGroupAdminOrOwner);
                mNormalGroupViewHelper.setClickable(mGroupInfo, mIsGroupAdminOrOwner);
            }
        }
    }

    /**
     * 退出群聊
     */
    private void quitGroup() {
        // After confirmation a progress dialog covers the request. On success the list, chat and
        // session cleanup runs before finish; on failure the server message is shown and the page
        // stays open.
        CommonAlertDialog dialog = new CommonAlertDialog(this, getString(R.string.quit_of_the_group), new CommonAlertDialog.ClearBtnOnClickListener() {
            @Override
            public void onClick() {
                showProDialog();
                mPresenter.quitGroup(mGroupId, new ReqCallback<Void>() {
                    @Override
                    public void onCallback(int code, String info, Void result) {
                        dismissProDialog();
                        if (code == CommonCode.COMMON_CODE_SUCCESS) {
                            //退群  通知群列表 改变
                            SDEventManager.post(new RefreshGroupListEvent(mGroupId));
                            SDEventManager.post(new RefreshChatAdapterEvent(mGroupId, 2));
                            UCSSession.updateDel(mGroupId, 2, true);

                            ToastUtils.displayInMid(GroupInfoActivity.this, info);
                            GroupInfoActivity.this.finish();
                        } else {
                            ToastUtils.displayInMid(GroupInfoActivity.this, info);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    public void deleteSessionMsg() {
        // The presenter call runs only after the dialog is confirmed. On success with a true
        // result, a chat refresh with -1 and the group session type is posted; otherwise the
        // returned info text is shown.
        CommonTitleAlertDialog dialog = new CommonTitleAlertDialog(this,
                getString(R.string.dialog_clearmsg_delete_local_record_remind), getString(R.string.clear_msg_record),
                -2008494, () -> mPresenter.deleteSession(mGroupId, 2, (code, info, data) -> {
            if (code == CommonCode.COMMON_CODE_SUCCESS && data) {
                RefreshChatAdapterEvent event = new RefreshChatAdapterEvent(mGroupId, -1);
                event.setSessionType(UCSSessionType.GROUP);
                SDEventManager.post(event);
                SDToastUtils.showShortToast(R.string.clear_msg_record_success);
            } else {
                SDToastUtils.showShortToast(info);
            }
        }));
        dialog.show();
    }

    /**
     * 解散群
     */
    private void dissolveGroup() {
        // Same flow as quitGroup. Code 1503 takes the success path as well, so the cleanup and
        // finish also run for it.
        CommonAlertDialog dialog = new CommonAlertDialog(this, getString(R.string.dissolution_group), new CommonAlertDialog.ClearBtnOnClickListener() {
            @Override
            public void onClick() {
                showProDialog();
                mPresenter.dissolveGroup(mGroupId, new ReqCallback<Void>() {
                    @Override
                    public void onCallback(int code, String info, Void result) {
                        dismissProDialog();
                        if (code == CommonCode.COMMON_CODE_SUCCESS || 1503 == code) {
                            //群解散 通知群列表 改变
                            SDEventManager.post(new RefreshGroupListEvent(mGroupId));
                            SDEventManager.post(new RefreshChatAdapterEvent(mGroupId, 2));
                            UCSSession.updateDel(mGroupId, 2, true);

                            ToastUtils.displayInMid(GroupInfoActivity.this, info);
                            GroupInfoActivity.this.finish();

                        } else {
                            ToastUtils.displayInMid(GroupInfoActivity.this, info);
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    // 修改群头像
    private void modifyGroupHead(final String remotePath) {
        // An empty upload URL stops here, before any progress dialog or request.
        if (SDTextUtil.isEmpty(remotePath)) {
            return;
        }

        showProDialog();
        mPresenter.editGroupAvatar(mGroupId, remotePath, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String info, Void result) {
                dismissProDialog();
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    // The header is updated from the uploaded remote path.
                    GlideUtils.loadCircleImage(ivGroupHead, remotePath);
                    // The stored session avatar is updated, and the group-list refresh is posted
                    // without an id.
                    UCSSession.updateAvatar(mGroupId, 2, remotePath);
                    SDEventManager.post(new RefreshGroupListEvent());
                    SDToastUtils.showShortToastInCenter(R.string.edit_group_avatar_modify_success);
                }
            }
        });
    }

    private CapturePhotoHelper capturePhotoHelper;

    private Uri mImageUri;

    /**
     * Request code for the avatar picker, handled first in onActivityResult.
     */
    private static final int REQUEST_HEAD_ICON_SELECT = 1;

    // 保存裁剪文件到指定文件夹
    private void saveCropPhoto(String outPutPath) {
        // Returns null when the crop cannot be saved, and then nothing is uploaded.
        File file = capturePhotoHelper.saveCropPhotoToFilepath(outPutPath);
        if (null != file) {
            UCSImageUploadBean uploadBean = new UCSImageUploadBean();
            uploadBean.setAbsolutePath(file.getAbsolutePath());
            uploadBean.setFileSize(file.length());
            Map<String, String> httpHeadMap = new HashMap<>();
            // The uploader's headers carry the file name and the uid under both the hyphen and the
            // underscore key.
            httpHeadMap.put("file-name", file.getName());
            httpHeadMap.put("acc-nbr", UCSChat.getUid() + "");
            httpHeadMap.put("acc_nbr", UCSChat.getUid() + "");
            uploadBean.setHttpHeadMap(httpHeadMap);

            uploadBean.setRemoteUrl(UCSConfig.getFaceImageUrl());

            //上传文件的方法
            UCSAvatarAsyncUploadTask<UCSImageUploadBean> task = new UCSAvatarAsyncUploadTask<>(uploadBean);
            task.execute(this, uploadBean, new UploadObserver<UCSImageUploadBean>() {
                @Override
                public void handlerDownloadBefore(UCSImageUploadBean data) {
                }

                @Override
                public void handlerDownloadProgress(UCSImageUploadBean data) {
                }

                @Override
                public void handlerDownloadError(UCSImageUploadBean data, Throwable e) {
                    SDToastUtils.showShortToast(R.string.modifygroupimagefragment_head_portrait_upload_failed);
                }

                @Override
                public void handlerDownloadComplete(UCSImageUploadBean data) {
                    // Only status 4 passes the returned remote URL to modifyGroupHead. Any other
                    // status shows the same failure toast as an upload error.
                    if (data.getStatue() == 4) {
                        modifyGroupHead(data.getSuccessRemoteUrl());
                    } else {
                        SDToastUtils.showShortToast(R.string.modifygroupimagefragment_head_portrait_upload_failed);
                    }
                }
            });
        }
    }

    @OnClick({R.id.rl_modify_group_head, R.id.ll_modify_group_name1, R.id.ll_quit_group, R.id.tv_group_files, R.id.tv_roaming_message, R.id.tv_share_space})
    public void onViewClicked(View view) {
        // Every button needs the group data; initData normally sets a placeholder so this passes.
        if (null == mGroupInfo) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_modify_group_name1://修改群名称
                // Renaming is blocked for the locked types. The current trimmed name is passed as
                // the starting text, and the result comes back under EDIT_GROUP_NAME.
                if (mGroupInfo.getGroupType() != UCSGroupType.GROUP_TYPE_DEPT && mGroupInfo.getGroupType() != UCSGroupType.GROUP_TYPE_ALL) {
                    //群资料
                    EditGroupInfoActivity.startThisActivityForResult(GroupInfoActivity.this, mGroupId, tvGroupName1.getText().toString().trim(), EditGroupInfoActivity.VALUE_GROUPNAME, EDIT_GROUP_NAME);
                }
                break;
            case R.id.ll_quit_group://退群或解散
                // Same role rule as the quit row text: the owner (2) dissolves, anyone else quits.
                if (mIsGroupAdminOrOwner == 2) {//如果是群主解散群
                    dissolveGroup();
                } else {
                    quitGroup();
                }
                break;
            case R.id.rl_modify_group_head://修改群头像
                onClickGroupIcon();
                break;
            case R.id.tv_group_files://文件
                // 群文件
                FriendOfflineFilesActivity.startThisActivity(getActivity(), mGroupId, 0, 2);
                break;
            case R.id.tv_roaming_message:// 消息漫游
                if (null == mGroupInfo) {
                    return;
                }
                // The roaming screen is keyed by the group number, not mGroupId, and also gets the
                // name and avatar for its header.
                ChatIntent intent = new ChatIntent(mGroupInfo.getGroupNumber(), 2);
                intent.setSessionName(mGroupInfo.getName());
                intent.setSessionHead(mGroupInfo.getAvatar());
                RoamingMessageActivity.startThisActivity(getActivity(), intent);
                break;
            case R.id.tv_share_space:// 共享空间
                ShareFileListActivity.startThisActivity(getActivity(), mGroupId);
                break;
        }
    }

    private void onClickGroupIcon() {
        // Repeats the type lock, because the row can also be reached when its enabled state is
        // stale.
        if (mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_DEPT || mGroupInfo.getGroupType() == UCSGroupType.GROUP_TYPE_ALL) {//企业群和部门群不能更改头像
            return;
        }
        // 选择头像
        HeadIconSelectDialogActivity.startThisActivity(GroupInfoActivity.this, REQUEST_HEAD_ICON_SELECT);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. After the local switch, every result is also passed to the
        // normal-group helper, and any exception on the way is caught and printed.
        if (resultCode == Activity.RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_HEAD_ICON_SELECT://头像图片
                        onActivityResultByHeadIconSelect(data);
                        break;
                    case EDIT_GROUP_NAME://群名称
                        String editName = data.getStringExtra(EditGroupInfoActivity.EDIT_CONTENT);
                        tvGroupName1.setText(editName);
                        break;
                }
                mNormalGroupViewHelper.onActivityResult(requestCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void onActivityResultByHeadIconSelect(Intent data) {
        // The picker returns the image path under "select_result". An empty path starts no upload.
        String imgPath = data.getStringExtra("select_result");
        if (!SDTextUtil.isEmpty(imgPath)) {
            // 保存头像
            saveCropPhoto(imgPath);
            // 将头像置空防止上传固定头像
            UCSChat.setUserInfoEntity(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGroupMembersEvent event) {

    }

    /**
     * Only a positive enterprise id sends updateInner. The progress dialog closes whatever the
     * result, and a toast appears only when the callback reports true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEnterIdEvent event) {
        if (null == event) {
            return;
        }
        if (event.getEnterId() > 0) {
            showProDialog();
            mPresenter.updateInner(mGroupId, event.getEnterId(), new ReqCallback<Boolean>() {
                @Override
                public void onCallback(int code, String info, Boolean aBoolean) {
                    if (aBoolean) {
                        SDToastUtils.showShortToast(R.string.upgrade_to_internal_group_upgrade_success);
                    }
                    dismissProDialog();
                }
            });
        }
    }

    /**
     * Writes the new verification type into the cached info, then lets the normal-group helper
     * update its own views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupValidateTypeEvent event) {
        if (null == event) {
            return;
        }
        mGroupInfo.setIdentityVerification(event.getVerification());
        mNormalGroupViewHelper.onMessageEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Removes both subscriptions made in onCreate; the observer is removed by the same
        // class-name key it was registered under.
        SDEventManager.unregister(this);
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

}
