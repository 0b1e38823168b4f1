/*
 * Screen for one phone number, showing its call history grouped by day, a header with name, number
 * and avatar, and a call button. initView reads the number, name and avatar from the intent and
 * sets up the views. initData filters the cached call records by that number and fills the list,
 * and it runs again on every ContactChangeEvent while the activity is registered on the event bus.
 * The call button asks for microphone permission and, when it is granted, posts a
 * StartCallVoIpEvent.
 */
package com.welrozo.im.module.call;

import android.Manifest;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.module.call.adapter.CallInfoAdapter;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.module.call.bean.SectionCall;
import com.welrozo.im.module.call.event.ContactChangeEvent;
import com.welrozo.im.module.call.manager.CallRecordCacheManager;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.voip.event.StartCallVoIpEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallInfoActivity extends BaseActivity {

    private RecyclerView rv_call_info;

    private TextView cat_title;

    private ImageView cat_avatar;

    private TextView tv_new_call_head_title;

    private ImageView call_fragment_back;

    private TextView tv_callinginfo_number;

    private ImageView iv_callinfo_call;

    /**
     * May be null when the intent has no "PhoneNum" extra; then no cached record matches in
     * initData and the list is empty.
     */
    String phoneNum;

    String userName;

    private String face;    //头像

    private CallInfoAdapter mCallinfoAdapter;


    long contactId = 0;

    /**
     * Filled by initMapUserId from phoneNum; it stays 0 when phoneNum is null.
     */
    long mapUserId = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactChangeEvent event) {
        // Relies on initView having already set phoneNum and rv_call_info.
        initData();
    }

    @Override
    protected void initData() {

        List<SectionCall> sectionCalls = new ArrayList<SectionCall>();
        // Day of the last header added, so that consecutive records from the same day share one
        // header.
        String record_day = "";

        List<CallRecordBean> allComingRecord= CallRecordCacheManager.getInstance().getAllList();

        // Keeps cache order and adds a header whenever a matching record's day differs from the
        // previous header. Records dated A, A, B give: header A, record, record, header B, record.
        // A day that comes back after another day gets a second header.
        for (CallRecordBean record : allComingRecord) {
            if (record.phone_number.equals(phoneNum)) {
                if (!CommonUtil.parseDate(record.system_time).equals(record_day)) {

                    sectionCalls.add(new SectionCall(true, CommonUtil.parseDate(record.system_time)));

                    sectionCalls.add(new SectionCall(record));

                    record_day = CommonUtil.parseDate(record.system_time);

                } else {
                    sectionCalls.add(new SectionCall(record));
                }
            }
        }

        // The first call creates the adapter and attaches it; later calls, from contact changes,
        // only swap the data.
        if (mCallinfoAdapter == null) {
            mCallinfoAdapter = new CallInfoAdapter(R.layout.item_call_info, R.layout.item_call_info_head, sectionCalls);

            rv_call_info.setAdapter(mCallinfoAdapter);
        } else {
            mCallinfoAdapter.setNewData(sectionCalls);
        }

    }

    @Override
    public void initListener() {
        // Paired with the unregister in onDestroy, so the bus does not keep a finished activity.
        SDEventManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
    }

    private void initMapUserId(String phoneNum) {
        if (phoneNum == null) {
            return;
        }
        // Calls RegexUtils.getInt on the number and stores the result in mapUserId.
        mapUserId = RegexUtils.getInt(phoneNum);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

        // All three extras can be null; initView guards userName and phoneNum before the name comparison and length check.
        phoneNum = getIntent().getStringExtra("PhoneNum");
        userName = getIntent().getStringExtra("UserName");
        face = getIntent().getStringExtra("Face");

        rv_call_info = findViewById(R.id.rv_call_info);

        cat_title = findViewById(R.id.cat_title);
        cat_avatar = findViewById(R.id.cat_avatar);

        tv_new_call_head_title = findViewById(R.id.tv_new_call_head_title);

        call_fragment_back = findViewById(R.id.header_text_back);

        tv_callinginfo_number = findViewById(R.id.tv_callinfo_number);

        iv_callinfo_call = findViewById(R.id.iv_callinfo_call);


        rv_call_info.setLayoutManager(new LinearLayoutManager(this));

        // The visible number is formatted by CheckNumberUtils and is not the raw extra.
        tv_callinginfo_number.setText(CheckNumberUtils.checkNumber(phoneNum, false));
        cat_title.setText(userName);

        tv_new_call_head_title.setText("通话记录");

        call_fragment_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_callinfo_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Asks for permission on every tap. When it is granted, dashes are removed from
                // the number before posting, so "12-34-56" is sent as "123456". When it is
                // refused, the common permission dialog is shown. Errors are only printed.
                new RxPermissions(getActivity())
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(b -> {
                            if (b) {

                                SDEventManager.post(new StartCallVoIpEvent(phoneNum.replaceAll("-", ""), userName, "", false));
                            } else {
                                PermissionUtil.showCommonPermissionDialog(getActivity());
                            }

                        }, Throwable::printStackTrace);

            }
        });


        // When the name is just the number, the title shows the formatted number and the separate
        // number line is hidden, so the number does not appear twice.
        if (userName != null && userName.equals(phoneNum)) {
            cat_title.setText(CheckNumberUtils.checkNumber(phoneNum, false));
            tv_callinginfo_number.setVisibility(View.GONE);

        }


        initMapUserId(phoneNum);

        // Picks the avatar in order: a teleconference number gets the meeting image; otherwise an
        // 8-character number loads the face URL with the meeting image as placeholder; anything
        // else, including a null number, gets the default head.
        if (CommonUtil.isTeleconferenceNumber(phoneNum)) {
            GlideUtils.loadCircleImage(cat_avatar, Integer.valueOf(com.welrozo.voip.R.drawable.default_meeting));
        } else if (phoneNum != null && phoneNum.length() == 8) {
            GlideUtils.loadCircleImage(cat_avatar, face, com.welrozo.voip.R.drawable.default_meeting);
        } else {
            GlideUtils.loadCircleImage(cat_avatar, Integer.valueOf(com.welrozo.voip.R.drawable.calling_default_head));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_callinfo_acitvity;
    }


}
