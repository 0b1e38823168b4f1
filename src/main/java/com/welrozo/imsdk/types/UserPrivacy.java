package com.welrozo.imsdk.types;

/**
 * 用户隐私信息
 */
public final class UserPrivacy {
    private int userNumber = 0;
    /**
     * The privacy item is a free-form key string that defaults to empty.
     */
    private String privacyItem = "";
    /**
     * The level defaults to PRIVACY_ALL rather than to an unset marker.
     */
    private Privacy privacyValue = Privacy.PRIVACY_ALL;

    /**
     * 获取用户Id
     *
     * @return 用户Id
     */
    public int getUserNumber() {
        return userNumber;
    }

    /**
     * 获取用户隐私项
     *
     * @return 用户隐私项
     */
    public String getPrivacyItem() {
        return privacyItem;
    }

    /**
     * 获取用户隐私保护级别
     *
     * @return 用户隐私保护级别
     */
    public Privacy getPrivacyValue() {
        return privacyValue;
    }

    /**
     * 保存用户Id
     *
     * @param userNumber 用户Id
     */
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * 保存用户隐私项
     *
     * @param privacyItem 用户隐私项
     */
    public void setPrivacyItem(String privacyItem) {
        this.privacyItem = privacyItem;
    }

    /**
     * 保存用户隐私保护级别
     *
     * @param privacyValue 用户隐私保护级别
     */
    public void setPrivacyValue(Privacy privacyValue) {
        this.privacyValue = privacyValue;
    }
}
