package com.welrozo.im.sdk;

/**
 * 各模块公共参数的基类
 */
public class ModuleCommon {
}
