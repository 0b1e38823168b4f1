/*
 * Numeric error codes for contact operations: joining an enterprise group and its size limit,
 * group membership and dissolved groups.
 */
package com.welrozo.contacts;

public class ContactErrorCode {
    public static final int INVITE_USR_HAS_JOIN_OTHER_ENTER = 1209; //  该员工已加入其他企业组
    public static final int ENTER_MEMBER_REACH_TOP = 1211;  //  企业组成员已达上限

    public static final int USER_IS_NOT_GROUP_MEMBER = 1501;  //  用户不是该群的成员
    public static final int GROUP_HAS_BE_RESOLVED = 1503;    //  该群已经被解散
}
