package cn.brameto.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.welrozo.im.module.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's pipeline: the aapt2-built resource table, the committed R ids, and a screen inflated from it. */
@RunWith(ScreensClosingTestRunner.class)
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

    @Test
    public void aFirstCommitActivityInflatesItsLayout() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView protocol = activity.findViewById(R.id.mTVUserProtocol);
        assertNotNull(protocol);
        assertNotNull(activity.findViewById(R.id.mHeaderView));
    }
}
