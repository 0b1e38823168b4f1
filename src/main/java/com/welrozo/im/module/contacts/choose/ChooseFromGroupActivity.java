/*
 * Lets the user pick members of one group for a call, keeping the picks in a map keyed by user
 * number and showing their count next to a limit of 31. ChooseFromGroupHelper places the member
 * list in the content frame, and tapping the count opens the selected-members screen. The
 * interface methods let other code toggle, read and remove picks. callbackChooseEntResult turns
 * the picks into MemberStateBean entries, filling in mobiles from the presenter, and hands them to
 * TmCache. An EnterConfMainEvent on the main thread then opens the cloud call screen or the
 * conference screen and closes this one.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.HasSelectedGroupMember;
import com.welrozo.im.module.contacts.SearchGroupMemberInterface;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.presenter.ChoosePhoneMeetingPresenter;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.DialogEvent.EnterConfMainEvent;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.ui.CloudCallMainActivity;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//新的通讯录 群成员选择页面
public class ChooseFromGroupActivity extends BaseActivity implements
        HasSelectedGroupMember ,SearchGroupMemberInterface {
    /**
     * Intent extra key for the group id; a missing extra reads as 0 in initView.
     */
    private static final String GROUP_ID = "group_id";
    @BindView(R.id.fl_contacts_content)
    FrameLayout flContactsContent;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;

    /**
     * Keyed by user number, so picking the same member twice keeps one entry; its size drives the
     * count label.
     */
    public HashMap<Integer, ChooseGroupMemberBean> selectedMember = new HashMap<>();//已选择的用户list
    public int mGroupId = 0;
    private ChoosePhoneMeetingPresenter mPresenter;
    public ChooseFromGroupHelper mChooseFromGroupHelper;
    /**
     * Passed as the second figure of the count string, next to the current number of picks.
     */
    private int maxCount = 31;
    /**
     * Chooses which screen EnterConfMainEvent opens; defaults to true when the extra is absent.
     */
    private boolean goCloud = true;

    /**
     * Starts the screen with the group id and the flag that selects the cloud call screen over the
     * conference screen.
     */
    public static void startThisActivity(Context context, int groupId, boolean goToCloudSelf) {
        Intent intent = new Intent(context, ChooseFromGroupActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra("GO_CLOUD", goToCloudSelf);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_from_group;
    }

    @Override
    protected void initPresenter() {
        // The helper is created here because initView calls it to show the member list.
        mPresenter = new ChoosePhoneMeetingPresenter(this);
        mChooseFromGroupHelper = new ChooseFromGroupHelper(this);
    }

    @Override
    protected void initView() {
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        goCloud = getIntent().getBooleanExtra("GO_CLOUD", true);
        // Needs mChooseFromGroupHelper from initPresenter to be set already, or this call throws a
        // NullPointerException.
        mChooseFromGroupHelper.showGroupMember();
        setCount();
    }

    @Override
    protected void initData() {
        // Registers for EnterConfMainEvent; onDestroy unregisters.
        SDEventManager.register(this);
    }

    private void setCount() {
        tvSelectCount.setText(getString(R.string.groupselecttotmactivity_choose_status, String.valueOf(selectedMember.size()), String.valueOf(maxCount)));
        // With no picks the label is disabled, so a click on it cannot open the selected-members
        // screen.
        if (selectedMember.size() <= 0) {
            tvSelectCount.setEnabled(false);
        } else {
            tvSelectCount.setEnabled(true);
        }
    }

    /**
     * With picks, asks the presenter for data on the selected user numbers and builds one
     * MemberStateBean per pick, using the mobile from the result when it holds that user and an
     * empty mobile otherwise; for example, picks 5 and 9 with data only for 5 give 5 its mobile
     * and 9 an empty string. The list goes to TmCache.getFromSelect after the dialog closes. With
     * no picks an empty list goes there directly, without a dialog.
     */
    public void callbackChooseEntResult() {
        ArrayList<MemberStateBean> contactsStateList = new ArrayList<>();
        if (selectedMember.size() > 0) {
            showProDialog();
            mPresenter.getBindData(new ArrayList<>(selectedMember.keySet()), (code, msg, data) -> {
                for (ChooseGroupMemberBean bean : selectedMember.values()) {
                    MemberStateBean bean1;
                    if (data.size() > 0 && data.get(bean.getUserNumber()) != null) {
                        bean1 = new MemberStateBean(bean.getMemberShowName(),
                                data.get(bean.getUserNumber()).getMobile(),
                                2,
                                bean.getAvatar());
                    } else {
                        bean1 = new MemberStateBean(bean.getMemberShowName(),
                                "",
                                2,
                                bean.getAvatar());
                    }
                    // Keeps the user number on each entry beside its name, mobile and avatar.
                    bean1.setSimbaID(bean.getUserNumber());
                    contactsStateList.add(bean1);
                }
                dismissProDialog();
                TmCache.getFromSelect(contactsStateList);
            });

        } else {
            TmCache.getFromSelect(contactsStateList);
        }
    }

    @Override
    public void initListener() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterConfMainEvent event) {
        Intent intent;
        // Only the conference screen gets the MODE extra; both screens get hadChoose.
        if (goCloud) {
            intent = new Intent(getActivity(), CloudCallMainActivity.class);
        } else {
            intent = new Intent(getActivity(), NewConferenceMainActivity.class);
            intent.putExtra("MODE", 2);
        }
        intent.putExtra("hadChoose",true);
        startActivity(intent);
        // Closes the chooser so that back from the call screen does not return to it.
        finish();
    }

    /**
     * put replaces any entry with the same user number, so the count grows only for new members.
     */
    public void addSelectItem(ChooseGroupMemberBean userNumber) {
        selectedMember.put(userNumber.getUserNumber(), userNumber);
        setCount();
    }

    public void removeSelectItem(ChooseGroupMemberBean userNumber) {
        selectedMember.remove(userNumber.getUserNumber());
        setCount();
    }

    @Override
    public ArrayList<ChooseGroupMemberBean> getSelectedMember() {
        // Returns a fresh list, so callers that change it do not change the picks.
        return new ArrayList<ChooseGroupMemberBean>(selectedMember.values());
    }

    @Override
    public void removeSelected(ChooseGroupMemberBean userNumber) {
        removeSelectItem(userNumber);
    }

    @OnClick(R.id.tv_select_count)
    public void onViewClicked() {
        mChooseFromGroupHelper.showOrganizationFragment();
    }

    @Override
    public void onBackPressed() {
        // The helper runs first; the super call then pops a back-stack fragment or finishes the
        // activity.
        mChooseFromGroupHelper.onBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the helper's activity reference before unregistering from events.
        mChooseFromGroupHelper.destroy();
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public ArrayList<Integer> getSelectedMemberList() {
        return new ArrayList<>(selectedMember.keySet());
    }

    // 当前登录用户不可选
    @Override
    public ArrayList<Integer> getUnableMemberList() {
        // The uid is cast to int to match the Integer ids used by the other list methods.
        return new ArrayList<>(Collections.singletonList((int) UCSChat.getUid()));
    }

    @Override
    public void onItemClick(ChooseGroupMemberBean mGroupMemberBean) {
        // Toggles the pick: a member already in the map is removed and any other is added, and
        // each path updates the count.
        if (selectedMember.containsKey(mGroupMemberBean.getUserNumber())) {
            removeSelectItem(mGroupMemberBean);
        } else {
            addSelectItem(mGroupMemberBean);
        }
    }
}
