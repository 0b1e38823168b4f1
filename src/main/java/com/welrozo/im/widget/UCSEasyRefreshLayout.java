package com.welrozo.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ajguan.library.EasyRefreshLayout;

/**
 * EasyRefreshLayout 的封装
 */
public class UCSEasyRefreshLayout extends EasyRefreshLayout {

	private UCSRefreshHeaderView mRefreshHeaderView;
	private UCSLoadMoreView mUCSLoadMoreView;
	private long mBeforeUpdateTime;

	public UCSEasyRefreshLayout(Context context) {
		super(context,null);
	}

	public UCSEasyRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public UCSRefreshHeaderView getDefaultRefreshView() {
		// The header view is built once and kept, so later calls return the same view.
		if (mRefreshHeaderView == null) {
			mRefreshHeaderView = new UCSRefreshHeaderView(getContext());
		}
		return mRefreshHeaderView;
	}

	@Override
	public UCSLoadMoreView getLoadMoreView() {
		return mUCSLoadMoreView == null? new UCSLoadMoreView(getContext()) : mUCSLoadMoreView;
	}

	public void setBeforeUpdateTime(long beforeUpdateTime){
		this.mBeforeUpdateTime = beforeUpdateTime;
		// The time goes to the header view that the layout shows.
		getDefaultRefreshView().setUpdateTime(mBeforeUpdateTime);
	}
}
