/*
 * Binds UCSResultBean's type parameter to a list of UCSConfigInfo and adds no members.
 */
package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSConfigInfo;

import java.util.List;

public class UCSConfigListResponse extends UCSResultBean<List<UCSConfigInfo>> {
	
}
