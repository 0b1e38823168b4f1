package com.welrozo.im.sdk.communication.course.bean;

/**
 * 该接口作用：
 * 1、标签，把所有需要封装的字段类归为一类
 * 2、请求的数据类，必须实现该接口，里面不需要任何方法的实现
 * */
public interface RequestBean {

}
