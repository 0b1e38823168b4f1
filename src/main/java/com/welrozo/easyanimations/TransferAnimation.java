package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 移到目标: 控件平移并缩放到目标控件的位置和大小, 然后隐藏并复位
 */
public class TransferAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	View destinationView;//目标控件

	public TransferAnimation(View view) {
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
		ViewGroup parent = (ViewGroup) view.getParent();
		ViewGroup rootView = (ViewGroup) view.getRootView();
		while (parent != null && !parent.equals(rootView)) {
			parent.setClipChildren(false);
			parent = parent.getParent() instanceof ViewGroup ? (ViewGroup) parent.getParent() : null;
		}
		rootView.setClipChildren(false);

		int[] from = new int[2];
		int[] to = new int[2];
		view.getLocationOnScreen(from);
		destinationView.getLocationOnScreen(to);
		float scaleX = view.getWidth() == 0 ? 1f : (float) destinationView.getWidth() / view.getWidth();
		float scaleY = view.getHeight() == 0 ? 1f : (float) destinationView.getHeight() / view.getHeight();
		// 以控件中心对齐目标中心
		float dx = (to[0] + destinationView.getWidth() / 2f) - (from[0] + view.getWidth() / 2f);
		float dy = (to[1] + destinationView.getHeight() / 2f) - (from[1] + view.getHeight() / 2f);
		final float startX = view.getTranslationX();
		final float startY = view.getTranslationY();

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX),
				ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY),
				ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX + dx),
				ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY + dy));
		animatorSet.setInterpolator(interpolator);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.INVISIBLE);
				view.setScaleX(1f);
				view.setScaleY(1f);
				view.setTranslationX(startX);
				view.setTranslationY(startY);
				notifyEnd();
			}
		});
		return animatorSet;
	}

	/**
	 * 获取目标控件
	 */
	public View getDestinationView() {
		return destinationView;
	}

	/**
	 * 设置目标控件
	 */
	public TransferAnimation setDestinationView(View destinationView) {
		this.destinationView = destinationView;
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
	public TransferAnimation setInterpolator(TimeInterpolator interpolator) {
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
	public TransferAnimation setDuration(long duration) {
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
	public TransferAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
