package com.welrozo.voip.event;

/**
 * <p>
 * 描述：UCS-注销事件
 */

public class LoginOutEvent {
}
