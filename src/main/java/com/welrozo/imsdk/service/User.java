package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.CheckVerificationCallback;
import com.welrozo.imsdk.service.callback.CollectMessageCallback;
import com.welrozo.imsdk.service.callback.CreateQRCodeCallback;
import com.welrozo.imsdk.service.callback.GetPublicInfoCallback;
import com.welrozo.imsdk.service.callback.GetPublicInfosCallback;
import com.welrozo.imsdk.service.callback.GetQRCodeInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserBindingInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserBindingInfosCallback;
import com.welrozo.imsdk.service.callback.GetUserInfoCallback;
import com.welrozo.imsdk.service.callback.GetUserRegisterInfosCallback;
import com.welrozo.imsdk.service.callback.SetPwdCallback;
import com.welrozo.imsdk.service.callback.UserRegisterCallback;
import com.welrozo.imsdk.service.callback.ValidatePwdResultCallback;
import com.welrozo.imsdk.service.callback.VerificationCallback;
import com.welrozo.imsdk.service.callback.ViewCollectMessageCallback;
import com.welrozo.imsdk.service.callback.ViewTagsCallback;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.PublicInfosResultBlock;
import com.welrozo.imsdk.service.result.UserInfoResultBlock;
import com.welrozo.imsdk.types.Sex;

import java.util.ArrayList;

/**
 * 用户服务接口
 */
public final class User {
	
	/**
	 * 获取当前用户信息
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getUserInfo(GetUserInfoCallback callback);
	
	/**
	 * 编辑当前用户信息
	 * @param nickName --昵称
	 * @param signature --签名
	 * @param sex --性别
	 * @param birthday --生日
	 * @param address --家庭住址
	 * @param exportSign --台眼签名
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int editUserInfo(String nickName, String signature, Sex sex, String birthday, String address, String exportSign, BaseResultCallback callback);
	
	/**
	 * 修改用户头像
	 * @param imgPath --图像路径（最大120x120）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int editAvatar(String imgPath, BaseResultCallback callback);
	
	/**
	 * 修改密码
	 * @param oldPwd --原密码
	 * @param newPwd --新密码
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int updatePassword(String oldPwd,   String newPwd, BaseResultCallback callback);
	
	/**
	 * 获取注册用户信息
	 * @param siteIds --用户账号列表（最多支持20个）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getUserRegisterInfos(ArrayList<String> siteIds, GetUserRegisterInfosCallback callback);
	
	/**
	 * 校验用户设置密码（用户注册时调用）
	 * @param phoneNumber --手机
	 * @param verifyCode --验证码
	 * @param type --类型（0=手机号 ，1=邮箱,2=独立账号）
	 * @param password --用户密码
	 * @param userEmail --用户邮箱（该字段类型为空时必填，否则传空字符串）
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int setPwdForReg(String phoneNumber, String verifyCode, int type, String password, String userEmail, SetPwdCallback callback);
	
	/**
	 * 校验验证码（用户注册时调用）
	 * @param phoneNumber
	 * @param verifyCode --验证码
	 * @param email --邮箱
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int checkVerificationCodeForReg(String phoneNumber, String verifyCode, String email, CheckVerificationCallback callback);
	
	/**
	 * 发送验证码（用户注册时调用）
	 * @param phoneNumber
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int sendVerificationCodeForReg(String phoneNumber, VerificationCallback callback);
	
	/**
	 * 用户注册
	 * @param userName --用户名
	 * @param userPwd --用户密码
	 * @param email --邮箱
	 * @param nickName --昵称
	 * @param modifyTime --最后修改时间（UTC格式时间戳）
	 * @param signKey --校验码（MD5（area,phone_num,password,time,key））
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int userRegister(String userName, String userPwd, String email, String nickName, String modifyTime, String signKey, UserRegisterCallback callback);

	/**
	 * 重置密码
	 * @param phoneNumber
	 * @param verifyCode --验证码
	 * @param type --类型（0=手机号 ，1=邮箱,2=独立账号）
	 * @param password --用户密码
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int resetPwd(String phoneNumber, String verifyCode, int type, String password, BaseResultCallback callback);
	
	/**
	 * 校验验证码（重置密码时调用）
	 * @param phoneNumber
	 * @param verifyCode --验证码
	 * @param email --邮箱
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int checkVerificationCodeForResetPwd(String phoneNumber, String verifyCode, String email, CheckVerificationCallback callback);
	
	/**
	 * 发送验证码（重置密码时调用）
	 * @param phoneNumber
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int sendVerificationCodeForResetPwd(String phoneNumber, VerificationCallback callback);
	
	/**
	 * 查询扩展信息（查询当前用户的绑定账号、认证手机号、昵称、头像、是否是超级用户、用户认证状态）
	 * @param userId
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int getUserBindingInfo(int userId, GetUserBindingInfoCallback callback);
	
	/**
	 * 根据user id组查询扩展信息
	 * @param userIds --用户id列表
	 * @param callback
	 * @return
	 */
	public static native int getUserBindingInfos(ArrayList<Integer> userIds, GetUserBindingInfosCallback callback);
	
	/**
	 * 绑定账号
	 * @param accountName
	 * @param accountLogin --账号登录名（可以是接入方的member_id，或者是手机/邮箱/唯一统一注册的号码）
	 * @param reCode --唯一标志码
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int accountBinding(String accountName, String accountLogin, String reCode, BaseResultCallback callback);
	
	/**
	 * 验证用户密码并返回reCode（用于绑定账号中）
	 * @param accountPwd --账号密码
	 * @param callback
	 * @return
	 */
	public static native int validatePwdForAccountBinding(String accountPwd, ValidatePwdResultCallback callback);
	
	/**
	 * 发送验证码（用于绑定账号中）
	 * @param accountName
	 * @param accountLogin --账号登录名（可以是接入方的member_id，或者是手机/邮箱/唯一统一注册的号码）
	 * @param callback
	 * @return
	 */
	public static native int sendVerificationCodeForAccountBinding(String accountName, String accountLogin, VerificationCallback callback);
	
	/**
	 * 绑定账号
	 * @param accountName
	 * @param accountLogin --账号登录名（可以是接入方的member_id，或者是手机/邮箱/唯一统一注册的号码）
	 * @param reCode --唯一标志码
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int accountBindingWithDevice(String accountName, String accountLogin, String reCode, BaseResultCallback callback);
	
	/**
	 * 查询用户标签
	 * @param callback
	 * @return
	 */
	public static native int viewTags(ViewTagsCallback callback);
	
	/**
	 * 批量添加用户标签
	 * @param tagIds --标签id列表
	 * @param tagNames --标签名称列表
	 * @param callback
	 * @return
	 */
	public static native int batchAddTags(ArrayList<String> tagIds, ArrayList<String> tagNames, BaseResultCallback callback);
	
	/**
	 * 编辑用户标签
	 * @param tagIds --标签id列表
	 * @param tagNames --标签名称列表
	 * @param callback
	 * @return
	 */
	public static native int editTags(ArrayList<String> tagIds, ArrayList<String> tagNames, BaseResultCallback callback);
	
	/**
	 * 创建二维码
	 * @param codeType --二维码类型（0=名片 ，1=群 ,2=客服[暂不开放],3=第三方）
	 * @param sourceId --用户/群Id/浏览地址
	 * @param isRefresh
	 * @param callback
	 * @return 0=请求正常发送中,1=请求过于频繁
	 */
	public static native int createQRCode(String codeType, String sourceId, boolean isRefresh, CreateQRCodeCallback callback);
	
	/**
	 * 获取二维码信息
	 * @param qrCode --二维码url（完整地址，包括域名部分）
	 * @param callback
	 * @return
	 */
	public static native int getQRCodeInfo(String qrCode, GetQRCodeInfoCallback callback);
	
	/**
	 * 收藏消息
	 * @param messageId --消息ID（如有值，则收藏一条单独消息，如为空或者Null,则收藏多条消息）
	 * @param messageIds --消息ID组（如有值，则收藏多条消息，否则收藏一条单独消息）
	 * @param collectType --收藏来源（例：1=PC, 2=移动，3=PC）
	 * @param remark --收藏备注（长度限制为80个字符）
	 * @param callback
	 * @return
	 */
	public static native int collectMessage(String messageId, ArrayList<String> messageIds, short collectType, String remark, CollectMessageCallback callback);
	
	/**
	 * 查看收藏消息
	 * @param callback
	 * @return
	 */
	public static native int viewCollectMessage(ViewCollectMessageCallback callback);
	
	/**
	 * 取消收藏消息
	 * @param messageIds --消息ID组
	 * @param callback
	 * @return
	 */
	public static native int unCollectMessage(ArrayList<String> messageIds, BaseResultCallback callback);
	
	/**
	 * 获取用户公开信息
	 * @param userId
	 * @param callback
	 * @return
	 */
	public static native int getPublicInfo(int userId, GetPublicInfoCallback callback);
	
	/**
	 * 根据user id组获取公开资料
	 * @param userIds --用户id列表
	 * @param callback
	 * @return
	 */
	public static native int getPublicInfos(ArrayList<Integer> userIds, GetPublicInfosCallback callback);

	/**
	 * 获取当前用户信息详情
	 * @return
	 */
	public static native UserInfoResultBlock getUserInfoBlock();
	
	/**
	 * 获取用户公开信息详情
	 * @param userId --用户id
	 * @return
	 */
	public static native PublicInfoResultBlock getPublicInfoBlock(int userId);
	
	/**
	 * 获取用户列表公开信息详情
	 * @param userIds --用户id列表
	 * @return
	 */
	public static native PublicInfosResultBlock getPublicInfosBlock(ArrayList<Integer> userIds);
}
