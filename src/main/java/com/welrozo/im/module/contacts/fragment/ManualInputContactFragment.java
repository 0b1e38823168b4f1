/*
 * Lets the user type a name and phone number by hand and adds them to the host activity's
 * selection as a phone contact. During setup, the presenter turns two lists of user ids into
 * phone-number sets. One set holds numbers that count as already chosen: the activity's selected
 * phones, required users, selected users and the current user. The other holds the numbers of
 * disabled users. Tapping add checks the typed number against the format rule and both sets, then
 * builds a ChoosePhoneContactBean, hands it to the activity and records the number. The header's
 * right button ends the whole selection through the activity.
 */
package com.welrozo.im.module.contacts.fragment;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.presenter.JsPhoneContactsPresenter;
import com.welrozo.im.utils.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *
 * 手动输入添加联系人
 */
public class ManualInputContactFragment extends BaseContactChooseFragment {

    public static final String TAG = ManualInputContactFragment.class.getSimpleName();
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;


    /**
     * Created in initPresenter; each getUsePhone call takes a list of user ids and reports a set
     * of phone numbers through its callback.
     */
    private JsPhoneContactsPresenter mPresenter;
    //已经选择的人员
    private Set<String> mSelectedPhone = new HashSet<>();
    //不可选择的人员
    private Set<String> mUnablePhone = new HashSet<>();

    @Override
    protected void initPresenter() {
        mPresenter=new JsPhoneContactsPresenter(this);
    }

    @Override
    protected void initView() {
        // The same call is repeated in onHiddenChanged, so the layout is shown again each time
        // this fragment comes back from hidden.
        initHeadView();
        if (mActivity != null) {
            mActivity.setAllSelectLayoutVisibility(true);
        }
    }

    @Override
    protected void initData() {
        if (mActivity != null) {
            // Copies the keys of the activity's phone map, so numbers picked earlier in another
            // page already count as selected here.
            mSelectedPhone.addAll(mActivity.mSelectedPhone.keySet());
            getSelectedPhone();
            getUnablePhone();
        }
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (mActivity != null) {
                mActivity.setAllSelectLayoutVisibility(true);
            }
        }
    }

    /**
     * Results arrive by callback, so a disabled user's number is only blocked once the reply has
     * been added to mUnablePhone.
     */
    private void getUnablePhone() {
        if (mActivity == null) {
            return;
        }
        ArrayList<Integer> unableContacts = new ArrayList<>(mActivity.disabledUsers);
        mPresenter.getUsePhone(unableContacts, new ReqCallback<Set<String>>() {
            @Override
            public void onCallback(int reqType, String reqMsg, Set<String> data) {
                mUnablePhone.addAll(data);
            }
        });
    }

    private void getSelectedPhone() {
        if (mActivity == null) {
            return;
        }
        // Builds the id list from required users, then selected users, then the current uid
        // narrowed to int. For example, required [3], selected {7} and uid 12 give [3, 7, 12].
        ArrayList<Integer> originalContacts = new ArrayList<>(mActivity.requiredUsers);
        originalContacts.addAll(mActivity.mSelectedUsers.keySet());
        originalContacts.add((int) UCSChat.getUid());
        mPresenter.getUsePhone(originalContacts, new ReqCallback<Set<String>>() {
            @Override
            public void onCallback(int reqType, String reqMsg, Set<String> data) {
                mSelectedPhone.addAll(data);
            }
        });
    }

    private void initHeadView() {
        // Left button goes back and the first right button finishes the selection on the activity;
        // the second right button does nothing.
        mHeaderView.setHeaderTitleText(R.string.select_user_activity_manual_input)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.ok)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        if (mActivity == null) {
                            return;
                        }
                        mActivity.completeSelect();

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * The first button clears both inputs so another number can be entered; the second leaves the
     * page through onBackPressed.
     */
    private void showSucces() {
        TextDialogBuilder builder = new TextDialogBuilder(getActivity());
        builder.withMessageText(getString(R.string.manual_input_fragment_add_success));
        builder.withTitle(getString(R.string.manual_input_fragment_tip));
        builder.withButton1Text(getString(R.string.manual_input_fragment_contitnue));
        builder.withButton2Text(getString(R.string.manual_input_fragment_finish));
        builder.setButton1Click(v -> {
            if (builder != null) {
                builder.dismiss();
            }
            etInputName.setText("");
            etInputNumber.setText("");
        });
        builder.setButton2Click(v -> {
            if (builder != null) {
                builder.dismiss();
            }
            onBackPressed();
        });
        builder.show();
    }

    /**
     * Hands back handling to the host activity.
     */
    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manual_input;
    }


    /**
     * Checks run in this order: a missing or badly formatted number, then one already selected,
     * then one not allowed. Each failure shows its own toast and stops. The name is trimmed but
     * not checked, so it may be empty.
     */
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        String number = etInputNumber.getText().toString().trim();
        String name = etInputName.getText().toString().trim();
        if (SDTextUtil.isEmpty(number) || !PhoneNumberUtils.isPhoneNum(number)) {
            SDToastUtils.showShortToast(R.string.manual_input_fragment_enter_number);
            return;
        }

        if (mSelectedPhone.contains(number)) {
            // 这里只提示是否已经选择了
            SDToastUtils.showShortToast(R.string.tm_toast_hadchoose);
            return;
        }

        if (mUnablePhone.contains(number)) {
            SDToastUtils.showShortToast(R.string.user_is_not_allow_to_selete);
            return;
        }

        // 构建一个 ChoosePhoneContactBean 加入已选择的联系人
        if (mActivity != null) {
            ChoosePhoneContactBean bean = new ChoosePhoneContactBean();
            bean.setContactName(name);
            bean.setPhoneNumber(number);

            // Adding the number to mSelectedPhone after the activity accepts the bean makes a
            // second tap with the same number hit the already-chosen toast. If mActivity is null,
            // nothing is added and no dialog shows.
            mActivity.addPhoneContactSelect(bean);
            mSelectedPhone.add(number);

            showSucces();
        }
    }
}
