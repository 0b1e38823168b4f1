/*
 * Carries one recommended contact's data for storage and display, adding its own fields on top of
 * UCSUserRegisterInfo. The inherited accessors for user number, nickname, avatar and mobile are
 * overridden to read and write fields declared here, so calls made through either type reach these
 * copies. The friend, read and sent flags each have two getter spellings that return the same
 * field.
 */
package com.welrozo.session.storage.db.bean;

import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserRegisterInfo;

public class RecommendUserInfo extends UCSUserRegisterInfo {

    private boolean isMyFriend; //是否是好友
    /**
     * The strings start as empty strings and the number and time as 0, so an object made with the
     * empty constructor never returns null from these getters unless a setter or the other
     * constructor stores null.
     */
    private int userNumber = 0; //用户号
    private String nickName = ""; //昵称
    private String avatar = ""; //头像
    private String mobile = ""; //手机号
    private String aliaName = ""; //备注名
    private long recommendTime = 0; //推荐时间戳
    private boolean hasRead; //是否已经已读
    private boolean hasSend; //是否已发送过验证

    public RecommendUserInfo() {
    }

    /**
     * Stores each argument unchecked. hasRead is the second argument, right after isMyFriend, and
     * not in its field position, so callers must follow this parameter order rather than the field
     * order.
     */
    public RecommendUserInfo(boolean isMyFriend, boolean hasRead, int userNumber, String nickName, String avatar, String mobile, String aliaName, long recommendTime, boolean hasSend) {
        this.isMyFriend = isMyFriend;
        this.hasRead = hasRead;
        this.userNumber = userNumber;
        this.nickName = nickName;
        this.avatar = avatar;
        this.mobile = mobile;
        this.aliaName = aliaName;
        this.recommendTime = recommendTime;
        this.hasSend = hasSend;
    }

    public boolean isMyFriend() {
        return isMyFriend;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    @Override
    public int getUserNumber() {
        return userNumber;
    }

    @Override
    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public void setAvatar(String avatar) {

        this.avatar = avatar;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAliaName() {
        return aliaName;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public boolean isHasSend() {
        return hasSend;
    }

    public void setHasSend(boolean hasSend) {
        this.hasSend = hasSend;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    /**
     * Reads the same field as isMyFriend(), and setIsMyFriend writes the same field as
     * setMyFriend, so the two pairs always agree.
     */
    public boolean getIsMyFriend() {
        return this.isMyFriend;
    }

    public void setIsMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public boolean getHasRead() {
        return this.hasRead;
    }

    public boolean getHasSend() {
        return this.hasSend;
    }
}
