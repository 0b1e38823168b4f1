/*
 * Binds UCSResultBean's type parameter to a list of UCSEnterConfigInfo and adds no members.
 */
package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSEnterConfigInfo;

import java.util.List;

public class UCSEnterConfigsResponse extends UCSResultBean<List<UCSEnterConfigInfo>> {
	
}
