/*
 * Slides a view out of its own original bounds so it seems to pass under its edge, rather than
 * across the screen. animate wraps the view in a clipping FrameLayout that takes the view's slot
 * and layout params in the parent. It then translates the view by its own width or height inside
 * that frame. At the end it hides the view, reverses the translation and puts the view back at its
 * old index. The parent must be a ViewGroup, and the view sits inside the frame for the whole
 * slide.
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
import android.widget.FrameLayout;

public class SlideOutUnderneathAnimation extends Animation {

    ValueAnimator slideAnim;
    int direction;//滑动方向：1 左，2 右，3 上，4 下
    TimeInterpolator interpolator;//插值器
    long duration;//动画时长
    AnimationListener listener;//动画监听器

    public SlideOutUnderneathAnimation(View view) {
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
    public void animate() {

        final ViewGroup parentView = (ViewGroup) view.getParent();
        final FrameLayout slideOutFrame = new FrameLayout(view.getContext());
        // The index is captured before removal so the frame, and later the view, go back into the
        // same child slot.
        final int positionView = parentView.indexOfChild(view);

        // The frame takes over the view's layout params so it occupies exactly the view's space;
        // clipping then hides whatever part of the view moves past that space.
        slideOutFrame.setLayoutParams(view.getLayoutParams());
        slideOutFrame.setClipChildren(true);

        // The view has to be removed first, because a view can have only one parent when it is
        // added to the frame.
        parentView.removeView(view);
        slideOutFrame.addView(view);
        parentView.addView(slideOutFrame, positionView);

        switch (direction) {
            case 1:
                // Offsets are relative to the current translation; e.g. translationX 0 and width
                // 300 give a target of -300, one full width to the left.
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX() - view.getWidth());
                break;
            case 2:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX() + view.getWidth());
                break;
            case 3:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY() - view.getHeight());
                break;
            case 4:
                slideAnim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY() + view.getHeight());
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
                view.setVisibility(View.INVISIBLE);
                // reverse runs the translation back while the view is invisible; the frame is then
                // emptied and removed, and the view is re-added at its old index with the params
                // the frame held.
                slideAnim.reverse();
                slideOutFrame.removeAllViews();
                parentView.removeView(slideOutFrame);
                parentView.addView(view, positionView, slideOutFrame.getLayoutParams());
                if (getListener() != null) {
                    getListener().onAnimationEnd(SlideOutUnderneathAnimation.this);
                }
            }
        });

        mAnimatorSet.start();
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
    public SlideOutUnderneathAnimation setDirection(int direction) {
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
    public SlideOutUnderneathAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * 获取动画时长
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 设置动画时长
     */
    public SlideOutUnderneathAnimation setDuration(long duration) {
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
    public SlideOutUnderneathAnimation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

}
