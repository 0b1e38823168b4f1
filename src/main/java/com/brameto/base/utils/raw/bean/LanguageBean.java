package com.brameto.base.utils.raw.bean;

/**
 * 语言列表中的一项: 显示名、语言类型以及是否被选中
 */
public class LanguageBean {

	private String showName;
	private String type;
	private boolean select;

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
