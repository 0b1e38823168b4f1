package com.welrozo.im.module.contacts.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.contacts.data.GroupsInfoEntity;
import com.welrozo.im.module.contacts.data.MyGroupSortEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** My groups: a section title, then its groups, each shown only while its section is open. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class MyGroupsListAdapterTest {

    @Test
    public void titleAndOpenGroupAreShown() {
        GroupsInfoEntity title = new GroupsInfoEntity(MyGroupSortEnums.MY_CREATE_GROUP_TITLE);
        GroupsInfoEntity open = new GroupsInfoEntity(MyGroupSortEnums.MY_CREATE_GROUP);
        open.setName("Sales team");
        open.setGroupType(2);
        open.setVisible(true);
        GroupsInfoEntity closed = new GroupsInfoEntity(MyGroupSortEnums.MY_JOIN_GROUP);
        closed.setName("Hiking");
        MyGroupsListAdapter adapter = new MyGroupsListAdapter(new ArrayList<>(Arrays.asList(title, open, closed)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder[] rows = new BaseViewHolder[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(rows[i], i);
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.create_group_type_name),
                ((TextView) rows[0].getView(R.id.tv_group_title)).getText().toString());
        assertEquals("Sales team", ((TextView) rows[1].getView(R.id.tv_group_name)).getText().toString());
        assertEquals(View.VISIBLE, rows[1].getView(R.id.ll_group).getVisibility());
        assertTrue(((android.widget.ImageView) rows[1].getView(R.id.iv_group_type_icon)).getDrawable() != null);
        assertEquals(View.GONE, rows[2].getView(R.id.ll_group).getVisibility());
    }
}
