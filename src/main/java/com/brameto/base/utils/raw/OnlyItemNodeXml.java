/*
 * Turns each <item> element whose isShow attribute is exactly "true" into one object from
 * getItemByItemNode and collects the objects in document order. startDocument clears the list,
 * startNode builds the pending item, and endNode appends it when </item> closes. getData therefore
 * reflects only the most recent load. Items whose isShow is missing or has any other value are
 * skipped.
 */
package com.brameto.base.utils.raw;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public abstract class OnlyItemNodeXml<T> extends LoadXml {

	protected static final String XML_NODE_ITEM_ATTR_VALUE_TRUE = "true";
	private static final String XML_NODE_ITEM = "item";
	private static final String XML_NODE_ITEM_ATTR_IS_SHOW = "isShow";

	/**
	 * Null until the first startDocument, so getData returns null before any parse has begun.
	 */
	private List<T> mData;
	/**
	 * Item built by startNode that is waiting for its end tag; null when the open element is not a
	 * shown item.
	 */
	private T mCurrentNodeItem;

	public OnlyItemNodeXml(int resourceId) {
		super(resourceId);
	}

	@Override
	protected void startDocument(XmlPullParser pullParser) {
		if (mData == null) {
			mData = new ArrayList<>();
		}

		mData.clear();
		mCurrentNodeItem = null;
	}

	@Override
	protected void startNode(XmlPullParser pullParser) {
		if(!isShowNode(pullParser)) {
			return;
		}

		mCurrentNodeItem = getItemByItemNode(pullParser);
	}

	@Override
	protected void endNode(XmlPullParser pullParser) {
		// The end tag is only checked for being an item, because getAttributeValue on END_TAG
		// returns null under XmlPullParser; startNode has already filtered on isShow.
		// Change this together with startNode.
		if (!isItemNode(pullParser)) {
			return;
		}

		// A hidden item's end tag finds no pending object and adds nothing.
		if (mCurrentNodeItem != null) {
			mData.add(mCurrentNodeItem);
			mCurrentNodeItem = null;
		}
	}

	protected abstract T getItemByItemNode(XmlPullParser pullParser);

	private boolean isItemNode(XmlPullParser pullParser) {
		String nodeName = pullParser.getName();
		if (!XML_NODE_ITEM.equals(nodeName)) {
			return false;
		}

		return true;
	}

	private boolean isShowNode(XmlPullParser pullParser) {
		if (!isItemNode(pullParser)) {
			return false;
		}

		String isShowStr = pullParser.getAttributeValue(null, XML_NODE_ITEM_ATTR_IS_SHOW);
		if (!XML_NODE_ITEM_ATTR_VALUE_TRUE.equals(isShowStr)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns the live list, which the next load clears and refills.
	 */
	public List<T> getData() {
		return mData;
	}
}
