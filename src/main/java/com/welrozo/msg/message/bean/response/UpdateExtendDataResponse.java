/*
 * Result bean whose payload is the Boolean outcome of the update.
 */
package com.welrozo.msg.message.bean.response;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class UpdateExtendDataResponse extends UCSResultBean<Boolean> {
}
