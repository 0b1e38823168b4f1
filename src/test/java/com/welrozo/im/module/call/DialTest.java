package com.welrozo.im.module.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.module.account.AccountScreens;
import com.welrozo.im.module.call.fragment.KeyboardFragment;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.voip.utils.SipPhoneOperater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A number typed on DialActivity's key pad (tapped where its keys show) is handed to the VoIP service as a call. */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class DialTest {

    @Test
    public void keyPadNumberStartsACall() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(app, DialActivity.class).putExtra(DialActivity.PHONENUMBER, "")
                .putExtra(DialActivity.INDEX, DialActivity.KEYPAD);
        DialActivity dial = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
        ContactsTestSupport.idle();
        View pad = AccountScreens.shown(dial, KeyboardFragment.class).getView();
        for (int key : new int[]{R.id.keyboard_1, R.id.keyboard_0, R.id.keyboard_0, R.id.keyboard_8, R.id.keyboard_6}) {
            UserTouch.tap(pad.findViewById(key));
        }
        assertEquals("10086", ((EditText) pad.findViewById(R.id.tv_keyboard_inputinfo)).getText().toString().replace("-", ""));

        UserTouch.tap(pad.findViewById(R.id.iv_keyboard_call));
        ContactsTestSupport.idle();
        // The VoIP service got the call: without a registered SIP line it refuses it, with one (an
        // earlier test in this process may have left it registered) it calls out to the number.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            assertEquals(app.getString(R.string.sip_code_util_call_connection_timeout), toast);
        } else {
            assertEquals(10086, SipPhoneOperater.getInstance().getSipLineState().getCurrentUserNumber());
        }
    }

    @Test
    public void softKeyboardBackspaceDeletesOneDigit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialActivity.class)
                .putExtra(DialActivity.PHONENUMBER, "").putExtra(DialActivity.INDEX, DialActivity.KEYPAD);
        DialActivity dial = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
        ContactsTestSupport.idle();
        View pad = AccountScreens.shown(dial, KeyboardFragment.class).getView();
        for (int key : new int[]{R.id.keyboard_1, R.id.keyboard_0, R.id.keyboard_0, R.id.keyboard_8, R.id.keyboard_6}) {
            UserTouch.tap(pad.findViewById(key));
        }
        EditText input = pad.findViewById(R.id.tv_keyboard_inputinfo);
        input.setSelection(input.length());
        input.onCreateInputConnection(new EditorInfo()).deleteSurroundingText(1, 0);
        ContactsTestSupport.idle();
        assertEquals("1008", input.getText().toString().replace("-", ""));
    }
}
