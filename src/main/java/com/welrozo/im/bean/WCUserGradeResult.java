package com.welrozo.im.bean;

/**
 * 用户等级
 */
public class WCUserGradeResult {

    private int userGrade; //用户等级
    private String userId; //用户id
    private String userGradeName; //等级名称

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserGradeName(String userGradeName) {
        this.userGradeName = userGradeName;
    }
}
