package com.welrozo.im.module.contacts.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The department tree's breadcrumb: contacts > enterprise > department, the current level not tappable. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class DepartmentTreeTitleAdapterTest {

    @Test
    public void crumbsShowEnterpriseAndDepartment() {
        DeparmentTreeTitleEntity enter = new DeparmentTreeTitleEntity(1);
        enter.setEnterId(7);
        enter.setEnterName("Acme");
        DeparmentTreeTitleEntity dept = new DeparmentTreeTitleEntity(2);
        dept.setDeptId("d1");
        dept.setDeptName("Sales");
        DepartmentTreeTitleAdapter adapter = new DepartmentTreeTitleAdapter(
                new ArrayList<>(Arrays.asList(new DeparmentTreeTitleEntity(0), enter, dept)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder[] rows = new BaseViewHolder[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(rows[i], i);
        }
        assertEquals(View.GONE, rows[0].getView(R.id.img_arrow).getVisibility());
        assertEquals("Acme", ((TextView) rows[1].getView(R.id.text_title)).getText().toString());
        assertTrue(rows[1].getView(R.id.text_title).isEnabled());
        assertEquals("Sales", ((TextView) rows[2].getView(R.id.text_title)).getText().toString());
        assertFalse(rows[2].getView(R.id.text_title).isEnabled());
    }
}
