/*
 * Base for compound views. Each constructor inflates the subclass's layout into this LinearLayout,
 * binds ButterKnife to it, and then calls initView, initData and initListener in that order. The
 * binding is released when the view leaves its window.
 */
package com.brameto.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 自定义View基类
 *
 */
public abstract class CommonView extends LinearLayout {

	/**
	 * Null when the view is built in the layout editor, because binding is skipped there;
	 * onDetachedFromWindow checks for that.
	 */
	protected Unbinder mUnBinder;

	public CommonView(Context context) {
		super(context);
		initCommonView(context);
	}

	public CommonView(Context context,
					  @Nullable AttributeSet attrs) {
		super(context, attrs);
		initCommonView(context);
	}

	public CommonView(Context context,
					  @Nullable AttributeSet attrs,
					  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initCommonView(context);
	}

	/**
	 * 代码里new的时候会调用这个, 即使在布局文件里配置的也会调用这个
	 *
	 * @param context context
	 */
	private void initCommonView(final Context context) {
		// In the layout editor preview nothing is inflated, bound or initialized, so the hooks
		// never run there.
		if (isInEditMode()) {
			return;
		}

		// Inflating with a null root drops the root's own layout params, so MATCH_PARENT params
		// are set before the view is added as the only child.
		View layoutView = LayoutInflater.from(getContext()).inflate(
				getLayoutId(), null);
		layoutView.setLayoutParams(new LayoutParams(LayoutParams
				.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(layoutView);

        /* 绑定ButterKnife */
		mUnBinder = ButterKnife.bind(this);
		// By this point the layout is added and bound, so the hooks can use the bound fields. They
		// run from the superclass constructor, before subclass field initializers, so an
		// initializer in the subclass overwrites any value a hook assigns to that field.
		initView();
		initData();
		initListener();
	}


	/**
	 * 你可以在这个函数里写一些你的初始化操作
	 */
	protected abstract void initView();


	/**
	 * 初始化
	 */
    protected abstract void initData();


	/**
	 * 获取布局
	 *
	 * @return 布局资源ID
	 */
	protected abstract int getLayoutId();


	/**
	 * 初始化事件
	 */
	public abstract void initListener();

	/**
	 * 从窗口移除时解绑ButterKnife
	 */
	@Override
	protected void onDetachedFromWindow() {
		// Unbinding releases ButterKnife's references to the child views; the null check covers
		// the edit-mode case.
		if (mUnBinder != null) {
			mUnBinder.unbind();
		}
		super.onDetachedFromWindow();
	}
}
