package com.welrozo.account.task.mark.user;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

/**
 * The pool fills the fields through init in the order the handler hands them on to the action.
 */
public class EditUserInfoTaskMark extends UCSTaskMark {
    private String nickName;
    private String personalSignature;
    private int sex;
    private String homeTelephone;
    private String birthday;
    private String personalIntro;

    public void init(String nickName, String personalSignature, int sex, String homeTelephone, String birthday, String personalIntro) {
        this.nickName = nickName;
        this.personalSignature = personalSignature;
        this.sex = sex;
        this.homeTelephone = homeTelephone;
        this.birthday = birthday;
        this.personalIntro = personalIntro;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public int getSex() {
        return sex;
    }

    public String getHomeTelephone() {
        return homeTelephone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPersonalIntro() {
        return personalIntro;
    }
}
