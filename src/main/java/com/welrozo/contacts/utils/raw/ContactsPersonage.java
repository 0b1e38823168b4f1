package com.welrozo.contacts.utils.raw;

import android.content.Context;

import com.welrozo.contacts.utils.FunctionContactParseUtil;
import com.welrozo.contacts.utils.raw.bean.FunctionContactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The function rows of the contacts list, loaded from the raw XML on request.
 */
public class ContactsPersonage {

    private List<FunctionContactsBean> mData = new ArrayList<>();

    /**
     * Reads the rows again; a failed read leaves the rows read before the failure.
     */
    public void loadRawXML(Context context) {
        mData = FunctionContactParseUtil.parseItems();
    }

    public List<FunctionContactsBean> getData() {
        return mData;
    }
}
