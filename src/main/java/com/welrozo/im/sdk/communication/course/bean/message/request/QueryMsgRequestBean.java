package com.welrozo.im.sdk.communication.course.bean.message.request;

import com.welrozo.imsdk.types.FileListType;

/**
 * 描述 获取消息列表请求Bean
 */
public class QueryMsgRequestBean extends BaseMsgRequestBean {
    /**
     * Java byte is signed, so the documented range of 0 to 30 fits, but nothing here rejects
     * negative or larger values before the request is sent.
     */
    private byte count;
    private boolean front;

    private boolean includeTimestamp;
    private boolean isDesc;
    private String keyword;
    /**
     * beginTime and endTime are plain longs with no check here; callers must keep 0 ≤ beginTime ≤
     * endTime themselves.
     */
    private long beginTime;
    private long endTime;

    /**
     * Also a signed byte, so values above 127 wrap negative; it is read only for the batch
     * latest-message request.
     */
    private byte sessionCount;// 批量获取时指定会话的个数（批量获取多个会话最新的消息列表时需要）
    private boolean includeTime;// 批量获取多个会话最新的消息列表时，是否需要包含当前时间（true：是 false：否）
    /**
     * This field holds the imsdk FileListType object, not the int constants of UCSFileListType, so
     * callers convert between them.
     */
    private FileListType fileType;
    /**
     * Only the file-list request reads this; true pulls messages into the cache in bulk, false
     * pulls the requested count online.
     */
    private boolean isLocalLoad;//是否本地加载,用于im文件传输界面加载并没有在缓存中加载数据的情况

    /**
     * 描述 查询legacy消息数量，最大m_uiMaxLegacyCounts = 30
     * 注意：
     * <p>
     * 可为0 ~ 30
     */
    public byte getCount() {
        return count;
    }

    public void setCount(byte count) {
        this.count = count;
    }

    /**
     * 描述 查询方向。true 向前查询 false 向后查询
     * 注意：
     * <p>
     * 1、false 方向：返回比uiMsgID小的legacy消息。用户翻页查看消息
     * 2、true 方向：返回比uiMsgID打的legacy消息。用户收到消息后查询最新消息
     * 3、默认不填该字段，则为false
     */
    public boolean isFront() {
        return front;
    }

    public void setFront(boolean front) {
        this.front = front;
    }

    /**
     * 描述 legacy消息是否包含uiMsgID
     * 注意：
     * <p>
     * true、包含； false、不包含
     */
    public boolean isIncludeTimestamp() {
        return includeTimestamp;
    }

    public void setIncludeTimestamp(boolean includeTimestamp) {
        this.includeTimestamp = includeTimestamp;
    }

    /**
     * 描述 始终填true。
     * 注意：已无作用参数
     * <p>
     */
    public boolean isDesc() {
        // Kept for the wire format; the server ignores it, and callers still set it to true.
        return isDesc;
    }

    public void setDesc(boolean desc) {
        isDesc = desc;
    }

    /**
     * 描述 查询关键字 (模糊搜索)
     * 注意：
     * <p>
     * 可为空 || 长度小于100 || 字符集合为UTF8
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 描述 开始时间
     * 注意：
     * <p>
     * 0 ≤ uiBeginTime ≤ uiEndTime
     */
    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * 描述 结束时间
     * <p>
     * <p>
     * 0 ≤ uiBeginTime ≤ uiEndTime
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 描述 批量获取时指定会话的个数（批量获取多个会话最新的消息列表时需要）
     * <p>
     * <p>
     * 注意：仅在 UCSGetLatestMsgRequest 使用
     */
    public byte getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(byte sessionCount) {
        this.sessionCount = sessionCount;
    }

    /**
     * 描述 批量获取多个会话最新的消息列表时，是否需要包含当前时间（true：是 false：否）
     * 注意：
     * <p>
     * 仅在 UCSGetLatestMsgRequest 使用
     */
    public boolean isIncludeTime() {
        return includeTime;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }

    /**
     * 描述 获取消息文件列表对应的文件消息类型（0：全量文件消息 1：自己对外发送的全量  2：别人对自己发送的全量）
     * 注意：
     * <p>
     * 仅在 UCSGetFileListRequest 使用
     */
    public FileListType getFileType() {
        return fileType;
    }

    public void setFileType(FileListType fileType) {
        this.fileType = fileType;
    }

    /**
     * 描述 是否本地加载
     * 注意： 用于im文件传输界面加载并没有在缓存中加载数据的情况，
     * 仅在 UCSGetFileListRequest 使用
     * <p>
     * true  本地加载时会批量拉取消息至缓存
     * false 在线加载时拉取指定数量的消息
     */

    public boolean isLocalLoad() {
        return isLocalLoad;
    }

    public void setLocalLoad(boolean localLoad) {
        isLocalLoad = localLoad;
    }
}
