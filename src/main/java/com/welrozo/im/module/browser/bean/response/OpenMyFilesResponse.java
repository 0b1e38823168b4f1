package com.welrozo.im.module.browser.bean.response;

/**
 * 我的文件中选中的文件
 */
public class OpenMyFilesResponse {

}
