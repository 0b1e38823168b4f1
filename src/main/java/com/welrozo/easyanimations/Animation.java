package com.welrozo.easyanimations;

import android.animation.TimeInterpolator;
import android.view.View;

/**
 * 控件动画的基类: 子类在构造时保存目标控件, animate()开始动画, 结束时回调AnimationListener
 */
public abstract class Animation {

	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 2;
	public static final int DIRECTION_UP = 3;
	public static final int DIRECTION_DOWN = 4;

	/**
	 * 动画的目标控件
	 */
	protected View view;

	/**
	 * 开启动画
	 */
	public abstract void animate();

	public abstract Animation setInterpolator(TimeInterpolator interpolator);

	public abstract long getDuration();

	public abstract Animation setDuration(long duration);

	public abstract Animation setListener(AnimationListener listener);
}
