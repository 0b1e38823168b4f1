/*
 * Binds UCSResultBean's type parameter to a list of UCSIndustryInfo and adds no members.
 */
package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryInfo;

import java.util.List;

public class UCSIndeustryInfoResponse extends UCSResultBean<List<UCSIndustryInfo>> {
	
}
