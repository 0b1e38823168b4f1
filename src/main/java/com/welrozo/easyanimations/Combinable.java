package com.welrozo.easyanimations;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;

/**
 * 能给出AnimatorSet、可与其他动画组合播放的动画
 */
public interface Combinable {

	void animate();

	AnimatorSet getAnimatorSet();

	Animation setInterpolator(TimeInterpolator interpolator);

	long getDuration();

	Animation setDuration(long duration);

	Animation setListener(AnimationListener listener);
}
