/*
 * Adds one identification code string to BaseResult; it starts as an empty string and changes only
 * through the setter.
 */
package com.welrozo.imsdk.service.result;

/**
 * 验证码鉴权返回包
 */
public final class VerificationCodeResult extends BaseResult {
    /** 标识码 **/
    private String identificationCode = "";

    /**
     * 构造函数
     */
    public VerificationCodeResult(){
        super();
    }

    /**
     * 返回标识码
     * @return
     */
    public String getIdentificationCode() {
        return identificationCode;
    }
    /**
     * 设置标识码
     * @param identificationCode
     */
    public void setIdentificationCode(String identificationCode) {
        // A null argument is stored as is, so getIdentificationCode can return null afterwards.
        this.identificationCode = identificationCode;
    }
}
