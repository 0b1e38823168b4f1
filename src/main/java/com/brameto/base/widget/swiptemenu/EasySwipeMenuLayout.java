package com.brameto.base.widget.swiptemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.brameto.base.R;

/**
 * 侧滑菜单布局: 内容控件铺满, 左右菜单藏在两侧。向左滑出右侧菜单, 向右滑出左侧菜单。
 * 子控件由属性contentView、leftMenuView、rightMenuView指定; 没有指定时第一个子控件为内容, 第二个为右侧菜单。
 */
public class EasySwipeMenuLayout extends ViewGroup {

	private static final int ANIMATION_DURATION = 250;

	private int mContentViewId;
	private int mLeftMenuViewId;
	private int mRightMenuViewId;
	private View mContentView;
	private View mLeftView;
	private View mRightView;

	private boolean mCanLeftSwipe = true;
	private boolean mCanRightSwipe = true;
	/**
	 * 松手时滑出超过菜单宽度的这个比例就打开
	 */
	private float mFraction = 0.3f;

	private final int mTouchSlop;
	private final Scroller mScroller;
	private float mDownX;
	private float mDownY;
	private float mLastX;
	private boolean mIsDragging;

	private State mState = State.CLOSE;
	private SwipeStateChangeListener mStateChangeListener;

	public EasySwipeMenuLayout(Context context) {
		this(context, null);
	}

	public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasySwipeMenuLayout, defStyleAttr, 0);
		mContentViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_contentView, View.NO_ID);
		mLeftMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_leftMenuView, View.NO_ID);
		mRightMenuViewId = a.getResourceId(R.styleable.EasySwipeMenuLayout_rightMenuView, View.NO_ID);
		mCanLeftSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canLeftSwipe, true);
		mCanRightSwipe = a.getBoolean(R.styleable.EasySwipeMenuLayout_canRightSwipe, true);
		mFraction = a.getFloat(R.styleable.EasySwipeMenuLayout_fraction, mFraction);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findChildren();
	}

	private void findChildren() {
		mContentView = mContentViewId != View.NO_ID ? findViewById(mContentViewId) : null;
		mLeftView = mLeftMenuViewId != View.NO_ID ? findViewById(mLeftMenuViewId) : null;
		mRightView = mRightMenuViewId != View.NO_ID ? findViewById(mRightMenuViewId) : null;
		if (mContentView == null && getChildCount() > 0) {
			mContentView = getChildAt(0);
		}
		if (mContentViewId == View.NO_ID && mRightView == null && mLeftView == null && getChildCount() > 1) {
			mRightView = getChildAt(1);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mContentView == null) {
			findChildren();
		}
		int maxHeight = 0;
		int contentWidth = 0;
		if (mContentView != null) {
			measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
			maxHeight = mContentView.getMeasuredHeight();
			contentWidth = mContentView.getMeasuredWidth();
		}
		int menuHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
		for (View menu : new View[]{mLeftView, mRightView}) {
			if (menu != null && menu.getVisibility() != GONE) {
				LayoutParams lp = menu.getLayoutParams();
				int menuWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				menu.measure(menuWidthSpec, maxHeight > 0 ? menuHeightSpec : heightMeasureSpec);
			}
		}
		setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop();
		if (mContentView != null) {
			mContentView.layout(left, top, left + mContentView.getMeasuredWidth(), top + mContentView.getMeasuredHeight());
		}
		int contentRight = mContentView == null ? left : mContentView.getRight();
		if (mRightView != null) {
			mRightView.layout(contentRight, top, contentRight + mRightView.getMeasuredWidth(), top + mRightView.getMeasuredHeight());
		}
		if (mLeftView != null) {
			mLeftView.layout(left - mLeftView.getMeasuredWidth(), top, left, top + mLeftView.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getRawX();
				mDownY = ev.getRawY();
				mIsDragging = false;
				if (!mScroller.isFinished()) {
					mScroller.abortAnimation();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getRawX() - mDownX;
				float dy = ev.getRawY() - mDownY;
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && canSwipe(dx)) {
					mIsDragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// 菜单打开时点击内容区域只关闭菜单
				if (mState != State.CLOSE && mContentView != null
						&& ev.getX() + getScrollX() >= mContentView.getLeft()
						&& ev.getX() + getScrollX() <= mContentView.getRight()
						&& Math.abs(ev.getRawX() - mDownX) < mTouchSlop) {
					smoothClose();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = mLastX = ev.getRawX();
				mDownY = ev.getRawY();
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!mIsDragging && Math.abs(ev.getRawX() - mDownX) > mTouchSlop && canSwipe(ev.getRawX() - mDownX)) {
					mIsDragging = true;
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (mIsDragging) {
					int delta = (int) (mLastX - ev.getRawX());
					scrollTo(clampScroll(getScrollX() + delta), 0);
				}
				mLastX = ev.getRawX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsDragging) {
					mIsDragging = false;
					settle();
					return true;
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * dx < 0 为向左滑
	 */
	private boolean canSwipe(float dx) {
		if (getScrollX() != 0) {
			return true;
		}
		if (dx < 0) {
			return mCanLeftSwipe && mRightView != null;
		}
		return mCanRightSwipe && mLeftView != null;
	}

	private int clampScroll(int scrollX) {
		int max = (mCanLeftSwipe && mRightView != null) ? mRightView.getMeasuredWidth() : 0;
		int min = (mCanRightSwipe && mLeftView != null) ? -mLeftView.getMeasuredWidth() : 0;
		return Math.max(min, Math.min(max, scrollX));
	}

	private void settle() {
		int scrollX = getScrollX();
		if (scrollX > 0 && mRightView != null && scrollX > mRightView.getMeasuredWidth() * mFraction) {
			smoothScrollTo(mRightView.getMeasuredWidth(), State.RIGHTOPEN);
		} else if (scrollX < 0 && mLeftView != null && -scrollX > mLeftView.getMeasuredWidth() * mFraction) {
			smoothScrollTo(-mLeftView.getMeasuredWidth(), State.LEFTOPEN);
		} else {
			smoothClose();
		}
	}

	/**
	 * 关闭菜单
	 */
	public void smoothClose() {
		smoothScrollTo(0, State.CLOSE);
	}

	private void smoothScrollTo(int x, State state) {
		mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, ANIMATION_DURATION);
		invalidate();
		setState(state);
	}

	private void setState(State state) {
		if (mState == state) {
			return;
		}
		mState = state;
		if (mStateChangeListener != null) {
			mStateChangeListener.onStateChange(state);
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			invalidate();
		}
	}

	public State getState() {
		return mState;
	}

	/**
	 * 是否可向左滑出右侧菜单; 禁止时打开的菜单会关闭
	 */
	public void setCanLeftSwipe(boolean canLeftSwipe) {
		mCanLeftSwipe = canLeftSwipe;
		if (!canLeftSwipe && getScrollX() > 0) {
			mScroller.abortAnimation();
			scrollTo(0, 0);
			setState(State.CLOSE);
		}
	}

	public void setStateChangeListener(SwipeStateChangeListener listener) {
		mStateChangeListener = listener;
	}

	public interface SwipeStateChangeListener {
		void onStateChange(State state);
	}
}
