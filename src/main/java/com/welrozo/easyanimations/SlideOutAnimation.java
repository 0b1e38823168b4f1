/*
 * Slides a view off the screen in one of four directions, then hides it and sends it back to where
 * it started. getAnimatorSet builds a fresh set holding one animator on each call, and first turns
 * off child clipping on the parent chain and the root so the view stays drawn outside its parents.
 * animate just builds that set and starts it. Setters return this for chaining and only affect
 * sets built afterwards.
 */
package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SlideOutAnimation extends Animation implements Combinable {
	
	ValueAnimator slideAnim;
	
	int direction;//滑动方向：1 左，2 右，3 上，4 下
	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器
	
	public SlideOutAnimation(View view){
		this.view = view;
		direction = 1;
		interpolator = new AccelerateDecelerateInterpolator();
		duration = 500;
		listener = null;
	}
	
	/**
	 * 开启动画
	 */
	@Override
	public void animate(){
		getAnimatorSet().start();
	}
	
	/**
	 * 获取动画集合
	 */
	@Override
	public AnimatorSet getAnimatorSet(){
		
		// Each ancestor up to the root must stop clipping, otherwise the view is cut off at its
		// parent's edge as soon as it moves past it.
		ViewGroup parent = (ViewGroup)view.getParent();
		ViewGroup rootView = (ViewGroup)view.getRootView();
	    while(!parent.equals(rootView)){
	        parent.setClipChildren(false);
	        parent = (ViewGroup)parent.getParent();
	    }
		rootView.setClipChildren(false);
		
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		
		
		switch (direction) {
		case 1:
			// The target X is in parent coordinates; e.g. a view at screen x 100 with width 200
			// gets a target X of -300.
			slideAnim = ObjectAnimator.ofFloat(view, View.X, -location[0]-view.getWidth());
			break;
		case 2:
			// Moves the view's left edge to the root view's right edge.
			slideAnim = ObjectAnimator.ofFloat(view, View.X, rootView.getRight());
			break;
		case 3:
			slideAnim = ObjectAnimator.ofFloat(view, View.Y, -location[1]-view.getHeight());
			break;
		case 4:
			slideAnim = ObjectAnimator.ofFloat(view, View.Y, rootView.getBottom());
			break;
		default:
			break;
		}
		
		
		AnimatorSet mAnimatorSet = new AnimatorSet();
		mAnimatorSet.play(slideAnim);
		mAnimatorSet.setInterpolator(interpolator);
		mAnimatorSet.setDuration(duration);

		mAnimatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// The view is hidden first, then reversed so the invisible view moves back to its
				// start position and can be shown again in place.
				view.setVisibility(View.INVISIBLE);
				slideAnim.reverse();
				if (getListener() != null){
					getListener().onAnimationEnd(SlideOutAnimation.this);
				}
			}
		});
		
		return mAnimatorSet;
		
	}
	
	/**
	 * 获取方向
	 */
	public int getDirection() {
		return direction;
	}
	
	/**
	 * 设置方向 
	 */
	public SlideOutAnimation setDirection(int direction) {
		this.direction = direction;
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
	public SlideOutAnimation setInterpolator(TimeInterpolator interpolator) {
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
	public SlideOutAnimation setDuration(long duration) {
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
	public SlideOutAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}
	
}
