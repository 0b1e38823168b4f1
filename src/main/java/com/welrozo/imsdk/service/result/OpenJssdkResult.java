package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

/**
 * @brief 开启jssdk结果
 */
public final class OpenJssdkResult extends BaseResult {
	/**
	 * @pubic getUserNumber(获取用户号)
	 * @return 返回值 int(用户号)
	 */
    public int getUserNumber() {
    	return userNumber;
    }
	/**
	 * @pubic getEnterpriseId(获取企业号)
	 * @return 返回值 int(企业号)
	 */
    public int getEnterpriseId() { return enterpriseId; }
	/**
	 * @pubic getClientId(获取客户端ID)
	 * @return 返回值 String(客户端ID)
	 */
    public String getClientId() {
    	return clientId;
    }
	/**
	 * @pubic getJssdkToken(获取JSSDK访问token)
	 * @return 返回值 String(JSSDK访问token)
	 */
    public String getJssdkToken() {
    	return jssdkToken;
    }
	/**
	 * @pubic getCreateTime(获取客户端ID创建时间)
	 * @return 返回值 long(客户端ID创建时间)
	 */
    public long getCreateTime() {
    	return createTime;
    }
	/**
	 * @pubic getExpirationTime(获取客户端ID过期时间)
	 * @return 返回值 long(客户端ID过期时间)
	 */
    public long getExpirationTime() {
    	return expirationTime;
    }
	/**
	 * @pubic getNameList(获取JSSDK功能中首页展示功能按钮)
	 * @return 返回值 ArrayList<String>(JSSDK功能中首页展示功能按钮)
	 */
    public ArrayList<String> getNameList() {
    	return nameList;
    }
	/**
	 * @pubic setUserNumber(设置用户号)
	 * @param userNumber
	 *            [in] int(用户号)
	 */
    public void setUserNumber(int userNumber) {
    	this.userNumber = userNumber;
    }
	/**
	 * @pubic setEnterpriseId(设置企业号)
	 * @param enterpriseId
	 *            [in] int(企业号)
	 */
    public void setEnterpriseId(int enterpriseId) { this.enterpriseId = enterpriseId; }
	/**
	 * @pubic setClientId(设置客户端ID)
	 * @param clientId
	 *            [in] String(客户端ID)
	 */
    public void setClientId(String clientId) {
    	this.clientId = clientId;
    }
	/**
	 * @pubic setJssdkToken(设置JSSDK访问token)
	 * @param jssdkToken
	 *            [in] String(JSSDK访问token)
	 */
    public void setJssdkToken(String jssdkToken) {
    	this.jssdkToken = jssdkToken;
    }
	/**
	 * @pubic setCreateTime(设置客户端ID创建时间)
	 * @param createTime
	 *            [in] long(客户端ID创建时间)
	 */
    public void setCreateTime(long createTime) {
    	this.createTime = createTime;
    }
	/**
	 * @pubic setExpirationTime(设置客户端ID过期时间)
	 * @param expirationTime
	 *            [in] long(客户端ID过期时间)
	 */
    public void setExpirationTime(long expirationTime) {
    	this.expirationTime = expirationTime;
    }
	/**
	 * @pubic setNameList(设置JSSDK功能中首页展示功能按钮)
	 * @param nameList
	 *            [in] ArrayList<String>(JSSDK功能中首页展示功能按钮)
	 */
    public void setNameList(ArrayList<String> nameList) {
    	this.nameList = nameList;
    }
    /**
     * userNumber and enterpriseId default to 0 until set.
     */
    private int userNumber;
    private int enterpriseId;
    /**
     * clientId and jssdkToken start as "" rather than null.
     */
    private String clientId = "";
    private String jssdkToken = "";
    /**
     * createTime and expirationTime default to 0; nothing here checks that expirationTime comes
     * after createTime.
     */
    private long createTime;
    private long expirationTime;
    /**
     * Starts null; the list is kept by reference, not copied.
     */
    private ArrayList<String> nameList;
}
