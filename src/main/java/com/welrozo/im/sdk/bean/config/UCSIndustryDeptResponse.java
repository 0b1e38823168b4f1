/*
 * Binds UCSResultBean's type parameter to a list of UCSIndustryDeptInfo and adds no members.
 */
package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryDeptInfo;

import java.util.List;

public class UCSIndustryDeptResponse extends UCSResultBean<List<UCSIndustryDeptInfo>> {
	
}
