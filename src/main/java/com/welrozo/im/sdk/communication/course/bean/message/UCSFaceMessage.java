/*
 * Mutable holder for one emoji message: a numeric face id, a remark text and an optional JSON
 * extension string.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * @publish
 */
public final class UCSFaceMessage
{
	/**
	 * The face id starts at 0 and the remark at an empty string, while extendProtocol starts null,
	 * so callers check it before parsing.
	 */
	private int faceId = 0;
	private String remark = "";
	private String extendProtocol;

	public UCSFaceMessage(){}

	/**
	 * 表情Id
	 *
	 * @return 表情Id
	 */
	public int getFaceId()
	{
		return faceId;
	}

	/**
	 * 表情备注
	 *
	 * @return 表情备注文本
	 */
	public String getRemark(){
		return remark;
	}
	/**
	 * 扩展协议，json格式。
	 *
	 * @return 扩展协议
	 */
	public String getExtendProtocol()
	{
		return extendProtocol;
	}

	public void setFaceId(int faceId)
	{
		this.faceId = faceId;
	}
	public void setRemark(String remark){
		this.remark = remark;
	}
	public void setExtendProtocol(String extendProtocol)
	{
		this.extendProtocol = extendProtocol;
	}
}
