/*
 * Carries an identification code on top of BaseResult, holding an empty string until the setter
 * replaces it.
 */
package com.welrozo.imsdk.service.result;

/**
 * 鉴权返回包
 */
public final class VerificationResult extends BaseResult {
    /** 标识码 **/
    private String identificationCode = "";

    /**
     * 构造函数
     */
    public VerificationResult(){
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
        // Null is accepted and stored without a check.
        this.identificationCode = identificationCode;
    }
}
