/*
 * FrameLayout that stores a start and end range as two longs. setRange records both and returns
 * true, and overrides must call it (CallSuper) so the getters stay current. setScaleMode does
 * nothing in this class.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RangeFrameLayout extends FrameLayout
{
	private long rangeStart;
	private long rangeEnd;

	public RangeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public long getRangeStart() { return this.rangeStart; }
	public long getRangeEnd() { return this.rangeEnd; }

	/**
	 * Empty here, so calling it on this class has no effect.
	 */
	public void setScaleMode(long mode) { /* 기본 구현 없음 */ }

	@CallSuper
	public boolean setRange(long rangeStart, long rangeEnd)
	{
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		return true;
	}
}
