package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.MessageImageRecord;

import java.util.ArrayList;

/**
 * @brief 图片消息记录查询结果
 */
public final class ImageRecordResult extends BaseResult {
	/**
	 * @pubic getImages(获取图片集合)
	 * @return 返回值 ArrayList<MessageImageRecord>(图片集合)
	 */
	public ArrayList<MessageImageRecord> getImages() {
		return images;
	}
	/**
	 * @pubic getHasMore(获取是否还有更多图片)
	 * @return 返回值 boolean(是否还有更多图片)
	 */
	public boolean getHasMore() {
		return hasMore;
	}
	/**
	 * @pubic setImages(设置图片集合)
	 * @param images
	 *            [in] ArrayList<MessageImageRecord>(图片集合)
	 */
	public void setImages(ArrayList<MessageImageRecord> images) {
		this.images = images;
	}
	/**
	 * @pubic setHasMore(设置是否还有更多图片)
	 * @param hasMore
	 *            [in] boolean(是否还有更多图片)
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	/**
	 * Starts null and is kept by reference, so an unset result reads as null, not as an empty
	 * list.
	 */
	private ArrayList<MessageImageRecord> images;
	/**
	 * Defaults to false, so an unset result reads as having no more images.
	 */
	private boolean hasMore = false;
}
