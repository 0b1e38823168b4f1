/*
 * Plain record of one function entry with public fields; the constructor starts every string as
 * empty rather than null and every number at zero.
 */
package com.welrozo.im.module.myself.bean;

public class FunctionItem  {
    public int appId;   //应用id
    public String appName;  //应用名称
    public String appLogoUrl;   //应用图标
    public String appAccessUrl; //应用链接地址
    public int appSort; //显示顺序
    public int createTime;  //应用创建时间

    public FunctionItem() {
        appId = 0;
        appName = "";
        appLogoUrl = "";
        appAccessUrl = "";
        appSort = 0;
        createTime = 0;
    }
}
