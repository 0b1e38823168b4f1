/*
 * Parses each item of the session_menu raw XML into a SessionMenuBean and turns the parsed list
 * into HomeMenuItemBean entries. OnlyItemNodeXml drives parsing through getItemByItemNode, and
 * getHomeMenuItemList works on whatever getData holds when it is called.
 */
package com.welrozo.im.utils.raw;

import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.raw.OnlyItemNodeXml;
import com.welrozo.im.bean.HomeMenuItemBean;
import com.welrozo.im.utils.raw.bean.SessionMenuBean;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SessionMenu extends OnlyItemNodeXml<SessionMenuBean> {

    private static final String XML_NODE_ITEM_ATTR_SHOW_NAME = "showName", XML_NODE_ITEM_ATTR_SHOW_ICON = "showIcon", XML_NODE_ITEM_ATTR_TYPE = "type";

    public SessionMenu() {
        super(R.raw.session_menu);
    }
    
    @Override
	protected void loadSuccess() {}

	@Override
	protected void loadError(Throwable e) {}

    @Override
    protected SessionMenuBean getItemByItemNode(XmlPullParser parser) {
        SessionMenuBean bean = new SessionMenuBean();
        bean.setShowIcon(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_SHOW_ICON));
        bean.setShowName(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_SHOW_NAME));
        // The type attribute arrives as text and is stored as an int; later filtering matches on
        // this number.
        bean.setType(SDTextUtil.stringToInt(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_TYPE)));
        return bean;
    }

    public List<HomeMenuItemBean> getHomeMenuItemList(Context context) {
        List<SessionMenuBean> datas = getData();
        // No data gives null, while data whose types are all rejected gives an empty list, so
        // callers must handle both.
        if (SDTextUtil.isEmptyList(datas)) {
            return null;
        }
        List<HomeMenuItemBean> list = new ArrayList<>();
        for (SessionMenuBean bean : datas) {
            // Icon and name are resolved by resource name for every bean before the type filter
            // runs.
            int iconResId = SDResourcesUtil.getMipmapResIdByName(context, bean.getShowIcon());
            String cnName = SDResourcesUtil.getResourceStringByName(context, bean.getShowName());
            if (HomeMenuItemBean.isInclude(bean.getType())) {
                list.add(new HomeMenuItemBean(iconResId, cnName, bean.getType()));
            }
        }
        return list;
    }
}
