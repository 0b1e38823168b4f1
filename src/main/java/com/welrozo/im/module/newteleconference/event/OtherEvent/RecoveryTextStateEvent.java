package com.welrozo.im.module.newteleconference.event.OtherEvent;

/**
 * Summary:不选择0减一人时，还原触发状态
 */
public class RecoveryTextStateEvent {
}
