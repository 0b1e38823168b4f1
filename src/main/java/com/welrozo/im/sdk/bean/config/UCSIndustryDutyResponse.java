/*
 * Binds UCSResultBean's type parameter to a list of UCSIndustryDutyInfo and adds no members.
 */
package com.welrozo.im.sdk.bean.config;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSIndustryDutyInfo;

import java.util.List;

public class UCSIndustryDutyResponse extends UCSResultBean<List<UCSIndustryDutyInfo>> {
	
}
