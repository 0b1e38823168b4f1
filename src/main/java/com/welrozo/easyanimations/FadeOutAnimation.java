package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 淡出: 透明度降到0后隐藏控件并恢复透明度
 */
public class FadeOutAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	public FadeOutAnimation(View view) {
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
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f));
		animatorSet.setInterpolator(interpolator);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.INVISIBLE);
				view.setAlpha(1f);
				notifyEnd();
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
	public FadeOutAnimation setInterpolator(TimeInterpolator interpolator) {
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
	public FadeOutAnimation setDuration(long duration) {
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
	public FadeOutAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
