/*
 * Second step of group creation, where the user sets a name and whether members may invite others.
 * The header's finish button creates the group from the member ids passed under
 * CREATE_GROUP_MEMBER. On success it posts a refresh event, writes a session-list row for the
 * group, opens its chat and finishes the activity. An enterprise picked through getCommonEnterList
 * comes back as a SelectEnterIdEvent, which sets mEnterId for creation. Event bus registration in
 * initPresenter is paired with unregistering in onDestroy.
 */
package com.welrozo.im.module.contacts.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.event.RefreshGroupListEvent;
import com.welrozo.im.module.contacts.event.SelectEnterIdEvent;
import com.welrozo.im.module.contacts.group.ChooseEnterActivity;
import com.welrozo.im.module.contacts.presenter.GroupOperationPresenter;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 创建群组2选择名字，群类型的页面
 */
public class CreateGroupFragment extends BaseContactChooseFragment {

    public static final String CREATE_GROUP_MEMBER = "create_group_member";
    public static String       TAG                 = CreateGroupFragment.class.getSimpleName();
    @BindView(R.id.mHeaderView)
    HeaderView         mHeaderView;
    @BindView(R.id.et_group_name)
    EditText           etGroupName;
    @BindView(R.id.iv_clear)
    ImageView          ivClear;
    @BindView(R.id.ll_group_type)
    LinearLayout       llGroupType;
    @BindView(R.id.tv_group_type)
    TextView           tvGroupType;
    @BindView(R.id.swb_open_invite)
    SwitchButton       swbOpenInvite;
    /**
     * Null when there are no arguments or the key is absent; the finish button then shows a toast
     * instead of creating.
     */
    private ArrayList<Integer>   mGroupMember;
    private GroupOperationPresenter   mPresenter;
    /**
     * Stays 0 until a SelectEnterIdEvent arrives, and is sent as-is to creation.
     */
    private int                       mEnterId = 0;

    @Override
    protected void initPresenter() {
        // Registering here lets onMessageEvent receive enterprise choices; onDestroy must undo it.
        SDEventManager.register(this);
        mPresenter = new GroupOperationPresenter(this);
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            mGroupMember = getArguments().getIntegerArrayList(CREATE_GROUP_MEMBER);
        }
        llGroupType.setVisibility(View.GONE);
        initHeadView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        //开启邀请其他入群
        swbOpenInvite.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });

        //输入群名字
        etGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString().trim();
                // The text is trimmed first, so whitespace-only input hides the clear icon.
                if (!SDTextUtil.isEmpty(content) && content.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }
        });

        etGroupName.requestFocus();
        //延迟显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etGroupName);
            }
        }, 100);

    }

    private void initHeadView() {
        mHeaderView.setHeaderTitleText(R.string.create_group_activity_improve_group_info)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.head_finish)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // Creation is blocked when the member list is null or empty.
                        if (SDTextUtil.isEmptyList(mGroupMember)) {
                            SDToastUtils.showShortToast(R.string.member_unvilable_retry_please);
                            return;
                        }
                        createGroup(mGroupMember);
                    }

                    @Override
                    public void onRight2() {

                    }

                });
    }


    /**
     * @param memberList 群成员
     * @return void
     * @description 创建群
     */
    private void createGroup(ArrayList<Integer> memberList) {
        showProDialog();
        // The name and invite switch are read at tap time, and mEnterId is whatever the last event
        // set.
        mPresenter.creatGroup(getGroupName(), mEnterId, swbOpenInvite.isChecked(), memberList, (code, msg, result) -> {
            dismissProDialog();
            // Success needs both the success code and non-null group info; otherwise the
            // presenter's msg is shown.
            if (code == CommonCode.COMMON_CODE_SUCCESS && result != null && result.getGroupInfo() != null) {
                SDEventManager.post(new RefreshGroupListEvent());
                UCSGroupInfo groupInfo = result.getGroupInfo();
                // The session row uses the same type value 2 as the ChatIntent below, so the list
                // entry and the chat point to the same group session.
                SessionListDBEntity entity = new SessionListDBEntity(groupInfo.getGroupNumber(), 2);
                entity.setTitle(groupInfo.getName());
                entity.setAvatar(groupInfo.getAvatar());
                entity.setGroupType(groupInfo.getGroupType());
                entity.setSessionItemType(2);
                entity.setRefreshTime(UCSTextUtils.timeTo16LengthTime(Calendar.getInstance().getTimeInMillis()));
                // The session row is written before the chat opens, so the new group already has a
                // list entry.
                UCSSession.insertOrUpdateSessionList(entity, false);
                //进入创建的群
                ChatIntent chatIntent = new ChatIntent(groupInfo.getGroupNumber(), 2);
                chatIntent.setSessionHead(groupInfo.getAvatar());
                chatIntent.setSessionName(groupInfo.getName());
                BaseChatActivity.startActivity(getActivity(), chatIntent);
                // Throws if the fragment is no longer attached when the callback runs.
                Objects.requireNonNull(getActivity()).finish();
            } else {
                SDToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * @return java.lang.String
     * @description 获取群名字，未输入时由自己和前两个选中成员的名字拼成
     */
    private String getGroupName() {
        // The typed name is used unchanged; only an empty one is generated. For example, own
        // nickname "Ann" and selected users Bob, Cy and Dee give "Ann,Bob,Cy", because the loop
        // stops after two in the map's iteration order. With no own user info the name starts with
        // a comma, as in ",Bob".
        String inputGroupName = etGroupName.getText().toString();
        if (SDTextUtil.isEmpty(inputGroupName)) {
            StringBuilder gropName = new StringBuilder();
            if (UCSChat.getUserInfoEntity() != null) {
                gropName.append(UCSChat.getUserInfoEntity().getNickName());
            }
            if (mActivity != null) {
                int chooseSize = 0;
                for (ChooseContactsBean chooseBean : mActivity.mSelectedUsers.values()) {
                    gropName.append(",");
                    gropName.append(chooseBean.getName());
                    if (++chooseSize >= 2) {
                        break;
                    }
                }
            }
            //名字长度最大为20
            if (gropName.length() > 20) {
                inputGroupName = gropName.substring(0, 20);
            } else {
                inputGroupName = gropName.toString();
            }
        }
        return inputGroupName;
    }

    /**
     * @return void
     * @description 获取公共企业列表
     */
    private void getCommonEnterList() {
        showProDialog();
        // The callback ignores code; any non-empty list of shared enterprise ids opens the chooser
        // with them.
        mPresenter.isInSameEnter(mGroupMember, new ReqCallback<ArrayList<Integer>>() {
            @Override
            public void onCallback(int code, String msg, ArrayList<Integer> result) {
                dismissProDialog();
                if (!SDTextUtil.isEmptyList(result)) {
                    ChooseEnterActivity.startThisActivity(getActivity(), 0, result);
                } else {
                    SDToastUtils.showShortToast(R.string.no_common_enters);
                }

            }
        });

    }

    /**
     * @param event 选中的企业
     * @return void
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEnterIdEvent event) {
        // Runs on the main thread, so it can update the label directly.
        if (event != null) {
            mEnterId = event.getEnterId();
            tvGroupType.setText(event.getEnterName());
        }
    }
    @OnClick({R.id.iv_clear,R.id.tv_group_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_group_type:
                getCommonEnterList();
                break;
            case R.id.iv_clear:
                // Clearing the text triggers afterTextChanged, which hides the clear icon.
                etGroupName.setText("");
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
    }

    /**
     * @return java.util.List<com.welrozo.im.module.contacts.data.ChooseBaseBean>
     * @description 构建页面用到用的list
     */
    @Override
    public List<ChooseBaseBean> getPageList() {
        // This page supplies no list; callers get null here, not an empty list.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_group;
    }


}
