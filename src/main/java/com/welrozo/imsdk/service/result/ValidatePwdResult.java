/*
 * Carries one commit key string on top of BaseResult.
 */
package com.welrozo.imsdk.service.result;

/**
 * 用户验证密码返回包
 */
public final class ValidatePwdResult extends BaseResult {
    /** 验证成功后返回的随机码 **/
    private String commitKey = "";

    /**
     * 构造函数
     */
    public ValidatePwdResult(){
        // The commitKey initializer runs after this super() call returns, so a new object reports
        // an empty string rather than null.
        super();
    }

    /**
     * 返回验证成功后返回的随机码
     * @return
     */
    public String getCommitKey() {
        return commitKey;
    }
    /**
     * 设置验证成功后返回的随机码
     * @param commitKey
     */
    public void setCommitKey(String commitKey) {
        this.commitKey = commitKey;
    }
}
