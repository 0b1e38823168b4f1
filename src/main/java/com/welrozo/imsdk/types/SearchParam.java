package com.welrozo.imsdk.types;

/**
 * 搜索条件对象
 */
public final class SearchParam {
    /**
     * The keyword starts empty; the setters accept null, so getters may return null.
     */
    private String keyword = "";            // 搜索关键字
    /**
     * Default cap of 20 results; the setter does not check for zero or negative values.
     */
    private int limitCount = 20;            // 最多返回多少条记录
    /**
     * Full-pinyin and initials matching are both on by default and are switched off separately.
     */
    private boolean pinyin = true;          // 是否匹配全拼
    private boolean initials = true;        // 是否匹配声母
    /**
     * The prefix and suffix wrap matched text in results; when both are empty no markup is added.
     */
    private String highlightPrefix = "";    // 高亮前缀
    private String highlightSuffix = "";    // 高亮后缀

    /**
     * 获取该搜索条件的关键字
     *
     * @return 搜索条件的关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 获取该搜索条件的最大返回个数
     *
     * @return 最大返回个数
     */
    public int getLimitCount() {
        return limitCount;
    }

    /**
     * 获取该搜索条件是否匹配全拼
     *
     * @return 是否匹配全拼
     */
    public boolean getPinyin() {
        return pinyin;
    }

    /**
     * 获取该搜索条件是否匹配声母
     *
     * @return 是否匹配声母
     */
    public boolean getInitials() {
        return initials;
    }

    /**
     * 获取搜索条件中的高亮前缀
     *
     * @return 高亮前缀
     */
    public String getHighlightPrefix() {
        return highlightPrefix;
    }

    /**
     * 获取搜索条件中的高亮后缀
     *
     * @return 高亮后缀
     */
    public String getHighlightSuffix() {
        return highlightSuffix;
    }

    /**
     * 设置搜索关键字
     *
     * @param keyword 搜索关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 设置最大返回个数
     *
     * @param limitCount 最大返回个数
     */
    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    /**
     * 设置匹配全拼(默认是true)
     *
     * @param pinyin 是否匹配全拼
     */
    public void setPinyin(boolean pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 设置匹配声母(默认是true)
     *
     * @param initials 是否匹配声母
     */
    public void setInitials(boolean initials) {
        this.initials = initials;
    }

    /**
     * 设置搜索结果的高亮前缀(默认为"")
     *
     * @param highlightPrefix 高亮前缀
     */
    public void setHighlightPrefix(String highlightPrefix) {
        this.highlightPrefix = highlightPrefix;
    }

    /**
     * 设置搜索结果的高亮后缀(默认为"")
     *
     * @param highlightSuffix 高亮后缀
     */
    public void setHighlightSuffix(String highlightSuffix) {
        this.highlightSuffix = highlightSuffix;
    }
}
