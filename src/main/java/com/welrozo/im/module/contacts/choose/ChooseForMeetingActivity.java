/*
 * Picks participants for a phone meeting and returns them as PhoneCallUserBean items. The static
 * builder splits the caller's existing participants into in-app users and bare phone contacts for
 * the picker. On return, chosen departments are expanded into members and the users' bound mobile
 * numbers are fetched through ChoosePhoneMeetingPresenter. Separately picked numbers that match a
 * bound mobile are dropped before the list is sent back with RESULT_OK.
 */
package com.welrozo.im.module.contacts.choose;

import android.os.Bundle;
import android.util.SparseArray;

import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.PhoneCallUserBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.presenter.ChoosePhoneMeetingPresenter;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserBindingInfo;
import com.welrozo.im.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 为会议电话专门的选人工具
 */

public class ChooseForMeetingActivity extends ChooseContactsActivity {
    public static final String CALLBACK_PARAMETER_RESULT_DATA = "choose_contacts_result_data";
    private GetDepartmentUsersUtil mGetDepartmentUsersUtil;
    private ChoosePhoneMeetingPresenter mChoosePhoneMeetingPresenter;

    /**
     * Entries with a userId of 0 or below become phone-only contacts and the others become app
     * users, so {userId 0, number N} and {userId 12} give one phone entry and one user entry. Both
     * lists are always stored, possibly empty, and requiredList is passed as given.
     */
    public static Bundle getChooseMeetingBundle(ArrayList<PhoneCallUserBean> selected, ArrayList<Integer> requiredList, int maxSize) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_type", 6);
        bundle.putInt("max_select_user_number", maxSize);
        bundle.putInt("choose_area", 27);
        ArrayList<ChooseContactsBean> users = new ArrayList<>();
        ArrayList<ChoosePhoneContactBean> phoneUsers = new ArrayList<>();
        for (PhoneCallUserBean bean : selected) {
            if (bean.getUserId() <= 0) {
                ChoosePhoneContactBean phoneBean = new ChoosePhoneContactBean();
                phoneBean.setPhoneNumber(bean.getPhoneNumber());
                phoneBean.setContactName(bean.getUserName());
                phoneBean.setContactFace(bean.getAvatar());
                phoneUsers.add(phoneBean);
            } else {
                ChooseContactsBean contactsBean = new ChooseContactsBean(1);
                contactsBean.setAvatar(bean.getAvatar());
                contactsBean.setUserId(bean.getUserId());
                contactsBean.setName(bean.getUserName());
                users.add(contactsBean);
            }
        }
        bundle.putParcelableArrayList("selected_phone_number_list", phoneUsers);
        bundle.putParcelableArrayList("selected_users_id_list", users);
        bundle.putIntegerArrayList("required_user_id_list", requiredList);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are needed by the return path and exist only after onCreate.
        mChoosePhoneMeetingPresenter = new ChoosePhoneMeetingPresenter(this);
        mGetDepartmentUsersUtil = new GetDepartmentUsersUtil();
    }

    @Override
    public void returnToCallPhone() {
        // Runs the base step before building the reply.
        super.returnToCallPhone();
        doReturnChooseUsers();
    }

    private void doReturnChooseUsers() {
        showProDialog();
        // Department members are fetched only when a department was chosen; otherwise a copy of
        // the directly selected users is used without any request.
        if (mSelectedDepartsList.size() > 0) {
            mGetDepartmentUsersUtil.getDeptMember(this, mSelectedDepartsList, disabledUsers, requiredUsers, new ReqCallback<HashMap<Integer, ChooseUserResponseBean>>() {
                @Override
                public void onCallback(int success, String errMsg, HashMap<Integer, ChooseUserResponseBean> data) {
                    //不包含群组
                    data.putAll(mSelectedUsers);
                    // Direct selections were merged over the fetched members, so a user found both
                    // ways appears once.
                    getResult(data);
                }
            });
        } else {
            getResult(new HashMap<>(mSelectedUsers));
        }
    }

    /**
     * Both data and resultList are final because an asynchronous callback uses them. With no
     * users, no binding request is made and only the picked phone numbers are returned.
     */
    private void getResult(final HashMap<Integer, ChooseUserResponseBean> data) {
        final ArrayList<PhoneCallUserBean> resultList = new ArrayList<>();
        if (data.size() > 0) {
            mChoosePhoneMeetingPresenter.getBindData(new ArrayList<>(data.keySet()), new ReqCallback<SparseArray<UCSUserBindingInfo>>() {
                @Override
                public void onCallback(int success, String errMsg, SparseArray<UCSUserBindingInfo> data2) {
                    // Works on a copy of the phone selections, keyed by number, so the removals
                    // below leave mSelectedPhone itself unchanged.
                    HashMap<String, ChoosePhoneContactBean> copyPhoneData = new HashMap<>(mSelectedPhone);
                    for (ChooseUserResponseBean bean : data.values()) {
                        //如果绑定的手机号在已选中的手机号中
                        PhoneCallUserBean callUserBean = convert(bean);
                        // Users without binding info keep no phone number. A found bound mobile is
                        // set on the user and removed from the copy. For example, user 12 bound to
                        // M, with picked numbers M and N, yields user 12 with M plus a separate
                        // entry for N only.
                        if (data2.get(callUserBean.getUserId()) != null) {
                            callUserBean.setPhoneNumber(data2.get(callUserBean.getUserId()).getMobile());
                            copyPhoneData.remove(callUserBean.getPhoneNumber());
                        }
                        resultList.add(callUserBean);
                    }
                    // Phone-only entries are appended after all users.
                    for (ChoosePhoneContactBean phoneBean : copyPhoneData.values()) {
                        resultList.add(convert(phoneBean));
                    }
                    callbackChooseUsersResult(resultList);
                }
            });

        } else {
            for (ChoosePhoneContactBean phoneBean : mSelectedPhone.values()) {
                resultList.add(convert(phoneBean));
            }
            callbackChooseUsersResult(resultList);
        }
    }

    /**
     * Converts the string id to int with TextUtil.stringToInt; no phone number is set here.
     */
    private PhoneCallUserBean convert(ChooseUserResponseBean response) {
        PhoneCallUserBean result = new PhoneCallUserBean();
        result.setAvatar(response.getAvatar());
        result.setUserId(TextUtil.stringToInt(response.getId()));
        result.setUserName(response.getName());
        return result;
    }

    /**
     * Phone-only entries get no user id.
     */
    private PhoneCallUserBean convert(ChoosePhoneContactBean response) {
        PhoneCallUserBean result = new PhoneCallUserBean();
        result.setPhoneNumber(response.getPhoneNumber());
        result.setUserName(response.getContactName());
        result.setAvatar(response.getContactFace());
        return result;
    }


    /**
     * Closes the progress dialog opened in doReturnChooseUsers, returns the list as a parcelable
     * extra on this activity's own intent with RESULT_OK, and finishes.
     */
    private void callbackChooseUsersResult(ArrayList<PhoneCallUserBean> result) {
        dismissProDialog();
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(CALLBACK_PARAMETER_RESULT_DATA, result);
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }
}
