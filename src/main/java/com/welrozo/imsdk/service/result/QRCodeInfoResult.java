package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.QRCodeInfo;

/**
 * @brief 二维码信息结果
 */
public final class QRCodeInfoResult extends BaseResult {
	/**
	 * @pubic getResult(获取二维码信息)
	 * @return 返回值 QRCodeInfo(二维码信息)
	 */
	public QRCodeInfo getResult() {
		return result;
	}
	/**
	 * @pubic setResult(设置二维码信息)
	 * @param result
	 *            [in] QRCodeInfo(二维码信息)
	 */
	public void setResult(QRCodeInfo result) {
		this.result = result;
	}
	/**
	 * Starts null until setResult runs.
	 */
	private QRCodeInfo result;
}
