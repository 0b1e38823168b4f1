/*
 * Parses a user-grade response, where status and msg fill the code and message and the data object
 * supplies grade number, user id and grade name. An empty response skips parsing and returns an
 * empty bean, malformed JSON is printed and the partly filled bean returned, and a missing data
 * object leaves the result unset.
 */
package com.welrozo.im.action.parser;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.sdk.action.parser.AHttpResponseParser;
import com.welrozo.im.sdk.bean.UCSResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class WCUserGradeParser extends AHttpResponseParser<UCSResultBean<WCUserGradeResult>> {

    @Override
    protected UCSResultBean<WCUserGradeResult> parseToTByString(String responseString) {
        UCSResultBean<WCUserGradeResult> resultBean = new UCSResultBean<>();
        if (!SDTextUtil.isEmpty(responseString)) {
            try {
                JSONObject mJsonObject = new JSONObject(responseString);
                // These keys differ from the share-file parsers, which read code and describe.
                resultBean.setCode(mJsonObject.optInt("status"));
                resultBean.setMessage(mJsonObject.optString("msg"));
                JSONObject dataJsonObject = mJsonObject.optJSONObject("data");
                if (dataJsonObject != null) {
                    WCUserGradeResult grade = new WCUserGradeResult();
                    grade.setUserGrade(dataJsonObject.optInt("user_grade"));
                    grade.setUserId(dataJsonObject.optString("user_id"));
                    grade.setUserGradeName(dataJsonObject.optString("user_grade_name"));
                    resultBean.setResult(grade);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return resultBean;
    }
}
