/*
 * Result bean whose payload is a list of strings, adding no members.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;

import java.util.List;

public class UCSGetChatDefaultBackgroundWaterMarkTextResult extends UCSResultBean<List<String>> {
}
