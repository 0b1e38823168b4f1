package com.welrozo.im.module.biz.notify.detail.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.google.gson.Gson;
import com.welrozo.im.module.biz.notify.bean.SingleContentMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A business notification's detail: its form rows and its rich text, read from the message JSON. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class SingleContentDetailTest {
    private static final String JSON = "{\"subject\":\"Bill\",\"form\":[{\"name\":\"Amount\",\"value\":\"100\"}],"
            + "\"rich\":[{\"text\":\"Paid\",\"font\":\"{\\\"fontColor\\\":\\\"#FF0000\\\",\\\"fontStyle\\\":\\\"bold\\\",\\\"fontSize\\\":\\\"18\\\"}\"},"
            + "{\"text\":\"Thanks\",\"font\":\"not json\"}]}";

    @Test
    public void formAndRichTextAreShown() {
        SingleContentMessage message = new Gson().fromJson(JSON, SingleContentMessage.class);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        BizMsgDetailListSingleContentFormAdapter form = new BizMsgDetailListSingleContentFormAdapter(RuntimeEnvironment.getApplication());
        form.setList(message.getForm());
        android.view.View row = form.getView(0, null, parent);
        assertEquals("Amount", ((TextView) row.findViewById(R.id.mNameTextView)).getText().toString());
        assertEquals("100", ((TextView) row.findViewById(R.id.mValueTextView)).getText().toString());

        BizMsgDetailListSingleContentRichAdapter rich = new BizMsgDetailListSingleContentRichAdapter(RuntimeEnvironment.getApplication());
        rich.setList(message.getRich());
        assertEquals(2, rich.getCount());
        TextView paid = (TextView) rich.getView(0, null, parent);
        assertEquals("Paid", paid.getText().toString());
        assertEquals(0xFFFF0000, paid.getCurrentTextColor());
        assertEquals(Typeface.BOLD, paid.getTypeface().getStyle() & Typeface.BOLD);
        // a font that cannot be read leaves the default style
        TextView thanks = (TextView) rich.getView(1, null, parent);
        assertEquals("Thanks", thanks.getText().toString());
        assertEquals(0xFF333333, thanks.getCurrentTextColor());
    }
}
