package com.welrozo.im.module.search;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.welrozo.im.module.contacts.ContactsTestSupport;
import com.welrozo.im.module.search.bean.SearchAllBean;
import com.welrozo.im.module.search.searchadapter.SearchAllAdapter;
import com.welrozo.im.sdk.ShadowServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: SearchAllActivity finds a friend by name. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceHost.class)
public class SearchAllTest {

    @Test
    public void searchAllFindsTheFriend() {
        String a = ContactsTestSupport.newPhone();
        String b = ContactsTestSupport.newPhone();
        int ann = ContactsTestSupport.register(a, "Annabel");
        int bob = ContactsTestSupport.register(b, "Bob");
        ContactsTestSupport.befriend(a, b, bob);

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ContactsTestSupport.idle();
        EditText key = search.findViewById(R.id.et_search);
        key.setText("Annabel");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        SearchAllAdapter adapter = (SearchAllAdapter) results.getAdapter();
        ContactsTestSupport.waitFor(() -> !adapter.getData().isEmpty());
        boolean found = false;
        for (SearchAllBean bean : adapter.getData()) {
            found |= String.valueOf(ann).equals(bean.getSearchId());
        }
        assertEquals(true, found);
    }
}
