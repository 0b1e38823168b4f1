package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 闪烁: 淡出再淡入, 重复numOfBlinks次
 */
public class BlinkAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	int numOfBlinks;//闪烁次数

	public BlinkAnimation(View view) {
		this.view = view;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
		listener = null;
		numOfBlinks = 2;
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
		long blinkDuration = duration / numOfBlinks / 2;
		if (blinkDuration == 0) {
			blinkDuration = 1;
		}
		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
		fadeOut.setDuration(blinkDuration);
		ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
		fadeIn.setDuration(blinkDuration);
		AnimatorSet blink = new AnimatorSet();
		blink.playSequentially(fadeOut, fadeIn);
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(interpolator);
		animatorSet.play(blink);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			int count = 1;

			@Override
			public void onAnimationEnd(Animator animation) {
				if (count < numOfBlinks) {
					count++;
					animatorSet.start();
				} else {
					notifyEnd();
				}
			}
		});
		return animatorSet;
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
	public BlinkAnimation setInterpolator(TimeInterpolator interpolator) {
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
	public BlinkAnimation setDuration(long duration) {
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
	public BlinkAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
