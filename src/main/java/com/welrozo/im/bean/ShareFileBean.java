/*
 * Describes one shared file for display and download: besides the download fields it inherits, it
 * keeps author, group and enter ids, preformatted time, size and "from" text, an icon resource id
 * and a selection flag. ShareFileListParser fills most fields from the server response,
 * getAllShareFileList may overwrite authorName and fromAuthorName, and equality compares ids
 * alone.
 */
package com.welrozo.im.bean;

/**
 * 共享资料model。
 */

public class ShareFileBean extends UCSChatDownloadable {

    private long createFileTime;//创建时间
    private int authorId;
    private String authorName;
    private int groupId;
    private int enterId;
    private String showTime;//显示时间
    private String showSize; //显示大小文件大小
    /**
     * Formatted from the file_from_author string resource with authorName, so it must be rebuilt
     * whenever authorName changes.
     */
    private String fromAuthorName; //来自于
    private int iconResourceId;//图标

    private String showFileName;//显示文件名称

    /**
     * Selection flag, false until setSelect is called; the parser never sets it.
     */
    private boolean isSelect;//是否选中

    public long getCreateFileTime() {
        return createFileTime;
    }

    public void setCreateFileTime(long createFileTime) {
        this.createFileTime = createFileTime;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowSize() {
        return showSize;
    }

    public void setShowSize(String showSize) {
        this.showSize = showSize;
    }

    public String getFromAuthorName() {
        return fromAuthorName;
    }

    public void setFromAuthorName(String fromAuthorName) {
        this.fromAuthorName = fromAuthorName;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getShowFileName() {
        return showFileName;
    }

    public void setShowFileName(String showFileName) {
        this.showFileName = showFileName;
    }

    /**
     * Two beans are equal when their getId values match, whatever their other fields, so list
     * lookups such as contains or remove treat two entries with id "7" as the same file; any other
     * type is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShareFileBean) {
            ShareFileBean shareFileBean = (ShareFileBean) obj;
            return shareFileBean.getId().equals(this.getId());
        }
        return false;
    }
}
