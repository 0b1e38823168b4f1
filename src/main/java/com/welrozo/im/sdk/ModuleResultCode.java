package com.welrozo.im.sdk;

/**
 * 各模块结果码的基类
 */
public class ModuleResultCode {
}
