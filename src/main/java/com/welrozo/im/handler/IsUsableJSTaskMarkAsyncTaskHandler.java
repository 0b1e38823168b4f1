/*
 * Checks whether a JS API name may be used. execute sends the name and signature and returns
 * either a request id or one of three negative status codes, which checkExecuteReqId turns into an
 * immediate result. When the server reply arrives, doCallback parses the JS-SDK grant and checks
 * that the stored apiName is in its name list and not expired. It then saves the grant through the
 * chat module's DAO and reports OK, NULL or TIME_OUT. execute must run before doCallback, because
 * apiName is kept in a field between the two calls.
 */
package com.welrozo.im.handler;

import com.google.gson.Gson;
import com.welrozo.im.UCSChatModule;
import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.bean.UCSOpenJssdkResult;
import com.welrozo.im.sdk.communication.course.bean.power.UCSOpenJssdk;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.storage.db.bean.OpenJssdkTable;
import com.welrozo.im.task.mark.IsUsableJSTaskMark;

public class IsUsableJSTaskMarkAsyncTaskHandler extends AUCSChatCallbackReqIdAsyncTaskHandler<UCSIsUsableJsResult> {
    /**
     * These status values serve both as sentinels returned by isUsableJS and as the result
     * reported to the caller.
     */
    private static final long RESULT_USABLE_JS_OK = -1000L;
    private static final long RESULT_USABLE_JS_NULL = -1001L;
    private static final long RESULT_USABLE_JS_TIME_OUT = -1002L;
    private static final int RESULT_CODE_SUCCESS = 200;
    /**
     * A server code that doCallback maps to RESULT_USABLE_JS_TIME_OUT.
     */
    private static final int RESULT_CODE_JS_TIMEOUT = 2527;

    private UCSChatModule mUCSChatModule;
    /**
     * Set in execute and read in doCallback to match against the returned name list.
     */
    private String apiName;

    public IsUsableJSTaskMarkAsyncTaskHandler(UCSChatModule mUCSChatModule) {
        this.mUCSChatModule = mUCSChatModule;
    }

    @Override
    public long execute(UCSChatAction action, UCSTaskMark mark) throws Exception {
        IsUsableJSTaskMark isUsableJSTaskMark = (IsUsableJSTaskMark) mark;
        apiName = isUsableJSTaskMark.getApiName();
        return action.isUsableJS(apiName, isUsableJSTaskMark.getJsSignature());
    }

    @Override
    public boolean checkExecuteReqId(long reqId) throws Exception {
        // Whenever the check passes, by either path, the task is completed with this object
        // carrying code 200.
        boolean result = false;
        UCSIsUsableJsResult mUCSIsUsableJsResult = new UCSIsUsableJsResult();
        mUCSIsUsableJsResult.setCode(RESULT_CODE_SUCCESS);
        // A locally known usability state completes the task at once instead of waiting for a callback
        if (reqId == RESULT_USABLE_JS_OK ||
                reqId == RESULT_USABLE_JS_NULL ||
                reqId == RESULT_USABLE_JS_TIME_OUT) {
            mUCSIsUsableJsResult.setResult(reqId);
            result = true;
        } else {
            result = super.checkExecuteReqId(reqId);
        }

        if (result) {
            complete(mUCSIsUsableJsResult);
        }

        return result;
    }

    @Override
    public UCSIsUsableJsResult doCallback(String result, int resultCode, String resultMsg) throws Exception {
        long code;

        UCSIsUsableJsResult mUCSIsUsableJsResult = new UCSIsUsableJsResult();
        if (resultCode == RESULT_CODE_SUCCESS) {
            mUCSIsUsableJsResult.setCode(resultCode);
            // If parsing fails or the grant is null, the method returns early with NULL; it sets
            // no message and saves nothing.
            UCSOpenJssdkResult mUCSOpenJssdkResult = JsonUtils.fromJson(result, UCSOpenJssdkResult.class);
            if (mUCSOpenJssdkResult == null) {
                mUCSIsUsableJsResult.setResult(RESULT_USABLE_JS_NULL);
                return mUCSIsUsableJsResult;
            }
            UCSOpenJssdk mUCSOpenJssdk = mUCSOpenJssdkResult.getResult();
            if (mUCSOpenJssdk == null) {
                mUCSIsUsableJsResult.setResult(RESULT_USABLE_JS_NULL);
                return mUCSIsUsableJsResult;
            }
            // An empty name list and one that lacks apiName both report NULL; only a listed name
            // goes on to the expiry check.
            if (UCSTextUtils.isEmptyList(mUCSOpenJssdk.getNameList())) {
                code = RESULT_USABLE_JS_NULL;
            } else if (!mUCSOpenJssdk.getNameList().contains(apiName)) {
                code = RESULT_USABLE_JS_NULL;
            } else {
                // Example: a createTime of 1,000,000 ms and an expirationTime of 30 give a
                // deadline of 2,800,000, so any later current time reports TIME_OUT.
                if (System.currentTimeMillis() > getTimeOutTime(mUCSOpenJssdk)) {
                    code = RESULT_USABLE_JS_TIME_OUT;
                } else {
                    code = RESULT_USABLE_JS_OK;
                }
            }

            mUCSIsUsableJsResult.setResult(code);
            // The grant is stored after every successful parse that reaches this point, expired or
            // not, and even when apiName is absent.
            saveUCSOpenJssdk(mUCSOpenJssdk);
        } else {
            // Non-200 replies set no code field; 2527 maps to TIME_OUT, and any other code becomes
            // the result value itself.
            if (resultCode == RESULT_CODE_JS_TIMEOUT) {
                code = RESULT_USABLE_JS_TIME_OUT;
            } else {
                code = resultCode;
            }

            mUCSIsUsableJsResult.setResult(code);
        }

        mUCSIsUsableJsResult.setMessage(resultMsg);

        return mUCSIsUsableJsResult;
    }

    /**
     * Treats expirationTime as minutes, converting with 60 × 1000 ms, and adds it to createTime,
     * which is compared with System.currentTimeMillis and so read as epoch milliseconds.
     */
    private long getTimeOutTime(UCSOpenJssdk mUCSOpenJssdk) {
        long expirationTime = mUCSOpenJssdk.getExpirationTime();
        long millisecond = 1000l;
        expirationTime = expirationTime * 60 * millisecond;

        long createTime = mUCSOpenJssdk.getCreateTime();
        long timeOutTime = createTime + expirationTime;

        return timeOutTime;
    }

    private void saveUCSOpenJssdk(UCSOpenJssdk mUCSOpenJssdk) {
        OpenJssdkTable mOpenJssdkTable = uCSOpenJssdkToOpenJssdkTable(mUCSOpenJssdk);

        mUCSChatModule.getUCSChatDaoManager().getDaoSession().getOpenJssdkDao().addOrUpdate(mOpenJssdkTable);
    }

    private OpenJssdkTable uCSOpenJssdkToOpenJssdkTable(UCSOpenJssdk mUCSOpenJssdk) {
        OpenJssdkTable mOpenJssdkTable = new OpenJssdkTable();
        mOpenJssdkTable.setClientId(mUCSOpenJssdk.getClientId());
        mOpenJssdkTable.setCreateTime(mUCSOpenJssdk.getCreateTime());
        mOpenJssdkTable.setEnterpriseId(mUCSOpenJssdk.getEnterpriseId());
        mOpenJssdkTable.setExpirationTime(mUCSOpenJssdk.getExpirationTime());
        mOpenJssdkTable.setJssdkToken(mUCSOpenJssdk.getJssdkToken());
        mOpenJssdkTable.setUserNumber(mUCSOpenJssdk.getUserNumber());
        // The name list is stored as a JSON string produced by Gson.
        mOpenJssdkTable.setNameList(new Gson().toJson(mUCSOpenJssdk.getNameList()));

        return mOpenJssdkTable;
    }
}
