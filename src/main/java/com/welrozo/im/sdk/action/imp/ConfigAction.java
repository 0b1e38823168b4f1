/*
 * Issues configuration requests by naming methods of UCSConfigFunction, the class
 * getDefaultActionClass hands to the inherited request helpers, and returns the long those helpers
 * give back. Only getConfigsOnLoginBefore uses vitalRequestRemote; every other call goes through
 * requestReqIdRemote. Arguments travel as strings: ints through concatenation, the status list as
 * Gson JSON.
 */
package com.welrozo.im.sdk.action.imp;

import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.action.IConfigAction;
import com.welrozo.im.sdk.communication.course.remote.function.config.UCSConfigFunction;

import java.util.List;

public class ConfigAction extends ACourseRequestAction implements IConfigAction {

	@Override
	protected Class getDefaultActionClass() {
		return UCSConfigFunction.class;
	}

	@Override
	public long getConfigsOnLoginBefore() {
		return vitalRequestRemote("getConfigsNoLogin");
	}

	@Override
	public long getConfigsOnLoginAfter() {
		return requestReqIdRemote("getConfigs");
	}

	@Override
	public long getConfigOnLoginAfter(String cateId) {
		return requestReqIdRemote("getConfig",cateId);
	}


	@Override
	public long getIndustrysOnLoginAfter() {
		return requestReqIdRemote("getIndustrys");
	}

	@Override
	public long getEnterConfigsOnLoginAfter(List<Integer> status) {
		// A status list holding 1 and 2 is sent as the string [1,2].
		return requestReqIdRemote("getEnterConfigs",getGson().toJson(status));
	}

	@Override
	public long getIndustryDeptsOnLoginAfter(int industryValue) {
		return requestReqIdRemote("getIndustryDepts",industryValue + "");
	}

	@Override
	public long getIndustryDutysOnLoginAfter(int id) {
		return requestReqIdRemote("getIndustryDutys",id+"");
	}

	@Override
	public long getLatestVersion() {
		return requestReqIdRemote("getLatestVersion");
	}
}
