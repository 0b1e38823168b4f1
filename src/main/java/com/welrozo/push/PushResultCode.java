package com.welrozo.push;

import com.welrozo.im.sdk.ModuleResultCode;

/**
 * 当无预定义的错误码需求时，可直接使用模块的基础错误码：ModuleResultCode
 * 如需自定义错误码需求，修改此类内的代码，如：错误码与翻译文本对应的map
 * @see com.welrozo.push.PushService
 * @see com.welrozo.im.sdk.ModuleResultCode
 */
public class PushResultCode extends ModuleResultCode {
}
