package com.welrozo.contacts;

import static org.junit.Assert.assertEquals;

import com.welrozo.contacts.result.enterprise.CreateEnterResponse;
import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.ShadowServiceHost;
import com.welrozo.im.sdk.action.error.UCSActionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

/**
 * The application starts the client as no enterprise edition (UCSChatApplication): its IM process
 * then refuses every enterprise request before the server, and the caller is told so.
 */
@RunWith(ScreensClosingTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class EnterpriseStartTest {

    @Test
    public void enterpriseRequestOfANonEnterpriseStartIsRefused() {
        // the application's client connects to its IM process
        ContactsTestSupport.idle();
        Throwable[] refused = new Throwable[1];
        UCSContacts.createEnter(null, "Acme", "ACM", 1, "", new IResultReceiver<CreateEnterResponse>() {
            @Override
            public void complete(CreateEnterResponse result) {
                throw new AssertionError("answered " + result.getCode());
            }

            @Override
            public void onException(Throwable t) {
                refused[0] = t;
            }
        });
        ContactsTestSupport.waitFor(() -> refused[0] != null);
        assertEquals(-101, ((UCSActionException) refused[0]).getExceptionCode());
    }
}
