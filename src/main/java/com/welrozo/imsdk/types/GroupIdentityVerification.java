/*
 * Encodes the join-verification setting as integer codes, from -1 (the NULL constant) to 2 (refuse
 * joining). GroupInfo and GroupPublicInfo both start with GROUP_IDENTITY_VERIFICATION_NULL until a
 * value is set.
 */
package com.welrozo.imsdk.types;

/**
 * 加群认证设置
 */
public enum GroupIdentityVerification {
    //解析错误，这表示一个错误状态,属于API本身异常
    GROUP_IDENTITY_VERIFICATION_NULL(-1),
    //不需要验证
    GROUP_IDENTITY_VERIFICATION_UNWANTED(0),
    //需要验证
    GROUP_IDENTITY_VERIFICATION_NEED(1),
    //禁止加群
    GROUP_IDENTITY_VERIFICATION_REFUSE(2),;
    private final int value;
    GroupIdentityVerification(int value){
        this.value = value;
    }

    /**
     * Returns the code passed to the constructor, for example 2 for
     * GROUP_IDENTITY_VERIFICATION_REFUSE. findByValue(2) maps it back.
     */
    public int getValue() {
        return value;
    }

    /**
     * 查找
     * @param value v
     * @return GroupIdentityVerification
     */
    public static GroupIdentityVerification findByValue(int value){
        switch (value) {
            case -1:
                return GROUP_IDENTITY_VERIFICATION_NULL;
            case 0:
                return GROUP_IDENTITY_VERIFICATION_UNWANTED;
            case 1:
                return GROUP_IDENTITY_VERIFICATION_NEED;
            case 2:
                return GROUP_IDENTITY_VERIFICATION_REFUSE;
        }
        // Codes outside -1..2 return a Java null here, not GROUP_IDENTITY_VERIFICATION_NULL.
        return null;
    }
}
