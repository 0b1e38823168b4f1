package com.welrozo.imsdk.service;

import com.welrozo.imsdk.handler.ISendMessageHandler;
import com.welrozo.imsdk.service.callback.BARMsgQueryCallback;
import com.welrozo.imsdk.service.callback.BARMsgReadReqCallback;
import com.welrozo.imsdk.service.callback.DeleteMessageByIdCallback;
import com.welrozo.imsdk.service.callback.FileRecordCallback;
import com.welrozo.imsdk.service.callback.GetExtendDataCallback;
import com.welrozo.imsdk.service.callback.GetMessageImageRecordCallback;
import com.welrozo.imsdk.service.callback.GetRoamingContextCallback;
import com.welrozo.imsdk.service.callback.MessageRecordCallback;
import com.welrozo.imsdk.service.callback.QueryMessageByIdsCallback;
import com.welrozo.imsdk.service.callback.RecallMessageCallback;
import com.welrozo.imsdk.service.callback.SearchMessageByTotalCallback;
import com.welrozo.imsdk.service.callback.UpdateExtendDataCallback;
import com.welrozo.imsdk.types.DeviceType;
import com.welrozo.imsdk.types.FileListType;
import com.welrozo.imsdk.types.MessageContent;
import com.welrozo.imsdk.types.MessageItem;
import com.welrozo.imsdk.types.MessageRichText;

import java.util.ArrayList;

/**
 * 消息服务接口
 */
public final class Message {

	/**
	 * 插入消息记录到数据库（适用于扩展消息）
	 * @param msgItem
	 */
	public static native boolean insertMessage(MessageItem msgItem);
	
	/**
	 * 生成消息体MessageItem
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param msgContent --消息内容
	 * @return
	 */
	public static native MessageItem createMessage(int peerType, int peerId, MessageContent msgContent);
	
	/**
	 * 生成文本消息
	 * @param peerType--会话类型
	 * @param peerId --接收方id
	 * @param text --消息内容
	 * @return
	 */
	public static native MessageItem createTextMessage(int peerType, int peerId, String text);
	
	/**
	 * 生成图片消息
	 * @param peerType--会话类型
	 * @param peerId --接收方id
	 * @param imgPath --图片路径
	 * @param width --图片宽度
	 * @param height --图片高度
	 * @return
	 */
	public static native MessageItem createImageMessage(int peerType, int peerId, String imgPath, int width, int height);
	
	/**
	 * 生成自定义消息
	 * @param peerType--会话类型
	 * @param peerId --接收方id
	 * @param customMsgType --自定义消息内容类型
	 * @param customMsgContent --自定义消息内容
	 * @return
	 */
	public static native MessageItem createCustomMessage(int peerType, int peerId, int customMsgType, String customMsgContent);
	
	/**
	 * 添加文本
	 * @param richText --富文本消息
	 * @param text --文本内容
	 * @return
	 */
	public static native boolean appendTextMessage(MessageRichText richText, String text);
	
	/**
	 * 添加表情
	 * @param richText --富文本消息
	 * @param faceId --表情ID
	 * @param tag --表情Tag
	 * @return
	 */
	public static native boolean appendFaceMessage(MessageRichText richText, int faceId, String tag);
	
	/**
	 * 添加图片
	 * @param richText --富文本消息
	 * @param imgPath --图片路径
	 * @param width --图片宽度
	 * @param height --图片高度
	 * @return
	 */
	public static native boolean appendImageMessage(MessageRichText richText, String imgPath, int width, int height);
	
	/**
	 * 添加@消息
	 * @param richText --富文本消息
	 * @param userId --被@用户ID
	 * @param realName --被@用户真实姓名
	 * @return
	 */
	public static native boolean appendAtMessage(MessageRichText richText, int userId, String realName);
	
	/**
	 * 发送消息
	 * @param msgItem --消息体
	 * @param handler --消息中转器回调（用于重发时使用，为null则无回调）
	 * @param transmitExtenLength --附带的扩展消息长度
	 * @param deviceType --消息发送来源设备类型
	 * @return
	 */
	public static native int sendMessage(MessageItem msgItem, ISendMessageHandler handler, int transmitExtenLength, DeviceType deviceType);
	
	/**
	 * 发送自定义消息
	 * @param msgItem --消息体
	 * @param handler --消息中转器回调（用于重发时使用，为null则无回调）
	 * @param extendData --扩展字段（JSON格式）
	 * @param customMsgType --自定义消息类型
	 * @param deviceType --消息发送来源设备类型
	 * @return
	 */
	public static native int sendCustomMessage(MessageItem msgItem, ISendMessageHandler handler, String extendData, int customMsgType, DeviceType deviceType);
	
	/**
	 * 重发消息
	 * @param msgId --消息ID
	 * @param handler --消息中转器回调（用于重发时使用）
	 * @param transmitExtenLength --附带的扩展消息长度
	 * @param deviceType --消息发送来源设备类型
	 * @return
	 */
	public static native int resendMessage(String msgId,  ISendMessageHandler handler, int transmitExtenLength, DeviceType deviceType);

	/**
	 * 重发自定义消息
	 * @param msgId --消息ID
	 * @param handler --消息中转器回调（用于重发时使用）
	 * @param extendData --扩展字段（JSON格式）
	 * @param customMsgType --自定义消息类型
	 * @param deviceType --消息发送来源设备类型
	 * @return
	 */
	public static native int resendCustomMessage(String msgId, ISendMessageHandler handler, String extendData, int customMsgType, DeviceType deviceType);

	/**
	 * 删除消息（根据消息ID删除）
	 * @param msgId --消息ID
	 * @param callback
	 * @return
	 */
	public static native int deleteMessageById(String msgId, DeleteMessageByIdCallback callback);
	
	/**
	 * 删除消息（根据消息IDs删除）
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param msgIds --消息ID组
	 * @param callback
	 * @return
	 */
	public static native int deleteMessageByIds(int peerType, int peerId, ArrayList<String> msgIds, DeleteMessageByIdCallback callback);
	
	/**
	 * 删除消息（根据会话）
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @return
	 */
	public static native int deleteMessageBySession(int peerType, int peerId);
	
	/**
	 * 撤回消息
	 * @param msgId --消息ID
	 * @param callback
	 * @return
	 */
	public static native int recallMessage(String msgId, RecallMessageCallback callback);
	
	/**
	 * 获取消息（根据消息ID）
	 * @param msgId --消息ID
	 * @return
	 */
	public static native MessageItem getMessageById(String msgId);
	
	/**
	 * 获取消息时间（根据消息ID）
	 * @param msgId --消息ID
	 * @return
	 */
	public static native long getMessageTimeById(String msgId);
	
	/**
	 * 获取会话在当前时间点前最近一条消息
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @return
	 */
	public static native MessageItem getMessageByTime(int peerType, int peerId, long msgTime);
	
	/**
	 * 获取最近收到的消息列表
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条本地消息ID，最新消息为当前一屏幕内容中最新一条消息ID。为空则从最新一条开始读取）
	 * @param isRecall --是否包含撤回消息
	 * @param isAt --是否包含@消息
	 * @param callback
	 * @return
	 */
	public static native int getMessageRecord(int peerType, int peerId, long localMsgId, byte pageCount, boolean isDesc, boolean isRecall, boolean isAt, boolean isMyOperation, MessageRecordCallback callback);
	
	/**
	 * 获取图片消息列表
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param isRecall --是否包含撤回消息
	 * @param isAt --是否包含@消息
	 * @param callback
	 * @return
	 */
	public static native int getMessageImageRecord(int peerType, int peerId, long localMsgId, byte pageCount, boolean isDesc, boolean isRecall, boolean isAt, GetMessageImageRecordCallback callback);

	/**
	 * 插入拓展消息记录到数据库
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @param extendData --拓展数据
	 * @return
	 */
	public static native boolean updateExtendData(String localMsgId, String extendData);
	
	/**
	 * 异步更新拓展消息记录
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @param extendData --拓展字段 
	 * @param callback
	 * @return
	 */
	public static native int updateExtendDataAsync(String localMsgId, String extendData, UpdateExtendDataCallback callback);
	
	/**
	 * 根据消息本地ID获取拓展消息记录
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @return
	 */
	public static native String getExtendDataById(String localMsgId);
	
	/**
	 * 根据消息本地ID获取拓展消息记录
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @param callback
	 * @return
	 */
	public static native int getExtendDataByIdAsync(String localMsgId, GetExtendDataCallback callback);
	
	/**
	 * 获取最后一条消息
	 * @return
	 */
	public static native MessageItem getLastMessage();
	
	/**
	 * 获取指定会话最后一条消息
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @return
	 */
	public static native MessageItem getLastMessageBySession(int peerType, int peerId);
	
	/**
	 * 获取最近漫游消息
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param localMsgId --本地消息ID（例：历史消息为最老一条消息本地ID，最新消息为当前屏幕一个最新消息本地ID。为空则从最新一条开始读取）
	 * @param isDesc --是否降序读取
	 * @param pageCount --分页条数
	 * @param isRecall --是否包含撤回消息
	 * @param callback
	 * @return
	 */
	public static native int getRoamingMessage(int peerType, int peerId, long localMsgId, boolean isDesc, byte pageCount, boolean isRecall, MessageRecordCallback callback);
	
	/**
	 * 搜索消息
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param condition --查询条件
	 * @param beginTime --开始时间（UTC时间戳）
	 * @param endTime --结束时间（UTC时间戳）
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int searchMessage(int peerType, int peerId, String condition, long beginTime, long endTime, byte pageCount, boolean isDesc, MessageRecordCallback callback);
	
	/**
	 * 搜索全部消息
	 * @param searchLocation --搜索位置
	 * @param condition --查询条件
	 * @param beginTime --开始时间（UTC时间戳）
	 * @param endTime --结束时间（UTC时间戳）
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int searchMessageByTotal(int searchLocation, String condition, long beginTime, long endTime, byte pageCount, boolean isDesc, SearchMessageByTotalCallback callback);
	
	/**
	 * 搜索漫游消息
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param condition --查询条件
	 * @param beginTime --开始时间（UTC时间戳）
	 * @param endTime --结束时间（UTC时间戳）
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int searchRoamingMessage(int peerType, int peerId, String condition, long beginTime, long endTime, byte pageCount, boolean isDesc, MessageRecordCallback callback);
	
	/**
	 * 获取文件记录
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param pageIndex --页码
	 * @param intervalStart --时间范围开始
	 * @param intervalEnd --时间范围结束
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int getFileRecord(int peerType, int peerId, int pageIndex, long intervalStart, long intervalEnd, boolean isDesc, FileRecordCallback callback);
	
	/**
	 * 获取全部文件记录
	 * @param peerType --会话类型
	 * @param fileType --文件类型
	 * @param pageIndex --页码
	 * @param intervalStart --时间范围开始
	 * @param intervalEnd --时间范围结束
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int getFileRecordByTotal(int peerType, FileListType fileType, int pageIndex, long intervalStart, long intervalEnd, boolean isDesc, FileRecordCallback callback);
	
	/**
	 * 获取消息聊天内容条数
	 * @return
	 */
	public static native int getMessageCount();
	
	/**
	 * 获取会话下的消息聊天内容条数
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @return
	 */
	public static native int getMessageCountBySession(int peerType, int peerId);

	/**
	 * 根据消息ID获取漫游上下文
	 * @param peerType --会话类型
	 * @param peerId --接收方id
	 * @param remoteId --远程消息ID（消息上传服务器后由服务器生成的消息ID）
	 * @param pageCount --分页条数
	 * @param isDesc --是否降序读取
	 * @param callback
	 * @return
	 */
	public static native int getRoamingContext(int peerType, int peerId, String remoteId, int pageCount, boolean isDesc, GetRoamingContextCallback callback);
	
	/**
	 * 批量查询转发消息
	 * @param msgIds --消息ID组（消息上传服务器后由服务器生成的消息ID组）
	 * @param callback
	 * @return
	 */
	public static native int queryMessageByIds(ArrayList<String> msgIds, QueryMessageByIdsCallback callback);
	
	/**
	 * 批量查询消息阅读状态
	 * @param chatType --会话类型（目前阅读状态仅支持单聊和群组）
	 * @param msgIds --消息ID组（消息上传服务器后由服务器生成的消息ID组）
	 * @param msgTimes --消息发送时间组（UTC时间戳）
	 * @param callback
	 * @return
	 */
	public static native int bARMsgReadRequest(int chatType, ArrayList<String> msgIds, ArrayList<Long> msgTimes, BARMsgReadReqCallback callback);
	
	/**
	 * 查询消息阅读状态
	 * @param chatType --会话类型（目前阅读状态仅支持单聊和群组）
	 * @param msgIds --消息ID组（消息上传服务器后由服务器生成的消息ID组）
	 * @param callback
	 * @return
	 */
	public static native int bARMsgQuery(int chatType, ArrayList<String> msgIds, BARMsgQueryCallback callback);
	
	/**
	 * 阅读消息后确认已读
	 * @param msgId --消息ID（消息上传服务器后由服务器生成的消息ID）
	 * @param time --消息已读时间时间（UTC时间戳）
	 * @return
	 */
	public static native boolean bARMsgNotifyAck(long msgId, long time);
}
