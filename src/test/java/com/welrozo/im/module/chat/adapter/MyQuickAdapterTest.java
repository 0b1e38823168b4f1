package com.welrozo.im.module.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.chat.viewholder.BaseChatViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The chat list adapter: older messages go on top, load-more at the end asks for more until told there is none. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class MyQuickAdapterTest {

    static class TextAdapter extends MyQuickAdapter<String, BaseChatViewHolder> {
        @Override
        protected BaseChatViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new BaseChatViewHolder(new TextView(parent.getContext()));
        }

        @Override
        protected int getDefItemViewType(int position) {
            return 1;
        }

        @Override
        protected void convert(BaseChatViewHolder helper, String item, int position) {
            ((TextView) helper.itemView).setText(item);
        }
    }

    private RecyclerView layout(TextAdapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setRecyclerView(list);
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        return list;
    }

    @Test
    public void loadMoreAtTheEndUntilNothingIsLeft() {
        TextAdapter adapter = new TextAdapter();
        final int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++);
        adapter.setNewData(new ArrayList<>(Arrays.asList("m3", "m4")));
        RecyclerView list = layout(adapter);
        assertEquals(1, requests[0]);
        assertEquals(3, adapter.getItemCount());

        // older page arrives on top, more exist: the footer asks again on the next layout
        adapter.addDataHeader(Arrays.asList("m1", "m2"));
        adapter.loadMoreComplete(true);
        list.requestLayout();
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("m1", "m2", "m3", "m4"), adapter.getData());
        assertEquals(2, requests[0]);

        // the server says there is nothing more: no further requests
        adapter.loadMoreComplete(false);
        list.requestLayout();
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        assertEquals(2, requests[0]);
        assertNull(adapter.getItem(9));
    }
}
