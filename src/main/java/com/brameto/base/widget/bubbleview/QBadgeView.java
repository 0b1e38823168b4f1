package com.brameto.base.widget.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 角标控件: bindTarget时把目标控件放进一个FrameLayout, 角标画在目标上方。
 * 设置拖拽监听后, 按住角标拖出一定距离后松手即消除(STATE_SUCCEED), 否则回到原位(STATE_CANCELED)。
 */
public class QBadgeView extends View implements Badge {

	private static final int DEFAULT_COLOR = Color.RED;
	private static final int MAX_NUMBER = 99;

	private int mBadgeNumber;
	private String mBadgeText;
	private boolean mExact;
	private boolean mShowShadow = true;
	private int mBackgroundColor = DEFAULT_COLOR;
	private float mTextSize;
	private int mGravity = Gravity.END | Gravity.TOP;
	private float mOffsetX;
	private float mOffsetY;
	private float mPadding;
	private float mDragRange;

	private View mTargetView;
	private OnDragStateChangedListener mDragListener;

	private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mBadgeRect = new RectF();
	private final PointF mDragPoint = new PointF();
	private boolean mDragging;
	private boolean mDragOutOfRange;

	public QBadgeView(Context context) {
		super(context);
		mTextSize = dp2px(11);
		mOffsetX = dp2px(1);
		mOffsetY = dp2px(1);
		mPadding = dp2px(5);
		mDragRange = dp2px(90);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public Badge bindTarget(View targetView) {
		if (targetView == null) {
			throw new IllegalStateException("targetView can not be null");
		}
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		ViewParent targetParent = targetView.getParent();
		if (targetParent instanceof BadgeContainer) {
			((BadgeContainer) targetParent).addView(this);
		} else if (targetParent instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) targetParent;
			int index = parent.indexOfChild(targetView);
			ViewGroup.LayoutParams params = targetView.getLayoutParams();
			parent.removeView(targetView);
			BadgeContainer container = new BadgeContainer(getContext());
			parent.addView(container, index, params);
			container.addView(targetView, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			container.addView(this, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			throw new IllegalStateException("targetView must have a parent");
		}
		mTargetView = targetView;
		return this;
	}

	public View getTargetView() {
		return mTargetView;
	}

	@Override
	public Badge setBadgeNumber(int badgeNum) {
		mBadgeNumber = badgeNum;
		if (mBadgeNumber < 0) {
			mBadgeText = "";
		} else if (mBadgeNumber > MAX_NUMBER) {
			mBadgeText = mExact ? String.valueOf(mBadgeNumber) : MAX_NUMBER + "+";
		} else if (mBadgeNumber > 0) {
			mBadgeText = String.valueOf(mBadgeNumber);
		} else {
			mBadgeText = null;
		}
		invalidate();
		return this;
	}

	public int getBadgeNumber() {
		return mBadgeNumber;
	}

	@Override
	public Badge setBadgeText(String badgeText) {
		mBadgeText = badgeText;
		mBadgeNumber = 1;
		invalidate();
		return this;
	}

	public String getBadgeText() {
		return mBadgeText;
	}

	@Override
	public Badge setExactMode(boolean isExact) {
		mExact = isExact;
		if (mBadgeNumber > MAX_NUMBER) {
			setBadgeNumber(mBadgeNumber);
		}
		return this;
	}

	@Override
	public Badge setShowShadow(boolean showShadow) {
		mShowShadow = showShadow;
		invalidate();
		return this;
	}

	@Override
	public Badge setBadgeBackgroundColor(int color) {
		mBackgroundColor = color;
		invalidate();
		return this;
	}

	@Override
	public Badge setBadgeTextSize(float size, boolean isDpValue) {
		mTextSize = isDpValue ? dp2px(size) : size;
		invalidate();
		return this;
	}

	@Override
	public Badge setBadgeGravity(int gravity) {
		mGravity = gravity;
		invalidate();
		return this;
	}

	@Override
	public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
		mOffsetX = isDpValue ? dp2px(offsetX) : offsetX;
		mOffsetY = isDpValue ? dp2px(offsetY) : offsetY;
		invalidate();
		return this;
	}

	@Override
	public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
		mDragListener = listener;
		return this;
	}

	@Override
	public void hide(boolean animate) {
		if (animate && mBadgeText != null && getWidth() > 0) {
			animate().alpha(0f).setDuration(200).withEndAction(new Runnable() {
				@Override
				public void run() {
					setAlpha(1f);
					setBadgeText(null);
				}
			});
		} else {
			setBadgeText(null);
		}
	}

	/**
	 * 角标是否可见
	 */
	public boolean isShowing() {
		return mBadgeText != null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBadgeText == null) {
			return;
		}
		measureBadge();
		float cx = mBadgeRect.centerX();
		float cy = mBadgeRect.centerY();
		if (mDragging) {
			mBadgeRect.offset(mDragPoint.x - cx, mDragPoint.y - cy);
			cx = mDragPoint.x;
			cy = mDragPoint.y;
		}
		mBgPaint.setColor(mBackgroundColor);
		if (mShowShadow) {
			mBgPaint.setShadowLayer(dp2px(1), dp2px(1), dp2px(1), Color.argb(0x33, 0, 0, 0));
		} else {
			mBgPaint.clearShadowLayer();
		}
		float radius = mBadgeRect.height() / 2;
		canvas.drawRoundRect(mBadgeRect, radius, radius, mBgPaint);
		if (!mBadgeText.isEmpty()) {
			mTextPaint.setTextSize(mTextSize);
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			canvas.drawText(mBadgeText, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
		}
	}

	/**
	 * 按文字、对齐方式和偏移量算出角标位置
	 */
	private void measureBadge() {
		mTextPaint.setTextSize(mTextSize);
		float height;
		float width;
		if (mBadgeText.isEmpty()) {
			height = width = mPadding * 2;
		} else {
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			height = (fm.descent - fm.ascent) + mPadding;
			width = Math.max(height, mTextPaint.measureText(mBadgeText) + mPadding * 2);
		}
		int w = getWidth();
		int h = getHeight();
		float left;
		float top;
		int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		if (horizontal == Gravity.LEFT) {
			left = mOffsetX;
		} else if (horizontal == Gravity.RIGHT) {
			left = w - mOffsetX - width;
		} else {
			left = (w - width) / 2;
		}
		int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
		if (vertical == Gravity.TOP) {
			top = mOffsetY;
		} else if (vertical == Gravity.BOTTOM) {
			top = h - mOffsetY - height;
		} else {
			top = (h - height) / 2;
		}
		mBadgeRect.set(left, top, left + width, top + height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDragListener == null || mBadgeText == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				measureBadge();
				if (!mBadgeRect.contains(event.getX(), event.getY())) {
					return super.onTouchEvent(event);
				}
				mDragging = true;
				mDragOutOfRange = false;
				mDragPoint.set(event.getX(), event.getY());
				getParent().requestDisallowInterceptTouchEvent(true);
				notifyState(OnDragStateChangedListener.STATE_START);
				invalidate();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!mDragging) {
					return super.onTouchEvent(event);
				}
				mDragPoint.set(event.getX(), event.getY());
				measureBadge();
				double distance = Math.hypot(event.getX() - mBadgeRect.centerX(), event.getY() - mBadgeRect.centerY());
				mDragOutOfRange = distance > mDragRange;
				notifyState(mDragOutOfRange ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
						: OnDragStateChangedListener.STATE_DRAGGING);
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!mDragging) {
					return super.onTouchEvent(event);
				}
				mDragging = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				if (mDragOutOfRange && event.getActionMasked() == MotionEvent.ACTION_UP) {
					hide(false);
					notifyState(OnDragStateChangedListener.STATE_SUCCEED);
				} else {
					invalidate();
					notifyState(OnDragStateChangedListener.STATE_CANCELED);
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	private void notifyState(int state) {
		if (mDragListener != null) {
			mDragListener.onDragStateChanged(state, this, mTargetView);
		}
	}

	private float dp2px(float dp) {
		return dp * getResources().getDisplayMetrics().density;
	}

	/**
	 * 目标控件和角标的容器, 占用目标控件原来的位置和布局参数
	 */
	private static class BadgeContainer extends FrameLayout {

		BadgeContainer(Context context) {
			super(context);
		}
	}
}
