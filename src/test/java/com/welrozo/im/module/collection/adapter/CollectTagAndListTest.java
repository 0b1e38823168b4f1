package com.welrozo.im.module.collection.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Collections: a row's layout follows the collected content's type; the tag editor shows chosen tags selected. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class CollectTagAndListTest {

    @Test
    public void rowTypeIsTheContentType() {
        CollectListEntity entity = new CollectListEntity();
        assertEquals(0, entity.getItemType());
        UCSCollectDataBean data = new UCSCollectDataBean();
        data.setContentType(7);
        entity.setData(data);
        assertEquals(7, entity.getItemType());
    }

    @Test
    public void chosenTagIsShownSelected() {
        EditCollectTagBean work = new EditCollectTagBean("work");
        EditCollectTagBean home = new EditCollectTagBean("home");
        home.setSelect(true);
        EditCollectTagAdapter adapter = new EditCollectTagAdapter(R.layout.adapter_edit_collect_tags_item,
                new ArrayList<>(Arrays.asList(work, home)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        BaseViewHolder second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);
        TextView workView = first.getView(R.id.tv_tag_name);
        TextView homeView = second.getView(R.id.tv_tag_name);
        assertEquals("work", workView.getText().toString());
        assertFalse(workView.isSelected());
        assertTrue(homeView.isSelected());
    }
}
