package com.welrozo.imsdk.types;

/**
 * 用户绑定信息
 */
public final class UserBindingInfo {
    /**
     * The id defaults to 0 and the contacts default to empty strings; the setters accept null.
     */
    private int userNumber = 0;
    /**
     * The mobile number and email are kept as free-form strings with no format checks.
     */
    private String mobile = "";
    private String email = "";

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public int getUserNumber() {
        return userNumber;
    }

    /**
     * 获取用户绑定的手机号
     *
     * @return 用户绑定的手机号
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 获取用户绑定的邮箱
     *
     * @return 用户绑定的邮箱
     */
    public String getEmail() {
        return email;
    }

    /**
     * 保存用户ID
     *
     * @param userNumber 用户ID
     */
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    /**
     * 保存用户绑定的手机号
     *
     * @param mobile 用户绑定的手机号
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 保存用户绑定的邮箱
     *
     * @param email 用户绑定的邮箱
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
