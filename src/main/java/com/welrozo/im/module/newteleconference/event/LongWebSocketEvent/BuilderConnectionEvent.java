package com.welrozo.im.module.newteleconference.event.LongWebSocketEvent;

/***
 * 建立连接事件
 */
public class BuilderConnectionEvent extends LongSocketBaseEvent {
}
