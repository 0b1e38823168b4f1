package com.welrozo.im.module.newteleconference.event.HttpRequsetEvent;

/**http使用
 *
 */
public abstract class ConfHttpRequestBaseEvent {
}
