package com.welrozo.im.module.contacts.jobchoose.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.browser.bean.response.ChooseDepartmentResponseBean;
import com.welrozo.im.module.contacts.jobchoose.bean.ChooseJobBean;
import com.welrozo.im.module.contacts.jobchoose.bean.JobDeptAndUserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Choosing by job: people picked in a department travel in the intent and show after the chosen departments. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class SelectedJobAdapterTest {

    @Test
    public void pickedPersonSurvivesTheIntentAndIsListed() {
        ChooseJobBean picked = new ChooseJobBean();
        picked.setId(1001);
        picked.setDepartmentId("d7");
        picked.setDepartmentName("Sales");
        picked.setName("Tom");
        Intent intent = new Intent().putParcelableArrayListExtra("selected", new ArrayList<>(Arrays.asList(picked)));
        ChooseJobBean back = (ChooseJobBean) intent.getParcelableArrayListExtra("selected").get(0);
        assertEquals(1001, back.getId());
        assertEquals("d7", back.getDepartmentId());
        assertEquals("Tom", back.getName());

        ChooseDepartmentResponseBean dept = new ChooseDepartmentResponseBean();
        dept.setName("Support");
        JobDeptAndUserEntity deptRow = new JobDeptAndUserEntity();
        deptRow.setDepartmentInfo(dept);
        JobDeptAndUserEntity userRow = new JobDeptAndUserEntity();
        userRow.setUserInfo(back);
        SelectedJobAdapter adapter = new SelectedJobAdapter(new ArrayList<>(Arrays.asList(deptRow, userRow)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        BaseViewHolder second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        assertEquals("Support", ((TextView) first.getView(R.id.tv_member_name)).getText().toString());
        assertEquals("Tom", ((TextView) second.getView(R.id.tv_member_name)).getText().toString());
        // the first person after a department row gets the spacer
        assertEquals(View.VISIBLE, second.getView(R.id.first_empty).getVisibility());
    }
}
