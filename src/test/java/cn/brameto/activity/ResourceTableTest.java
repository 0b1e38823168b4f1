package cn.brameto.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The aapt2-built resource table: the app's strings resolve and the committed R classes keep their ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until UCSChatApplication compiles (issue #10)
public class ResourceTableTest {

    @Test
    public void pinnedIdsOfCommittedRClassesResolveToTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(R.anim.grow_from_bottom, com.BriteTor.tommsframework.R.anim.grow_from_bottom);
        assertEquals("grow_from_bottom",
                context.getResources().getResourceEntryName(com.BriteTor.tommsframework.R.anim.grow_from_bottom));
        assertEquals(context.getString(R.string.app_name),
                context.getString(com.welrozo.account.R.string.app_name));
    }
}
