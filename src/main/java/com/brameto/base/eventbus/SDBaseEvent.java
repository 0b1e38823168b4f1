package com.brameto.base.eventbus;

/**
 * 只带一个整型类型的基础事件
 */
public class SDBaseEvent {

	private final int type;

	public SDBaseEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
