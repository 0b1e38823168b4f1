/*
 * Applies server sync events about business types. onDispense reads eventCode and data from the
 * event JSON. For change_biz_type_group only, it decodes data with Gson into a BizTypeGroup and
 * moves the already stored business type into the named group through the BizTypeDao. Other event
 * codes are ignored, as is a missing eventCode, since optString then gives an empty string.
 */
package com.welrozo.session.storage.db.parser.sync.biz;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.parser.sync.biz.model.BizTypeGroup;

import org.json.JSONObject;

public class BizSyncDispense {
    private static Gson gson = new Gson();

    public static void onDispense(JSONObject jsonObject, UCSMessageItem item, boolean isSync) {
        String eventCode = jsonObject.optString("eventCode");
        String data = jsonObject.optString("data");
        switch (eventCode) {
            case "change_biz_type_group":
                dispenseBizTypeGroup(data,isSync);
                break;
            default:
                break;
        }

    }

    private static void dispenseBizTypeGroup(String data,boolean isSync) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BizTypeGroup bizTypeGroup = gson.fromJson(data, BizTypeGroup.class);
        if(bizTypeGroup != null) {
            BizTypeTable bizTypeTableByTypeCode = UCSSession.getBizTypeDao().
                    getBizTypeTableByTypeCode(bizTypeGroup.getBizTypeCode());
            // Only a business type already stored locally is updated; an unknown bizTypeCode
            // leaves the table unchanged rather than creating a row.
            if(bizTypeTableByTypeCode != null){
                bizTypeTableByTypeCode.setBizGroupCode(bizTypeGroup.getBizGroupCode());
                UCSSession.getBizTypeDao().insertOrReplaceBizTypeTable(bizTypeTableByTypeCode);
            }
        }

    }

}
