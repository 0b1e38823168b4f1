package com.welrozo.im.module.file.js.event;

/**
 * 为网页选择的文件下载完成的事件
 */
public class DownloadFinishEvent {
}
