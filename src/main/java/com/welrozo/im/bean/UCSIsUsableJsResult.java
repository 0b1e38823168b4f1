/*
 * Result bean whose payload is a Long, adding no members.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;

public class UCSIsUsableJsResult extends UCSResultBean<Long> {
}
