/*
 * Mutable upload state: the local file path and size, the target URL with header and parameter
 * maps, bytes sent, progress, status and a separate successRemoteUrl. Status uses the
 * UCSUploadType constants the class inherits by implementing that interface. Every field changes
 * only through plain setters, so whoever drives the upload must keep progress, sent bytes and file
 * size in step.
 */
package com.welrozo.im.sdk.bean;

import com.welrozo.im.sdk.bean.type.UCSUploadType;

import java.io.Serializable;
import java.util.Map;

/**
 * 功能简述: 上传抽象模型
 */
public abstract class AUploadBean extends IdBean implements Serializable, UCSUploadType {

	private long fileSize;//文件大小
    private long updateLoadSize;// 文件已上传大小
	/**
	 * Because the class implements UCSUploadType, WAIT here is that interface's 0, not
	 * UCSDownloadType's 1.
	 */
	private int statue = UCSUploadType.WAIT; // 上传状态
	private String absolutePath;//上传文件的路径

	/***远程url*/
	private String remoteUrl;
	/***请求头*/
	private Map<String, String> httpHeadMap;
	/***请求参数*/
	private Map<String, String> paramsMap;

	private String successRemoteUrl;

	/**
	 * Nothing here derives it from updateLoadSize and fileSize; it holds whatever the setter last
	 * stored.
	 */
	private int progress;//上传进度
	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public int getStatue() {
		return statue;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

	public long getUpdateLoadSize() {
		return updateLoadSize;
	}



	public void setUpdateLoadSize(long updateLoadSize) {
		this.updateLoadSize = updateLoadSize;
	}

	public Map<String, String> getHttpHeadMap() {
		return httpHeadMap;
	}

	/**
	 * The map is stored as given, so later changes by the caller show through.
	 */
	public void setHttpHeadMap(Map<String, String> httpHeadMap) {
		this.httpHeadMap = httpHeadMap;
	}


	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public void setParamsMap(Map<String, String> paramsMap) {
		this.paramsMap = paramsMap;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getSuccessRemoteUrl() {
		return successRemoteUrl;
	}

	public void setSuccessRemoteUrl(String successRemoteUrl) {
		this.successRemoteUrl = successRemoteUrl;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}
