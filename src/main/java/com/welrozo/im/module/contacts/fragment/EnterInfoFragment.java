/*
 * Shows an enterprise contact's details as a vertical list and turns taps on its rows into phone
 * calls, texts, emails or department navigation. `initView` reads a `UCSEnterUserInfo` and an
 * avatar from the arguments. It adds one `UserEnterInfoTypeBean` per non-empty field, tagged with
 * a number: 1 company, 2 name, 3 each department, 4 mobile, 8 staff id, 5 office phone, 7
 * extension, 9 fax, 6 email. `initListener` dispatches child clicks by view id and that tag.
 * Because `mAdapter` is created at the end of `initView`, `initListener` needs `initView` to have
 * completed first.
 */
package com.welrozo.im.module.contacts.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.contacts.adapter.EnterInfoListAdapter;
import com.welrozo.im.module.contacts.bean.UserEnterInfoTypeBean;
import com.welrozo.im.module.contacts.enterprise.DepartmentTreeActivity;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDepartmentInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.widget.CheckCallTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class EnterInfoFragment extends BaseFragment {

    /**
     * Argument key for the parcelable `UCSEnterUserInfo` that `initView` reads.
     */
    public static final String ENTER_INFO_BEAN = "enter_info_bean";
    @BindView(R.id.rv_enter_info)
    RecyclerView rvEnterInfo;

    private EnterInfoListAdapter mAdapter;

    /**
     * Avatar handed to VoIP calls. It is overwritten from the arguments and becomes null if the
     * `FRIEND_AVATAR` key is missing.
     */
    private String mUserFace = "";
    /**
     * Set in `initView`; the VoIP listener later reads the contact's real name from it.
     */
    private UCSEnterUserInfo mEnterInfo;

    /**
     * Argument key for the avatar string stored in `mUserFace`.
     */
    public static final String FRIEND_AVATAR = "friend_avatar";

    @Override
    protected void initPresenter() {

    }

    /** Strips every non-digit character from the given value. */
    private String getNumber(String value) {
        // For example, "(010) 1234-5678" becomes "01012345678". A value with no digits yields an
        // empty string, which both callers treat as nothing to act on.
        return value.replaceAll("\\D+", "");
    }

    @Override
    public void onBackPressed() {
        // Back presses are passed straight to the host activity.
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_enter_info;
    }

    @Override
    protected void initView() {
        // Created before the argument checks, so with no arguments the list is shown empty.
        List<UserEnterInfoTypeBean> typeBeanList = new ArrayList<>();
        Bundle args = getArguments();
        if (null != args) {
            mEnterInfo = args.getParcelable(ENTER_INFO_BEAN);
            // Nothing below runs without the info, including the layout manager and adapter setup
            // at the end of the method.
            if (null == mEnterInfo) {
                return;
            }
            mUserFace = args.getString(FRIEND_AVATAR);
            // Every row carries `enterId` so that department rows can open the tree of the right
            // enterprise. Type 1 is the company row.
            if (!SDTextUtil.isEmpty(mEnterInfo.getEnterName())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(1);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.user_data_convert_util_company));
                userEnterInfoTypeBean.setValue(mEnterInfo.getEnterName());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            if (!SDTextUtil.isEmpty(mEnterInfo.getRealName())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(2);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.user_data_convert_util_name));
                userEnterInfoTypeBean.setValue(mEnterInfo.getRealName());
                typeBeanList.add(userEnterInfoTypeBean);
            }


            // Adds one row per non-null department, titled by its list position plus one. A null
            // entry is skipped but still uses up its number, so a list of [A, null, B] gives
            // titles 1 and 3.
            if (!SDTextUtil.isEmptyList(mEnterInfo.getUserDepts())) {
                for (int i = 0; i < mEnterInfo.getUserDepts().size(); i++) {
                    UCSDepartmentInfo info = mEnterInfo.getUserDepts().get(i);
                    if (null != info) {
                        UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                        userEnterInfoTypeBean.setType(3);
                        userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                        userEnterInfoTypeBean.setDeptId(info.getDeptId());
                        userEnterInfoTypeBean.setTitle(getString(R.string.user_data_convert_util_department_or_post, String.valueOf(i + 1)));
                        userEnterInfoTypeBean.setValue(info.getDeptName());
                        typeBeanList.add(userEnterInfoTypeBean);
                    }
                }
            }

            if (!SDTextUtil.isEmpty(mEnterInfo.getMobile())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(4);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_sj));
                userEnterInfoTypeBean.setValue(mEnterInfo.getMobile());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            // Staff id is type 8 but is added before office phone. Row order follows the order of
            // these blocks, not the type numbers.
            if (!SDTextUtil.isEmpty(mEnterInfo.getStaffid())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(8);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_staff_id));
                userEnterInfoTypeBean.setValue(mEnterInfo.getStaffid());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            if (!SDTextUtil.isEmpty(mEnterInfo.getOfficePhone())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(5);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_bgdh));
                userEnterInfoTypeBean.setValue(mEnterInfo.getOfficePhone());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            // The extension row (type 7) shows a value but has no tap action below.
            if (!SDTextUtil.isEmpty(mEnterInfo.getOfficePhoneExt())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(7);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_office_ex));
                userEnterInfoTypeBean.setValue(mEnterInfo.getOfficePhoneExt());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            if (!SDTextUtil.isEmpty(mEnterInfo.getFax())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(9);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_cz));
                userEnterInfoTypeBean.setValue(mEnterInfo.getFax());
                typeBeanList.add(userEnterInfoTypeBean);
            }

            if (!SDTextUtil.isEmpty(mEnterInfo.getEmail())) {
                UserEnterInfoTypeBean userEnterInfoTypeBean = new UserEnterInfoTypeBean();
                userEnterInfoTypeBean.setType(6);
                userEnterInfoTypeBean.setEnterId(mEnterInfo.getEnterId());
                userEnterInfoTypeBean.setTitle(getString(R.string.contaciteminfoadapter_settype_email));
                userEnterInfoTypeBean.setValue(mEnterInfo.getEmail());
                typeBeanList.add(userEnterInfoTypeBean);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEnterInfo.setLayoutManager(linearLayoutManager);
        // Created empty and then filled by `setNewData`, so the list shows exactly the rows built
        // above.
        mAdapter = new EnterInfoListAdapter(null);
        rvEnterInfo.setAdapter(mAdapter);
        mAdapter.setNewData(typeBeanList);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check covers a position that has no item, for example after the data
                // changed under the click.
                UserEnterInfoTypeBean userEnterInfoTypeBean = mAdapter.getItem(position);
                if (null == userEnterInfoTypeBean) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_call_icon:
                        //电话
                        if (userEnterInfoTypeBean.getType() == 4 || userEnterInfoTypeBean.getType() == 5
                                || userEnterInfoTypeBean.getType() == 9) {
                            String value = userEnterInfoTypeBean.getValue();
                            // Strips formatting before dialing. If no digits remain, the tap does
                            // nothing and no dialog appears.
                            String finalPhoneNumber = getNumber(value);
                            if (SDTextUtil.isEmpty(finalPhoneNumber)) {
                                return;
                            }
                            // The dialog offers two paths: a normal phone call via
                            // `CommonUtil.callingPhone`, or a VoIP audio call that also passes the
                            // contact's real name and `mUserFace`.
                            final CheckCallTypeDialog checkCallTypeDialog = new CheckCallTypeDialog(getActivity());
                            checkCallTypeDialog.setOnPhoneCallListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.callingPhone(getActivity(), finalPhoneNumber);
                                }
                            });
                            checkCallTypeDialog.setOnVOIPCallListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtil.callingUCSVoipAudio(finalPhoneNumber, mEnterInfo.getRealName(), mUserFace);
                                }
                            });
                            checkCallTypeDialog.show();
                        }
                        break;
                    case R.id.iv_icon_right:
                        //发信息，发邮件
                        switch (userEnterInfoTypeBean.getType()) {
                            case 3:
                                DepartmentTreeActivity.startThisActivity(getActivity(), userEnterInfoTypeBean.getEnterId(),
                                        userEnterInfoTypeBean.getDeptId());
                                break;
                            case 4:
                            case 5:
                            case 9:
                                String value = userEnterInfoTypeBean.getValue();
                                String number = getNumber(value);
                                if (SDTextUtil.isEmpty(number)) {
                                    return;
                                }
                                CommonUtil.sendSMS(getActivity(), "", number);
                                break;
                            case 6:
                                // `ACTION_SENDTO` with a `mailto:` URI limits the chooser to apps
                                // that handle email. The subject and body come from string
                                // resources.
                                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                                emailIntent.setData(Uri.parse("mailto:" + userEnterInfoTypeBean.getValue()));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.activity_util_is_title));
                                emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.activity_util_is_content));
                                // `startActivity` throws when no installed app can handle the
                                // intent. That case ends in a toast instead of a crash.
                                try {
                                    getActivity().startActivity(emailIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    SDToastUtils.showShortToast(R.string.activity_util_mobile_not_send_mail_app);
                                }
                                break;
                        }
                        break;
                    case R.id.ll_item_view:
                        //跳转到组织架构
                        if (userEnterInfoTypeBean.getType() == 3) {
                            DepartmentTreeActivity.startThisActivity(getActivity(), userEnterInfoTypeBean.getEnterId(),
                                    userEnterInfoTypeBean.getDeptId());
                        }
                        break;
                }
            }
        });
    }
}
