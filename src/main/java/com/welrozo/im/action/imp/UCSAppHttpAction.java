/*
 * Posts a JSON body to a shop HTTP endpoint through the AHttpRequestAction base and parses the
 * reply into a user-grade result. getWCUserGrade builds {"u_id": id}, wraps it with the URL in a
 * ProtocolWrap, passes it to doRequestHttpResource and hands the returned bytes to
 * WCUserGradeParser.
 */
package com.welrozo.im.action.imp;

import android.content.Context;

import com.welrozo.im.action.parser.WCUserGradeParser;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.sdk.action.AHttpRequestAction;
import com.welrozo.im.sdk.action.imp.ProtocolWrap;
import com.welrozo.im.sdk.bean.UCSResultBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSAppHttpAction extends AHttpRequestAction {

    public UCSAppHttpAction(Context context) { super(context); }

    @Override
    protected Map<String, String> getHttpActionHeaderMap(Context mContext) {

        // Supplies no header map for these requests.
        return null;
    }


    public UCSResultBean<WCUserGradeResult> getWCUserGrade(int userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] userGradeContent = doRequestHttpResource(getDefaultProtocolWrap(jsonObject.toString(), "https://shop.example/index.php?ctl=Login&met=userGradeApi&typ=json"));
        return new WCUserGradeParser().parse(userGradeContent);
    }

    private ProtocolWrap getDefaultProtocolWrap(String content, String url) {
        ProtocolWrap protocolWrap = new ProtocolWrap();
        protocolWrap.setUrlPath(url);
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        protocolWrap.setPostData(content.getBytes());
        return protocolWrap;
    }
}
