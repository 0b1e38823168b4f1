package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.SearchEnterDeptNameCallback;
import com.welrozo.imsdk.service.callback.SearchEnterNameCallback;
import com.welrozo.imsdk.service.callback.SearchEnterUserCallback;
import com.welrozo.imsdk.service.callback.SearchFriendInfoCallback;
import com.welrozo.imsdk.service.callback.SearchGroupMemberCallback;
import com.welrozo.imsdk.service.callback.SearchGroupNameCallback;
import com.welrozo.imsdk.types.SearchParam;

/**
 * 搜索引擎接口
 */
public final class SearchEngine {

	/**
	 * 文本转拼音（将汉字转换为中文拼音）
	 * @param input 需要转拼音的汉字
	 * @param pinyin_output 拼音
	 * @param initial_output 汉字首拼字母
	 */
	public static native void convertToPinyin(String input, String pinyin_output, String initial_output);
	
	/**
	 * 本企业成员搜索（在当前用户好友里面搜索）
	 * @param param --搜索选项设置
	 * @param page --页码（第1页为0，第2页为1，第3页为2，依此增加）
	 * @param callback
	 * @return
	 */
	public static native int searchFriendInfo(SearchParam param, int page, SearchFriendInfoCallback callback);
	
	/**
	 * 本企业成员搜索（在企业通录组织机构里面搜索）
	 * @param param --搜索选项设置
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int searchEnterName(SearchParam param, SearchEnterNameCallback callback);
	
	/**
	 * 本企业成员搜索（在企业通录搜索用户）
	 * @param param --搜索选项设置
	 * @param pageIndex --页码
	 * @param pageSize --分页每条多少记录
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int searchEnterUser(SearchParam param, int pageIndex, int pageSize, SearchEnterUserCallback callback);
	
	/**
	 * 本企业成员搜索（在企业通录搜索部门）
	 * @param param --搜索选项设置
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int searchEnterDeptName(SearchParam param,  int deptId, SearchEnterDeptNameCallback callback);
	
	/**
	 * 本群用户成员搜索（在当前群组里面搜索）
	 * @param param --搜索选项设置
	 * @param groupId --群id
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int searchGroupMember(SearchParam param, int groupId, SearchGroupMemberCallback callback);
	
	/**
	 * 本群用户成员搜索（在当前用户所在群组里面搜索）
	 * @param param --搜索选项设置
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int searchGroupName(SearchParam param, SearchGroupNameCallback callback);
	
	
}
