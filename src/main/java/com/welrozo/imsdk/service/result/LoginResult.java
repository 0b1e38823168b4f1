package com.welrozo.imsdk.service.result;

/**
 * @brief 登录结果
 */
public final class LoginResult extends BaseResult {
	/**
	 * @pubic getUid(获取用户号)
	 * @return 返回值 int(用户号)
	 */
    public int getUid() { return uid; }
	/**
	 * @pubic getIsNewClient(获取是否是新客户端)
	 * @return 返回值 bool(是否是新客户端)
	 */
    public boolean getIsNewClient() { return isNewClient; }
	/**
	 * @pubic getDeviceId(获取设备ID)
	 * @return 返回值 String(设备ID)
	 */
    public String getDeviceId() { return deviceId; }
	/**
	 * @pubic getToken(获取用户凭证)
	 * @return 返回值 String(用户凭证)
	 */
    public String getToken() { return token; }
	/**
	 * @pubic getPrivateKey(获取用户私钥)
	 * @return 返回值 String(用户私钥)
	 */
    public String getPrivateKey() { return privateKey; }
	/**
	 * @pubic getLoginTimestamp(获取时间戳)
	 * @return 返回值 long(时间戳)
	 */
    public long getLoginTimestamp() { return loginTimestamp; }
	/**
	 * @pubic getBindType(获取用户绑定类型)
	 * @return 返回值 byte(用户绑定类型)
	 */
    public byte getBindType() { return bindType; }
	/**
	 * @pubic getBindMobile(获取用户绑定手机)
	 * @return 返回值 String(用户绑定手机)
	 */
    public String getBindMobile() { return bindMobile; }
	/**
	 * @pubic getBindEmail(获取用户绑定邮箱)
	 * @return 返回值 String(用户绑定邮箱)
	 */
    public String getBindEmail() { return bindEmail; }
	/**
	 * @pubic setUid(设置用户号)
	 * @param uid
	 *            [in] int(用户号)
	 */
    public void setUid(final int uid) { this.uid = uid; }
	/**
	 * @pubic setIsNewClient(设置是否是新客户端)
	 * @param isNewClient
	 *            [in] bool(是否是新客户端)
	 */
    public void setIsNewClient(final boolean isNewClient) { this.isNewClient = isNewClient; }
	/**
	 * @pubic setDeviceId(设置设备ID)
	 * @param deviceId
	 *            [in] String(设备ID)
	 */
    public void setDeviceId(final String deviceId) { this.deviceId = deviceId; }
	/**
	 * @pubic setToken(设置用户凭证)
	 * @param token
	 *            [in] String(用户凭证)
	 */
    public void setToken(final String token) { this.token = token; }
	/**
	 * @pubic setPrivateKey(设置用户私钥)
	 * @param privateKey
	 *            [in] String(用户私钥)
	 */
    public void setPrivateKey(final String privateKey) { this.privateKey = privateKey; }
	/**
	 * @pubic setLoginTimestamp(设置时间戳)
	 * @param loginTimestamp
	 *            [in] long(时间戳)
	 */
    public void setLoginTimestamp(final long loginTimestamp) { this.loginTimestamp = loginTimestamp; }
	/**
	 * @pubic setBindType(设置用户绑定类型)
	 * @param bindType
	 *            [in] byte(用户绑定类型)
	 */
    public void setBindType(final byte bindType) { this.bindType = bindType; }
	/**
	 * @pubic setBindMobile(设置用户绑定手机)
	 * @param bindMobile
	 *            [in] String(用户绑定手机)
	 */
    public void setBindMobile(final String bindMobile) { this.bindMobile = bindMobile; }
	/**
	 * @pubic setBindEmail(设置用户绑定邮箱)
	 * @param bindEmail
	 *            [in] String(用户绑定邮箱)
	 */
    public void setBindEmail(final String bindEmail) { this.bindEmail = bindEmail; }
    /**
     * uid and loginTimestamp default to 0 and isNewClient to false until set.
     */
    private int uid;
    private boolean isNewClient;
    private long loginTimestamp;
    /**
     * The string fields start as "" rather than null, so the getters return null only if a caller
     * sets null explicitly.
     */
    private String deviceId = "";
    private String token = "";
    /**
     * privateKey and token are held as plain strings in this object for as long as it lives, and
     * no setter clears them.
     */
    private String privateKey = "";
    /**
     * Defaults to 0 until setBindType runs.
     */
    private byte bindType = 0;
    private String bindMobile = "";
    private String bindEmail = "";
}
