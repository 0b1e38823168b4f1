/*
 * Holds one row of search results for a multi-type list adapter. It carries a category fixed at
 * construction, display text and avatar, the ids needed to open the item, and a hasMore flag that
 * selects the row layout through getItemType.
 */
package com.welrozo.im.module.search.bean;

import android.support.annotation.DrawableRes;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brameto.base.utils.SDTextUtil;

public class SearchAllBean implements MultiItemEntity {

    private int searchType;
    private String searchTitle;
    /**
     * A CharSequence rather than a String, so the description can carry styled text such as
     * highlight spans.
     */
    private CharSequence searchDescribe;
    /**
     * 可能是type对应ID，可能是seessinID.
     */
    private String searchId;
    /**
     * 群聊或者单聊.
     */
    private int sessionType;
    /**
     * 企业ID.
     */
    private int enterId;
    private String searchAvatar;
    private int searchCount;
    private boolean hasMore = false;
    /**
     * Defaults to R.drawable.face_male until setDefaultDrawble replaces it.
     */
    @DrawableRes
    private int defaultDrawble = R.drawable.face_male;
    private long msgRecordTimeStamp;
    /**
     * 搜索关键字.
     */
    private String searchKey;

    /**
     * The category is fixed here, since there is no setter for it.
     */
    public SearchAllBean(int type) {
        searchType = type;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSearchTitle() {
        return searchTitle;
    }

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public CharSequence getSearchDescribe() {
        return searchDescribe;
    }

    public void setSearchDescribe(CharSequence searchDescribe) {
        this.searchDescribe = searchDescribe;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public String getSearchAvatar() {
        return searchAvatar;
    }

    public void setSearchAvatar(String searchAvatar) {
        this.searchAvatar = searchAvatar;
    }

    @DrawableRes
    public int getDefaultDrawble() {
        return defaultDrawble;
    }

    public void setDefaultDrawble(@DrawableRes int defaultDrawble) {
        this.defaultDrawble = defaultDrawble;
    }

    public int getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(int searchCount) {
        this.searchCount = searchCount;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * True when SDTextUtil.isEmpty reports searchId as empty or when it is exactly "0"; for
     * example, "0" gives true and "15" gives false, whatever the type.
     */
    public boolean isEnter() {
        return SDTextUtil.isEmpty(searchId) || "0".equals(searchId);
    }

    /**
     * Returns 1 when hasMore is set and 0 otherwise. A MultiItemEntity adapter uses this value to
     * pick the row's layout, so both numbers must match the types that adapter registers.
     */
    @Override
    public int getItemType() {
        int type = 0;
        if (hasMore) {
            type = 1;
        }
        return type;
    }

    public long getMsgRecordTimeStamp() {
        return msgRecordTimeStamp;
    }

    public void setMsgRecordTimeStamp(long msgRecordTimeStamp) {
        this.msgRecordTimeStamp = msgRecordTimeStamp;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
