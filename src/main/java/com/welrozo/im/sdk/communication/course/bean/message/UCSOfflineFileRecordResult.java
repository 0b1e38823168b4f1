/*
 * One page of an offline file listing: the files returned plus a flag saying whether more remain
 * to fetch.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import java.util.List;

/**
 * @publish
 *
 * 获取离线文件列表，回调返回的结果信息。
 *
 */
public class UCSOfflineFileRecordResult
{
    private boolean hasMore = false;
    /**
     * Null until setFiles is called; with hasMore defaulting to false, an unfilled result reads as
     * the last page with no list.
     */
    private List<UCSOfflineFile> files;

    public UCSOfflineFileRecordResult()
    {
    }

    /**
     * 是否还有更多的文件。
     *
     * @return 如果有更多的文件，则返回`true`；否则返回`false`。
     */
    public boolean getHasMore()
    {
	return hasMore;
    }

    /**
     * 获取文件列表。
     *
     *
     * @return 返回{@link UCSOfflineFile}列表。
     */
    public List<UCSOfflineFile> getFiles()
    {
	return files;
    }

    public void setHasMore(boolean hasMore)
    {
	this.hasMore = hasMore;
    }

    public void setFiles(List<UCSOfflineFile> files)
    {
	this.files = files;
    }
}
