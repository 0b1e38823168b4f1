package com.welrozo.imsdk;

/**
 * The basic configure of SDK.
 */
public final class SDKSettings {

    /**
     * The server ip address or host name.
     */
    private String server_host = "";

    /**
     * The server port.
     */
    private short server_port;

    /**
     * The server id.
     */
    private String sid = "";

    /**
     * The user data path.
     */
    private String user_data_path = "";

    /**
     * The sdk log path.
     */
    private String sdk_log_path = "";

    /**
     * The sdk log clear.
     * default 3
     */
    private byte sdk_log_clear = 3;

    /** Getter method. */
    public String getServerHost() { return this.server_host; }

    /** Getter method. */
    public short getServerPort() { return this.server_port; }

    /** Getter method. */
    public String getSid() { return this.sid; }

    /** Getter method. */
    public String getUserDataPath() { return this.user_data_path; }

    /** Getter method. */
    public String getSdkLogPath() { return this.sdk_log_path; }

    /** Getter method. */
    public byte getSdkLogClear() { return this.sdk_log_clear; }

    /** Setter method. */
    public void setServerHost(String item) { this.server_host = item; }

    /** Setter method. */
    public void setServerPort(short item) { this.server_port = item; }

    /** Setter method. */
    public void setSid(String item) { this.sid = item; }

    /** Setter method. */
    public void setUserDataPath(String item) { this.user_data_path = item; }

    /** Setter method. */
    public void setSdkLogPath(String item) { this.sdk_log_path = item; }

    /** Setter method. */
    public void setSdkLogClear(byte item) { this.sdk_log_clear = item; }
}
