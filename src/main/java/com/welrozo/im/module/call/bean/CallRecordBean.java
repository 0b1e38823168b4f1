/*
 * Holds one call-log entry as public, mutable fields with defaults, plus string constants for
 * call_type and int constants for source; toString writes every field into one string.
 */
package com.welrozo.im.module.call.bean;

import java.util.ArrayList;
import java.util.List;

public class CallRecordBean {
    public boolean isVideoCall = false;
    public long id;

    public String call_type;//类型：业务应用内拨出（out）、呼入（in）、未接（miss）
    public String call_state;//状态：未接、未到点
    public String call_chanel;//类型：呼叫方式：本地电话、业务应用内、SIP拨入、云之讯拨入、云之讯回呼等
    public String number_type;//类型：手机、固定电话、即时通讯

    public String user_id;
    public String nickname;
    public String phone_number;
    public String number_addr;//归属地
    public String face;

    public String date;
    public String time;
    public String param;//参数：软电话：网络类型、回呼：回呼到的电话、会议：会议记录

    public long call_time = 0;//毫秒做单位
    public String title;//标题：客户名字 or 电话号码
    public long system_time;//排序用

    public String remark;
    /**
     * Defaults to 0, the value of SOURCE_SIMBA, so a record counts as that source unless it is set
     * to SOURCE_PHONE.
     */
    public int source = 0;

    public static final int SOURCE_SIMBA = 0;
    public static final int SOURCE_PHONE = 1;

    public long _ID = 0;
    public int raw_contact_id = 0;

    /**
     * These three strings are the call_type values named in the comment on that field.
     */
    public static final String MISS = "miss";
    public static final String OUT = "out";
    public static final String IN = "in";

    /**
     * Starts at 1, so a newly built record already counts as one call.
     */
    public int callCount = 1;
    public boolean isHave = false;//用于判断是否曾添加到记录中
    /**
     * Both id lists start empty rather than null, so callers can add to them without a null check.
     */
    public List<Long> simbaRecord = new ArrayList<>();
    public List<Long> localRecord = new ArrayList<>();//记录_ID、mid


    @Override
    public String toString() {
        // The id field is printed under the label mid.
        return "CallRecordBean{" +
                "isVideoCall=" + isVideoCall +
                ", mid=" + id +
                ", call_type='" + call_type + '\'' +
                ", call_state='" + call_state + '\'' +
                ", call_chanel='" + call_chanel + '\'' +
                ", number_type='" + number_type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", phone_number='" + phone_number + '\'' +
                ", number_addr='" + number_addr + '\'' +
                ", face='" + face + '\'' +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", param='" + param + '\'' +
                ", call_time=" + call_time +
                ", title='" + title + '\'' +
                ", system_time=" + system_time +
                ", remark='" + remark + '\'' +
                ", source=" + source +
                ", _ID=" + _ID +
                ", raw_contact_id=" + raw_contact_id +
                ", callCount=" + callCount +
                ", isHave=" + isHave +
                ", simbaRecord=" + simbaRecord +
                ", localRecord=" + localRecord +
                '}';
    }
}
