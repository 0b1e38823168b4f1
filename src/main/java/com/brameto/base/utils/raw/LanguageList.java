/*
 * Reads the language list from the raw language XML resource into LanguageBean items, using
 * OnlyItemNodeXml to filter items and build the list. It also records the type of the first shown
 * item marked isDefault="true" as the default language.
 */
package com.brameto.base.utils.raw;

import com.brameto.base.R;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.raw.bean.LanguageBean;

import org.xmlpull.v1.XmlPullParser;

public class LanguageList extends OnlyItemNodeXml<LanguageBean> {

	private static final String XML_NODE_ITEM_ATTR_SHOW_NAME = "showName";
	private static final String XML_NODE_ITEM_ATTR_TYPE = "type";
	private static final String XML_NODE_ITEM_ATTR_IS_DEFAULT = "isDefault";

	/**
	 * Null until loadRawXML runs and finds a qualifying item; the parent's startDocument does not
	 * reset it.
	 */
	private String defaultLanguage = null;

	public LanguageList() {
		super(R.raw.language);
	}

	@Override
	protected LanguageBean getItemByItemNode(XmlPullParser pullParser) {
		LanguageBean languageBean = new LanguageBean();

		languageBean.setShowName(pullParser.getAttributeValue(null, XML_NODE_ITEM_ATTR_SHOW_NAME));
		languageBean.setType(pullParser.getAttributeValue(null, XML_NODE_ITEM_ATTR_TYPE));
		String isDefaultStr = pullParser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_DEFAULT);
		// Runs only for items that passed the isShow check, so a default on a hidden item is
		// ignored. The empty check keeps the first default even when later items also say true.
		if (SDTextUtil.isEmpty(defaultLanguage) && "true".equals(isDefaultStr)) {
			defaultLanguage = languageBean.getType();
		}
		return languageBean;
	}

	@Override
	protected void loadError(Throwable e) {

	}

	@Override
	protected void loadSuccess() {

	}

	public String getDefaultLanguage() {
		return defaultLanguage;
	}
}
