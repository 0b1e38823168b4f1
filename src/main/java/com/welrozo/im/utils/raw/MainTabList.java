/*
 * Turns each item element of the main_tab raw XML resource into a MainTabBean describing one
 * main-screen tab. The constructor hands the resource id to OnlyItemNodeXml, which drives parsing
 * and calls getItemByItemNode for each item node with the parser positioned on it. The loadSuccess
 * and loadError hooks are empty here, so a load outcome triggers nothing extra in this class.
 * Items whose type is not a MainTableType value come back as null instead of a bean.
 */
package com.welrozo.im.utils.raw;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.raw.OnlyItemNodeXml;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.utils.raw.bean.MainTabBean;
import com.welrozo.im.utils.raw.bean.type.MainTableType;

import org.xmlpull.v1.XmlPullParser;

public class MainTabList extends OnlyItemNodeXml<MainTabBean> {

    /**
     * Attribute names read from each item node; a missing attribute reads as null.
     */
    private static final String XML_NODE_ITEM_ATTR_TAG = "tag", XML_NODE_ITEM_ATTR_TYPE = "type", XML_NODE_ITEM_ATTR_TEXT = "text", XML_NODE_ITEM_ATTR_ICON_NORMAL = "icon_normal", XML_NODE_ITEM_ATTR_ICON_SEL = "icon_sel", XML_NODE_ITEM_ATTR_TEXT_COLOR_NORMAL = "text_color_normal", XML_NODE_ITEM_ATTR_TEXT_COLOR_SEL = "text_color_sel", XML_NODE_ITEM_ATTR_URL_TYPE_KEY = "url_type_key", XML_NODE_ITEM_ATTR_IS_FIRST = "is_first", XML_NODE_ITEM_ATTR_IS_OPEN_IMMERSION = "isOpenImmersion", XML_NODE_ITEM_ATTR_IS_CIRCLE_TAB = "isCircleTab",XML_NODE_ITEM_ATTR_IS_HIDE_TITLE = "isHideTitleBar";
    /**
     * Flags are true only for this exact, case-sensitive value; "TRUE", "1" or an absent attribute
     * all give false.
     */
    private static final String XML_NODE_ITEM_ATTR_VALUE_TRUE = "true";

    public MainTabList() {
        super(R.raw.main_tab);
    }
    
    @Override
	protected void loadSuccess() {}

	@Override
	protected void loadError(Throwable e) {}

    @Override
    protected MainTabBean getItemByItemNode(XmlPullParser parser) {
        MainTabBean bean = new MainTabBean();
        // Text colours are fixed resource names set before any check, not read from the XML.
        bean.setTextColorNormal("tab_menu_text_normal");
        bean.setTextColorSel("tab_menu_text_pressed");
        bean.setTag(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_TAG));
        bean.setType(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_TYPE));

        // Type is checked before anything else is read, so an item with an unknown or absent type
        // never resolves its text.
        if (!MainTableType.isInclude(bean.getType())) {
            return null;
        }

        // The text attribute names a string resource; when that lookup yields empty, the name
        // itself is shown, e.g. text="Home" with no such resource gives the label "Home".
        String textName = parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_TEXT),
                text = SDResourcesUtil.getResourceStringByName(UCSChatApplication.getContext(), textName);
        bean.setText(SDTextUtil.isEmpty(text) ? textName : text);

        bean.setIconNormal(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_ICON_NORMAL));
        bean.setIconSel(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_ICON_SEL));
        bean.setUrlType(parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_URL_TYPE_KEY));

        String isFirst = parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_FIRST);
        String isOpenImmersion = parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_OPEN_IMMERSION);
        String isCicleTab = parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_CIRCLE_TAB);
        String isHideTitleBar = parser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_HIDE_TITLE);
        bean.setSelect(XML_NODE_ITEM_ATTR_VALUE_TRUE.equals(isFirst));
        bean.setOpenImmersion(XML_NODE_ITEM_ATTR_VALUE_TRUE.equals(isOpenImmersion));
        bean.setCircleTab(XML_NODE_ITEM_ATTR_VALUE_TRUE.equals(isCicleTab));
        bean.setHideTitleBar(XML_NODE_ITEM_ATTR_VALUE_TRUE.equals(isHideTitleBar));
        return bean;
    }
}
