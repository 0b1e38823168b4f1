package com.welrozo.im.module.contacts.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.widget.HeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Adding a friend: the verify message is edited and handed back as "auth_msg". */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class ModifyAuthMsgActivityTest {

    @Test
    public void editedMessageIsReturned() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ModifyAuthMsgActivity.class)
                .putExtra(ModifyAuthMsgActivity.AUTH_MSG, "I am Tom");
        ModifyAuthMsgActivity activity = Robolectric.buildActivity(ModifyAuthMsgActivity.class, start).setup().get();
        EditText edit = activity.findViewById(R.id.et_auth_msg);
        assertEquals("I am Tom", edit.getText().toString());
        edit.setText("  I am Tom from Sales ");
        ((HeaderView) activity.findViewById(R.id.mHeaderView)).getHeaderRight1().performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("I am Tom from Sales", shadow.getResultIntent().getStringExtra(ModifyAuthMsgActivity.AUTH_MSG));
    }
}
