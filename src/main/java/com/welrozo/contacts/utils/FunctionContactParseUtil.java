/*
 * Builds the list of function contact entries from a bundled raw XML resource, reading it with a
 * pull parser. The icon, title, type, url and show attributes of each item start tag become a
 * FunctionContactsBean, which is added to the list when that item's end tag is reached. Any
 * exception stops parsing, and the items collected up to that point are returned.
 */
package com.welrozo.contacts.utils;

import android.util.Xml;

import cn.calnotra.util.RegexUtils;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDResourcesUtil;
import com.welrozo.contacts.R;
import com.welrozo.contacts.utils.raw.bean.FunctionContactsBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FunctionContactParseUtil {

    public static List<FunctionContactsBean> parseItems() {
        List<FunctionContactsBean> items =  new ArrayList<>();

        XmlPullParser parser = Xml.newPullParser();
        InputStream inputstream = null;
        try {
            inputstream = BaseApplication.mContext.getResources().openRawResource(R.raw.contacts_function_items);
            parser.setInput(inputstream, "UTF-8");
            int eventType = parser.getEventType();
            FunctionContactsBean itemBean = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        if (parser.getName().equalsIgnoreCase("item")) {
                            String icon = parser.getAttributeValue(null, "icon");
                            String title = parser.getAttributeValue(null, "title");
                            int type = RegexUtils.getInt(parser.getAttributeValue(null, "type"));
                            String url = parser.getAttributeValue(null, "url");
                            // The show flag is true only when the attribute parses to the integer
                            // 1; for example, "1" gives true and "0" gives false.
                            boolean show = RegexUtils.getInt(parser.getAttributeValue(null, "show")) == 1 ? true : false;
                            // The icon attribute is a mipmap resource name, which is resolved to
                            // its resource id through the application context.
                            int iconRes = SDResourcesUtil.getMipmapResIdByName(BaseApplication.mContext, icon);
                            itemBean = new FunctionContactsBean(iconRes, title, url, show, type);
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // Beans are added only on a closing item tag, so each item element yields
                        // one entry built from the attributes read at its start tag.
                        if (itemBean != null && parser.getName().equalsIgnoreCase("item")) {
                            items.add(itemBean);
                        }
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not parsing succeeded, and an error while closing is
            // only logged.
            try {
                if (inputstream != null) {
                    inputstream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
