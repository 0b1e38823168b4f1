package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 旋转: 绕支点转一圈(degrees度)后复位
 */
public class RotationAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	public static final int PIVOT_CENTER = 0;
	public static final int PIVOT_TOP_LEFT = 1;
	public static final int PIVOT_TOP_RIGHT = 2;
	public static final int PIVOT_BOTTOM_LEFT = 3;
	public static final int PIVOT_BOTTOM_RIGHT = 4;

	int pivot;//支点位置
	float degrees = 360f;//旋转角度

	public RotationAnimation(View view) {
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
		listener = null;
	}

	/**
	 * 开启动画
	 */
	@Override
	public void animate() {
		getAnimatorSet().start();
	}

	/**
	 * 获取动画集合
	 */
	@Override
	public AnimatorSet getAnimatorSet() {
		float pivotX;
		float pivotY;
		switch (pivot) {
			case PIVOT_TOP_LEFT:
				pivotX = 0;
				pivotY = 0;
				break;
			case PIVOT_TOP_RIGHT:
				pivotX = view.getWidth();
				pivotY = 0;
				break;
			case PIVOT_BOTTOM_LEFT:
				pivotX = 0;
				pivotY = view.getHeight();
				break;
			case PIVOT_BOTTOM_RIGHT:
				pivotX = view.getWidth();
				pivotY = view.getHeight();
				break;
			case PIVOT_CENTER:
			default:
				pivotX = view.getWidth() / 2f;
				pivotY = view.getHeight() / 2f;
				break;
		}
		view.setPivotX(pivotX);
		view.setPivotY(pivotY);
		final float startRotation = view.getRotation();
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(view, View.ROTATION, startRotation + degrees));
		animatorSet.setInterpolator(interpolator);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setRotation(startRotation);
				notifyEnd();
			}
		});
		return animatorSet;
	}

	/**
	 * 设置支点: PIVOT_CENTER等
	 */
	public RotationAnimation setPivot(int pivot) {
		this.pivot = pivot;
		return this;
	}

	/**
	 * 获取插值器
	 */
	public TimeInterpolator getInterpolator() {
		return interpolator;
	}

	/**
	 * 设置插值器
	 */
	@Override
	public RotationAnimation setInterpolator(TimeInterpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	/**
	 * 获取动画时长
	 */
	@Override
	public long getDuration() {
		return duration;
	}

	/**
	 * 设置动画时长
	 */
	@Override
	public RotationAnimation setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	/**
	 * 获取动画监听器
	 */
	public AnimationListener getListener() {
		return listener;
	}

	/**
	 * 设置动画监听器
	 */
	@Override
	public RotationAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
