package com.welrozo.session;

import com.welrozo.im.sdk.ModuleCommon;

/**
 * 在会话模块中需要使用的一些公共数据管理类。
 *
 * <br/>Description: 在会话模块中需要使用的一些公共数据管理类
 */
public class SessionCommon extends ModuleCommon {
}
