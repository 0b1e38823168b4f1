package com.welrozo.easyanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
/**
 * 爆炸: 控件截图切成 x*y 块, 各块向外飞散并淡出, 控件隐藏
 */
public class ExplodeAnimation extends Animation implements Combinable {

	TimeInterpolator interpolator;//插值器
	long duration;//动画时长
	AnimationListener listener;//动画监听器

	public static final int MATRIX_1X2 = 12;
	public static final int MATRIX_1X3 = 13;
	public static final int MATRIX_2X1 = 21;
	public static final int MATRIX_2X2 = 22;
	public static final int MATRIX_2X3 = 23;
	public static final int MATRIX_3X1 = 31;
	public static final int MATRIX_3X2 = 32;
	public static final int MATRIX_3X3 = 33;

	int xParts = 2;//横向块数
	int yParts = 2;//纵向块数

	public ExplodeAnimation(View view) {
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
		final ViewGroup rootView = (ViewGroup) view.getRootView();
		final FrameLayout explodeLayout = new FrameLayout(view.getContext());
		int width = view.getWidth();
		int height = view.getHeight();
		int[] viewLocation = new int[2];
		int[] rootLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		rootView.getLocationOnScreen(rootLocation);
		int left = viewLocation[0] - rootLocation[0];
		int top = viewLocation[1] - rootLocation[1];

		AnimatorSet animatorSet = new AnimatorSet();
		List<Animator> animators = new ArrayList<>();
		if (width > 0 && height > 0) {
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			int partWidth = Math.max(1, width / xParts);
			int partHeight = Math.max(1, height / yParts);
			for (int x = 0; x < xParts; x++) {
				for (int y = 0; y < yParts; y++) {
					int w = x == xParts - 1 ? width - partWidth * x : partWidth;
					int h = y == yParts - 1 ? height - partHeight * y : partHeight;
					ImageView piece = new ImageView(view.getContext());
					piece.setImageBitmap(Bitmap.createBitmap(bitmap, partWidth * x, partHeight * y, w, h));
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
					lp.leftMargin = left + partWidth * x;
					lp.topMargin = top + partHeight * y;
					explodeLayout.addView(piece, lp);
					// 每块按所在位置离中心的方向飞出
					float dirX = (x + 0.5f) / xParts - 0.5f;
					float dirY = (y + 0.5f) / yParts - 0.5f;
					animators.add(ObjectAnimator.ofFloat(piece, View.TRANSLATION_X, dirX * width * 2));
					animators.add(ObjectAnimator.ofFloat(piece, View.TRANSLATION_Y, dirY * height * 2));
					animators.add(ObjectAnimator.ofFloat(piece, View.ALPHA, 0f));
				}
			}
			rootView.addView(explodeLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		view.setVisibility(View.INVISIBLE);
		if (animators.isEmpty()) {
			animators.add(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha()));
		}
		animatorSet.playTogether(animators);
		animatorSet.setInterpolator(interpolator);
		animatorSet.setDuration(duration);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				rootView.removeView(explodeLayout);
				notifyEnd();
			}
		});
		return animatorSet;
	}

	/**
	 * 设置切分方式: 十位为横向块数, 个位为纵向块数, 如33为3x3
	 */
	public ExplodeAnimation setExplodeMatrix(int matrix) {
		int x = matrix / 10;
		int y = matrix % 10;
		if (x > 0 && y > 0) {
			xParts = x;
			yParts = y;
		}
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
	public ExplodeAnimation setInterpolator(TimeInterpolator interpolator) {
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
	public ExplodeAnimation setDuration(long duration) {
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
	public ExplodeAnimation setListener(AnimationListener listener) {
		this.listener = listener;
		return this;
	}

	private void notifyEnd() {
		if (getListener() != null) {
			getListener().onAnimationEnd(this);
		}
	}
}
