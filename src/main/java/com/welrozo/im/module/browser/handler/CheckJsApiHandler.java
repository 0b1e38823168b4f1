/*
 * Answers the "checkJsApi" bridge action by reporting which of the requested API names are
 * available. The constructor receives a list of handler names. getRequestObject reads the
 * request's "jsApiList" array into a List<String> via Gson, and doHandler keeps only the names
 * contained in the constructor's list, failing with -202 when none match.
 */
package com.welrozo.im.module.browser.handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckJsApiHandler extends BaseBridgeHandler<List<String>, List<String>> {

    private static final String TAG = "checkJsApi";

    /**
     * This is the list supplied at construction, and requested names are matched against it with
     * contains, which compares by equals.
     */
    private List<String> mAllJSHandlerList;

    public CheckJsApiHandler(BrowserFragment browserFragment, boolean async,List<String>allJsHandlerList) {
        super(browserFragment, TAG, async);
        this.mAllJSHandlerList = allJsHandlerList;
    }

    @Override
    protected List<String> getRequestObject(String requestString) {
        try {
            JSONObject jsonObject = new JSONObject(requestString);
            JSONArray jsonArray = jsonObject.optJSONArray("jsApiList");
            // A missing or non-array "jsApiList" yields an empty list, which matches nothing.
            // Malformed JSON instead falls through to return null.
            if (jsonArray == null) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            return gson.fromJson(jsonArray.toString(), new TypeToken<List<String>>(){}.getType());
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void doHandler(List<String> jsApiList) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < jsApiList.size(); i++) {
            if (mAllJSHandlerList.contains(jsApiList.get(i))) {
                result.add(jsApiList.get(i));
            }
        }
        // Request order and duplicates are preserved. For example, requesting ["a","x","a"] when
        // only "a" is in the list returns ["a","a"]. No match at all fails with -202.
        if (result.size() > 0) {
            doSuccessCallBackFunction(result);
        } else {
            doFailCallBackFunction(-202);
        }
    }
}
