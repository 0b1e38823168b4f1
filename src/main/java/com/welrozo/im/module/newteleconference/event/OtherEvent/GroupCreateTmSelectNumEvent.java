package com.welrozo.im.module.newteleconference.event.OtherEvent;

/**
 * Summary:当在群组建立电话会议后，返回
 * MainActivity时使Fragment-1发起更新列表数据
 */
public class GroupCreateTmSelectNumEvent {
}
