package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.OfflineFile;

import java.util.ArrayList;

/**
 * @brief 离线文件查询结果
 */
public final class OfflineFileRecordResult extends BaseResult {
	/**
	 * @pubic getHasMore(获取列表中是否有更多文件)
	 * @return 返回值 boolean(列表中是否有更多文件)
	 */
	public boolean getHasMore() {
		return hasMore;
	}
	/**
	 * @pubic getFiles(获取列表中的文件集合)
	 * @return 返回值 ArrayList<OfflineFile>(文件集合)
	 */
	public ArrayList<OfflineFile> getFiles() {
		return files;
	}
	/**
	 * @pubic setHasMore(设置列表中是否有更多文件)
	 * @param hasMore
	 *            [in] boolean(是否有更多文件)
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	/**
	 * @pubic setFiles(设置列表中的文件集合)
	 * @param files
	 *            [in] ArrayList<OfflineFile>(文件集合)
	 */
	public void setFiles(ArrayList<OfflineFile> files) {
		this.files = files;
	}
	/**
	 * Defaults to false, so an unset result reads as having no more files.
	 */
	private boolean hasMore = false;
	/**
	 * Starts null and is kept by reference, not copied.
	 */
	private ArrayList<OfflineFile> files;
}
