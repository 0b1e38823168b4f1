/*
 * Turns a JSON request from a web page into launch extras for the shared contact picker and, when
 * the picker returns, packs the selection back into JSON for the caller. The two static builders
 * parse with Gson into different request types and set CHOOSE_FOR_USERS to opposite values, and
 * returnToJs later reads that flag from the intent to pick one of two reply shapes. In each shape
 * RESPONSE_USER_ONLY decides whether selected departments are first expanded into their members
 * through GetDepartmentUsersUtil. The reply is a JSON string stored under
 * CALLBACK_PARAMETER_RESULT_DATA with RESULT_OK, and then the activity finishes.
 */
package com.welrozo.im.module.contacts.choose;

import android.os.Bundle;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.bean.request.ChooseUserRequest;
import com.welrozo.im.module.browser.bean.request.ChooseUsersByEntRequest;
import com.welrozo.im.module.browser.bean.request.ChooseUsersItemBean;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.browser.bean.response.ChooseMemberResponse;
import com.welrozo.im.module.browser.bean.response.ChooseResultDepartBean;
import com.welrozo.im.module.browser.bean.response.ChooseResultUserBean;
import com.welrozo.im.module.browser.bean.response.ChooseUserResponseBean;
import com.welrozo.im.module.browser.bean.response.ChooseUsersResult;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseContactsFromJsActivity extends ChooseContactsActivity {
    /**
     * Public so the caller can read the JSON reply from the returned intent; both reply paths
     * store their string under this key.
     */
    public static final String CALLBACK_PARAMETER_RESULT_DATA = "choose_contacts_result_data";
    /**
     * Private extra keys: the builders write them, and returnToJs and the reply methods read them
     * back from this activity's intent.
     */
    private static final String CHOOSE_FOR_USERS = "choose_for_users";
    private static final String RESPONSE_USER_ONLY = "response_user_only";

    /**
     * Created in onCreate, so the reply paths that expand departments rely on onCreate having run
     * first.
     */
    private GetDepartmentUsersUtil mGetDepartmentUsersUtil;

    /**
     * Builds extras for choosing within one organization. A null or empty data string yields a
     * bundle holding only the choose type and a false CHOOSE_FOR_USERS. Malformed JSON makes Gson
     * throw, since nothing here catches it. The literal keys are the contract with the code that
     * reads this bundle, so renaming one changes what is passed.
     */
    public static Bundle getForEntOrPersonIntentBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_type", 5);
        bundle.putBoolean(CHOOSE_FOR_USERS, false);
        if (!SDTextUtil.isEmpty(data)) {
            ChooseUsersByEntRequest dt = new Gson().fromJson(data, ChooseUsersByEntRequest.class);
            if (dt != null) {
                bundle.putInt("choose_area", dt.getArea());
                bundle.putInt("max_select_user_number", dt.getMax());
                bundle.putBoolean(RESPONSE_USER_ONLY, dt.isResponseUserOnly());

                // Single choice is forced only when nothing is preselected or required and max is
                // 1. For example, max 1 with one selected user leaves the key unset, so whatever
                // default the reader uses applies.
                if (SDTextUtil.isEmptyList(dt.getRequiredUsers()) && SDTextUtil.isEmptyList(dt.getSelectedUsers())
                        && dt.getMax() == 1) {
                    bundle.putBoolean("is_multi_choose", false);
                }

                //必须要有组织id
                ArrayList<Integer> entIds = new ArrayList<>();
                // The single organization id is wrapped in a list because the key is shared with
                // the multi-organization builder below, which stores the request's list directly.
                entIds.add(dt.getEntId());
                bundle.putIntegerArrayList("organization_id_list", entIds);

                if (!SDTextUtil.isEmptyList(dt.getSelectedUsers())) {
                    ArrayList<ChooseContactsBean> users = new ArrayList<>();
                    for (ChooseUsersItemBean bean : dt.getSelectedUsers()) {
                        // Preselected users keep their string id and name; only required and
                        // disabled users are converted to ints below.
                        ChooseContactsBean contactsBean = new ChooseContactsBean(1);
                        contactsBean.setId(bean.getId());
                        contactsBean.setName(bean.getName());
                        users.add(contactsBean);
                    }
                    bundle.putParcelableArrayList("selected_users_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getRequiredUsers())) {
                    ArrayList<Integer> users = new ArrayList<Integer>();
                    for (ChooseUsersItemBean bean : dt.getRequiredUsers()) {
                        // Ids arrive as strings and are converted with TextUtil.stringToInt
                        // because this key holds an Integer list.
                        users.add(TextUtil.stringToInt(bean.getId()));
                    }
                    bundle.putIntegerArrayList("required_user_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getDisabledUsers())) {
                    ArrayList<Integer> users = new ArrayList<Integer>();
                    for (ChooseUsersItemBean bean : dt.getDisabledUsers()) {
                        users.add(TextUtil.stringToInt(bean.getId()));
                    }
                    bundle.putIntegerArrayList("disabled_users_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getSelectedDeparts())) {
                    // Unlike the per-user builder, this stores the request's own department list
                    // as is rather than copying it field by field.
                    bundle.putParcelableArrayList("selected_departments_id_list2",dt.getSelectedDeparts());
                }

                if (!SDTextUtil.isEmptyList(dt.getRequiredDepartments())) {
                    // Department ids stay strings, unlike the user ids above.
                    ArrayList<String> users = new ArrayList<String>();
                    for (ChooseResultDepartBean bean : dt.getRequiredDepartments()) {
                        users.add(bean.getId());
                    }
                    bundle.putStringArrayList("required_departments_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getDisabledDepartments())) {
                    ArrayList<String> users = new ArrayList<String>();
                    for (ChooseResultDepartBean bean : dt.getDisabledDepartments()) {
                        users.add(bean.getId());
                    }
                    bundle.putStringArrayList("disabled_departments_id_list", users);
                }
            }
        }
        return bundle;
    }

    /**
     * Builds extras for choosing users across the organizations listed in the request.
     * CHOOSE_FOR_USERS is true, so returnToJs takes the ChooseUsersResult path. It fills the same
     * keys as the builder above, except that the organization list comes straight from the request
     * and selected departments are rebuilt.
     */
    public static Bundle getForUserIntentBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("choose_type", 5);
        bundle.putBoolean(CHOOSE_FOR_USERS, true);
        if (!SDTextUtil.isEmpty(data)) {
            ChooseUserRequest dt = new Gson().fromJson(data, ChooseUserRequest.class);
            if (dt != null) {
                bundle.putInt("max_select_user_number", dt.getMax());
                bundle.putIntegerArrayList("organization_id_list", dt.getEntIds());
                bundle.putInt("choose_area", dt.getArea());
                bundle.putBoolean(RESPONSE_USER_ONLY, dt.isResponseUserOnly());

                if (SDTextUtil.isEmptyList(dt.getRequiredUsers()) && SDTextUtil.isEmptyList(dt.getSelectedUsers())
                        && dt.getMax() == 1) {
                    bundle.putBoolean("is_multi_choose", false);
                }

                if (!SDTextUtil.isEmptyList(dt.getSelectedUsers())) {
                    ArrayList<ChooseContactsBean> users = new ArrayList<>();
                    for (ChooseUsersItemBean bean : dt.getSelectedUsers()) {
                        ChooseContactsBean contactsBean = new ChooseContactsBean(1);
                        contactsBean.setId(bean.getId());
                        contactsBean.setName(bean.getName());
                        users.add(contactsBean);
                    }
                    bundle.putParcelableArrayList("selected_users_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getRequiredUsers())) {
                    ArrayList<Integer> users = new ArrayList<Integer>();
                    for (ChooseUsersItemBean bean : dt.getRequiredUsers()) {
                        users.add(TextUtil.stringToInt(bean.getId()));
                    }
                    bundle.putIntegerArrayList("required_user_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getDisabledUsers())) {
                    ArrayList<Integer> users = new ArrayList<Integer>();
                    for (ChooseUsersItemBean bean : dt.getDisabledUsers()) {
                        users.add(TextUtil.stringToInt(bean.getId()));
                    }
                    bundle.putIntegerArrayList("disabled_users_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getSelectedDeparts())) {
                    ArrayList<ChooseResultDepartBean> departs = new ArrayList<>();
                    for (ChooseResultDepartBean bean : dt.getSelectedDeparts()) {
                        // Only id, enterId and name are carried into the copy; any other field of
                        // the request's department is dropped.
                        ChooseResultDepartBean depart = new ChooseResultDepartBean();
                        depart.setId(bean.getId());
                        depart.setEnterId(bean.getEnterId());
                        depart.setName(bean.getName());
                        departs.add(depart);
                    }
                    bundle.putParcelableArrayList("selected_departments_id_list2",departs);
                }

                if (!SDTextUtil.isEmptyList(dt.getRequiredDepartments())) {
                    ArrayList<String> users = new ArrayList<String>();
                    for (ChooseResultDepartBean bean : dt.getRequiredDepartments()) {
                        users.add(bean.getId());
                    }
                    bundle.putStringArrayList("required_departments_id_list", users);
                }

                if (!SDTextUtil.isEmptyList(dt.getDisabledDepartments())) {
                    ArrayList<String> users = new ArrayList<String>();
                    for (ChooseResultDepartBean bean : dt.getDisabledDepartments()) {
                        users.add(bean.getId());
                    }
                    bundle.putStringArrayList("disabled_departments_id_list", users);
                }
            }
        }
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGetDepartmentUsersUtil = new GetDepartmentUsersUtil();
    }

    @Override
    public void returnToJs() {
        super.returnToJs();
        if (getIntent().getBooleanExtra(CHOOSE_FOR_USERS,false)){
            //选人
            doReturnChooseUsers();
        }else{
            //选择企业二次筛选选人
            doReturnEntAndPerson();
        }
    }

    /**
     * Replies with a ChooseUsersResult built from the slimmer result beans. With
     * RESPONSE_USER_ONLY the answer lists only users; otherwise it lists directly chosen users and
     * departments separately.
     */
    private void doReturnChooseUsers() {
        if (getIntent().getBooleanExtra(RESPONSE_USER_ONLY, false)) {
            // Asynchronous: the reply is built inside the callback, and the success flag and
            // message are not consulted there.
            mGetDepartmentUsersUtil.getDeptMember(this, mSelectedDepartsList, disabledUsers, requiredUsers, new ReqCallback<HashMap<Integer, ChooseUserResponseBean>>() {
                @Override
                public void onCallback(int success, String errMsg, HashMap<Integer, ChooseUserResponseBean> data) {
                    ChooseUsersResult result = new ChooseUsersResult();
                    //不包含群组
                    data.putAll(mSelectedUsers);
                    // Directly selected users were merged over the fetched department members, so
                    // a user reached both ways appears once. For example, members 3 and 4 plus
                    // selected users 4 and 7 give three users and a count of 3.
                    ArrayList<ChooseResultUserBean> users = new ArrayList<>();
                    for (ChooseUserResponseBean response:data.values()) {
                        users.add(convert(response));
                    }
                    result.setUserCount(users.size());
                    result.setUsers(users);
                    callbackChooseUsersResult(result);
                }
            });
        } else {
            ChooseUsersResult result = new ChooseUsersResult();
            ArrayList<ChooseResultUserBean> users = new ArrayList<>();
            for (ChooseUserResponseBean response:mSelectedUsers.values()) {
                users.add(convert(response));
            }
            result.setUsers(users);
            // Without expansion the count is estimated: each selected user counts one and each
            // non-null department adds its own userCount, so 2 users and a department of 5 give 7.
            int userCount = users.size();

            ArrayList<ChooseResultDepartBean> departments = new ArrayList<>();
            for (ChooseDepartmentResponseBean depart:mSelectedDepartsList.values()) {
                // Null department entries are left out of both the list and the count.
                if (null != depart){
                    departments.add(convert(depart));
                    userCount +=depart.getUserCount();
                }
            }

            result.setDeparts(departments);
            result.setUserCount(userCount);
            callbackChooseUsersResult(result);
        }
    }

    /**
     * Uses the same two modes as doReturnChooseUsers, but replies with a ChooseMemberResponse
     * holding the raw response beans instead of converted ones and sends it through
     * callbackChooseEntResult.
     */
    private void doReturnEntAndPerson() {
        if (getIntent().getBooleanExtra(RESPONSE_USER_ONLY, false)) {
            mGetDepartmentUsersUtil.getDeptMember(this, mSelectedDepartsList, disabledUsers, requiredUsers, new ReqCallback<HashMap<Integer, ChooseUserResponseBean>>() {
                @Override
                public void onCallback(int success, String errMsg, HashMap<Integer, ChooseUserResponseBean> data) {
                    ChooseMemberResponse memberResponse = new ChooseMemberResponse();
                    data.putAll(mSelectedUsers);
                    // The member list is taken after the merge, so the count equals the number of
                    // distinct user ids.
                    ArrayList<ChooseUserResponseBean> users = new ArrayList<>(data.values());
                    int count = users.size();
                    memberResponse.setUserCount(count);
                    memberResponse.setUsers(users);
                    callbackChooseEntResult(memberResponse);
                }
            });
        } else {
            ChooseMemberResponse memberResponse = new ChooseMemberResponse();
            ArrayList<ChooseUserResponseBean> users = new ArrayList<>(mSelectedUsers.values());
            // The department list is built from all values, whereas the count loop below skips
            // null ones.
            ArrayList<ChooseDepartmentResponseBean> departs = new ArrayList<>(mSelectedDepartsList.values());
            memberResponse.setDepartments(departs);
            // The count starts from the directly selected users and adds each department's
            // userCount, so 3 users plus departments of 4 and 6 give 13.
            int count = mSelectedUsers.size();
            for (ChooseDepartmentResponseBean bean : mSelectedDepartsList.values()){
                if (null != bean){
                    count += bean.getUserCount();
                }
            }
            memberResponse.setUserCount(count);
            memberResponse.setUsers(users);
            callbackChooseEntResult(memberResponse);
        }
    }

    /**
     * Copies only avatar, id and name into the reply bean.
     */
    private ChooseResultUserBean convert(ChooseUserResponseBean response) {
        ChooseResultUserBean result = new ChooseResultUserBean();
        result.setAvatar(response.getAvatar());
        result.setId(response.getId());
        result.setName(response.getName());
        return result;
    }

    /**
     * Copies name, enterId and id, the same fields the per-user builder keeps when it rebuilds
     * selected departments.
     */
    private ChooseResultDepartBean convert(ChooseDepartmentResponseBean response) {
        ChooseResultDepartBean result = new ChooseResultDepartBean();
        result.setName(response.getName());
        result.setEnterId(response.getEnterId());
        result.setId(response.getId());
        return result;
    }


    /**
     * Serializes the result with Gson and returns it as RESULT_OK on this activity's own intent,
     * so the reply also carries the original launch extras; the activity then finishes.
     */
    private void callbackChooseUsersResult(ChooseUsersResult result) {
        String resultString = new Gson().toJson(result);
        Bundle extras = new Bundle();
        extras.putString(CALLBACK_PARAMETER_RESULT_DATA, resultString);
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }

    /**
     * Follows the same reply steps as callbackChooseUsersResult for the ChooseMemberResponse
     * shape; the caller reads the same key either way.
     */
    private void callbackChooseEntResult(ChooseMemberResponse result) {
        String resultString = new Gson().toJson(result);
        Bundle extras = new Bundle();
        extras.putString(CALLBACK_PARAMETER_RESULT_DATA, resultString);
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }


}
