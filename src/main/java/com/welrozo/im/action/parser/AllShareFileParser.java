/*
 * Parses the share-space page-count response: code and describe become the result's code and
 * message, and pages becomes the page count of an AllShareFilePageBean.
 */
package com.welrozo.im.action.parser;

import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.sdk.action.parser.AHttpResponseParser;
import com.welrozo.im.sdk.bean.UCSResultBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AllShareFileParser extends AHttpResponseParser<UCSResultBean<AllShareFilePageBean>> {

    @Override
    protected UCSResultBean<AllShareFilePageBean> parseToTByString(String responseString) {
        UCSResultBean<AllShareFilePageBean> resultBean = new UCSResultBean<>();
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            resultBean.setCode(jsonObject.optInt("code"));
            resultBean.setMessage(jsonObject.optString("describe"));
            AllShareFilePageBean pageBean = new AllShareFilePageBean();
            pageBean.setPage(jsonObject.optInt("pages"));
            resultBean.setResult(pageBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultBean;
    }
}
