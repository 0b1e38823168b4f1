package com.welrozo.imsdk.types;

/**
 * 表情消息。
 */
public final class FaceMessage {
	/**
	 * Face id defaults to 0.
	 */
	private int faceId = 0;
	private String remark = "";

	/**
	 * Unlike the other fields, the extended protocol starts as null, not an empty string, so
	 * readers must check it.
	 */
	private String extendProtocol = null;

	/**
	 * 获取表情Id。
	 * 
	 * @return 表情Id
	 */
	public int getFaceId() {
		return faceId;
	}

	/**
	 * 获取表情备注。
	 * 
	 * @return 表情备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 获取扩展协议。
	 *
	 * @return 扩展协议。
	 */
	public String getExtendProtocol() {
		return extendProtocol;
	}

	/**
	 * 设置表情Id。
	 *
	 * @param faceId
	 *            表情Id
	 */
	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	/**
	 * 设置表情备注。
	 *
	 * @param remark
	 *            备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 设置扩展协议。
	 *
	 * @param extendProtocol
	 *            扩展协议。
	 */
	public void setExtendProtocol(String extendProtocol) {
		this.extendProtocol = extendProtocol;
	}
}
