package cn.calnotra.dialog.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.brameto.dialog.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The dialog builders show their title, items and progress, and call their listeners. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogBuildersTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void textDialogShowsTitleMessageAndCallsButtons() {
        List<String> calls = new ArrayList<>();
        TextDialogBuilder builder = new TextDialogBuilder(activity);
        builder.withTitle("Title").withButton1Text("No").withButton2Text("Yes");
        builder.withMessageText("Delete the file?");
        builder.setButton1Click(v -> calls.add("cancel"));
        builder.setButton2Click(v -> { calls.add("ok"); builder.dismiss(); });
        builder.show();

        assertTrue(builder.isShowing());
        assertEquals("Title", ((TextView) builder.findViewById(R.id.nifty_title)).getText().toString());
        TextView message = (TextView) builder.findViewById(R.id.base_dialog_custom_text_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Delete the file?", message.getText().toString());
        builder.findViewById(R.id.nifty_button1).performClick();
        builder.findViewById(R.id.nifty_button2).performClick();
        assertEquals(List.of("cancel", "ok"), calls);
        assertFalse(builder.isShowing());
    }

    @Test
    public void listenerConstructorReportsConfirmAndCancel() {
        List<String> calls = new ArrayList<>();
        IDialogListener listener = new IDialogListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        NiftyDialogBuilder confirm = new NiftyDialogBuilder(activity, "Quit?", "Quit", "Stay", listener);
        confirm.show();
        assertEquals("Quit", ((TextView) confirm.findViewById(R.id.nifty_button2)).getText().toString());
        confirm.findViewById(R.id.nifty_button2).performClick();
        assertFalse(confirm.isShowing());
        NiftyDialogBuilder cancel = new NiftyDialogBuilder(activity, "Quit?", listener);
        cancel.show();
        cancel.findViewById(R.id.nifty_button1).performClick();
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void stringArrayDialogListsItemsAndCallsTheTappedOne() {
        List<String> tapped = new ArrayList<>();
        StringArrayDailogBuilder builder = new StringArrayDailogBuilder(activity);
        builder.withItems(new StringArrayDailogBuilder.StringItem("Copy", tapped::add))
                .withItems(new StringArrayDailogBuilder.StringItem("Forward", tapped::add));
        builder.notifyData();
        builder.show();
        ListView list = (ListView) builder.findViewById(R.id.base_dialog_listview);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Forward", ((TextView) row.findViewById(R.id.base_dialog_item_text_name)).getText().toString());
        // the divider is hidden under the last row only
        assertEquals(View.GONE, row.findViewById(R.id.base_dialog_item_line).getVisibility());
        list.performItemClick(row, 1, 1);
        assertEquals(List.of("Forward"), tapped);
        assertFalse(builder.isShowing());
    }

    @Test
    public void progressDialogShowsItsMessage() {
        ProgressDialogBuilder progress = ProgressDialogBuilder.show(activity, "Uploading", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(progress.isShowing());
        assertEquals("Uploading", ((TextView) progress.findViewById(R.id.mTVBaseDialog1)).getText().toString());
        LoadingProgressDialogBuilder loading = new LoadingProgressDialogBuilder(activity);
        assertTrue(loading.isShowing());
    }
}
