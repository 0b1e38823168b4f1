// Stand-in for the older WeChat SDK (com.tencent.mm.sdk.openapi, not served): WeChat's answer to a request,
// with its result code. toBundle/fromBundle are how the answer travels in the intent that opens the app's
// WXEntryActivity.
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

public abstract class BaseResp {

    static final String KEY_ERR_CODE = "wxapi_resp_errcode";
    static final String KEY_ERR_STR = "wxapi_resp_errstr";
    static final String KEY_TRANSACTION = "wxapi_resp_transaction";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
        int ERR_UNSUPPORT = -5;
    }

    public int errCode;
    public String errStr;
    public String transaction;

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_ERR_CODE, errCode);
        bundle.putString(KEY_ERR_STR, errStr);
        bundle.putString(KEY_TRANSACTION, transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
        errStr = bundle.getString(KEY_ERR_STR);
        transaction = bundle.getString(KEY_TRANSACTION);
    }
}
