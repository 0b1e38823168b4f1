package com.welrozo.im.sdk.communication.course.bean.message;

/**
 * 消息-基础数据推送，自定义消息-文件操作-接收消息
 */
public final class UCSMessageCustomFile
{
	/**
	 * 输出-消息id
	 */
	private String mid;
	/**
	 * 输出-文件id
	 */
	private String fid;
	/**
	 * 输出-源文件名称
	 */
	private String src_file_name;
	/**
	 * 输出-目标文件名称
	 */
	private String dst_file_name;
	/**
	 * 输出-文件大小(B)
	 */
	private long file_size;
	/**
	 * 输出-文件时间戳(更新/删除的时间戳，单位是秒;创建直接是0),服务器的绝对时间，与本地时间匹配
	 */
	private long file_time;
	/**
	 * 输出-文件偏移量
	 */
	private long file_offset;
	/**
	 * 输出-文件操作码
	 * <p>1	创建空目录<br>2	创建文件<br>3	更新文件<br>4	删除文件</p>
	 */
	private int op_code;
	/**
	 * 输出-发送者id
	 */
	private int sender;
	/**
	 * 输出-操作者ip
	 */
	private String ip_address;
	/**
	 * 输出-是否文件夹操作
	 * <p>0	否 (文件操作)<br>1	是 (文件夹操作)</p>
	 */
	private int is_folder;
}
