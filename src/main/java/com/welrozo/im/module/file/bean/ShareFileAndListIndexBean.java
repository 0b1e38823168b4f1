/*
 * Pairs a ShareFileBean with an int index through plain getters and setters; nothing here checks
 * or bounds the index.
 */
package com.welrozo.im.module.file.bean;

import com.welrozo.im.bean.BaseBean;
import com.welrozo.im.bean.ShareFileBean;

public class ShareFileAndListIndexBean extends BaseBean {

	private ShareFileBean mShareFileBean;
	private int index;

	public ShareFileBean getShareFileBean() {
		return mShareFileBean;
	}

	public void setShareFileBean(ShareFileBean mShareFileBean) {
		this.mShareFileBean = mShareFileBean;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

}
