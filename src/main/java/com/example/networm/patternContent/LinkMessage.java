package com.example.networm.patternContent;

import java.io.Serializable;

/**
 * 链接消息: 网址以及从网页中取到的标题、正文摘要和第一张图片
 */
public class LinkMessage implements Serializable {

	public String url;
	public String title;
	public String description;
	public String imgsrc;
}
