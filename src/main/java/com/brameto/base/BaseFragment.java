/*
 * Base fragment for presenter-driven pages. onCreateView first re-applies the app language if it
 * changed. On the first call only, it inflates the layout, binds it with ButterKnife, creates the
 * loading dialog and calls initPresenter, initView, initListener and initData; later calls return
 * the cached view. Attaching styles the host activity's status bar. onDestroy unbinds views,
 * releases and drops the presenter, and drops the cached view.
 */
package com.brameto.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
	/**
	 * Cached across onCreateView calls until onDestroy; a non-null value means setup has already
	 * run.
	 */
	protected View rootView;
	protected T mPresenter;
	protected Unbinder mUnBinder;
	private CommonDialog mLoading;
	/**
	 * Language last applied by this fragment instance; it is kept across view recreations, so
	 * changeLanguage re-applies only on a real change.
	 */
	private String currentLanguage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		changeLanguage();
		if (rootView == null) {
			doBeforeSetContentView(savedInstanceState);
			rootView = inflater.inflate(getLayoutId(), container, false);
			// 绑定到butterKnife
			mUnBinder = ButterKnife.bind(this, rootView);
			doAfterSetContentView(savedInstanceState);
			// The loading dialog exists only from here on, so showProDialog and dismissProDialog
			// need the view to be created first.
			mLoading = new CommonDialog();
			// 调用方法初始化Presenter
			initPresenter();
			// 调用方法初始化控件View
			initView();
			// 调用方法加载事件监听
			initListener();
			// 调用方法初始化数据
			initData();
		}
		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// By onAttach the host activity is set, so setStatusBarColor can reach its window.
		setStatusBarColor();
	}

	/**
	 * Uses the same styling as BaseActivity.setStatusBarColor on the host activity's window. API
	 * 23+ gets a transparent status bar with icon colour chosen by windowStatusTextColorWhite; API
	 * 19 to 22 get a translucent one.
	 */
	protected void setStatusBarColor(){
		Window window = getActivity().getWindow();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			int systemUiVisibility;
			if (getResources().getBoolean(R.bool.windowStatusTextColorWhite)) {   //状态栏文字为白色
				systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			} else {   //状态栏文字为黑色
				systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			window.getDecorView().setSystemUiVisibility(systemUiVisibility);
			window.setStatusBarColor(Color.TRANSPARENT);
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * Views are unbound before super.onDestroy. Releasing the presenter clears its view reference,
	 * and rootView is dropped so the cached layout is no longer held.
	 */
	@Override
	public void onDestroy() {
		// 销毁ButterKnife
		if (mUnBinder != null) {
			mUnBinder.unbind();
		}
		super.onDestroy();
		//解绑presenter
		if (mPresenter != null) {
			mPresenter.release();
			mPresenter = null;
		}
		//解绑view
		if (rootView != null) {
			rootView = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void changeLanguage() {
		String localLanguage = SDLanguageUtils.getInstance().getCurrentLanguage(getContext());
		// For example, stored "en" and current "en" returns early; current "zh" records it and
		// switches the app language.
		if (currentLanguage != null && currentLanguage.equals(localLanguage)) return;
		currentLanguage = localLanguage;
		SDLanguageUtils.getInstance().changeAppLanguage(getContext(),currentLanguage);
	}

	public T getPresenter() {
		return mPresenter;
	}


	/**
	 * @param view  视图View
	 * @param aniId 动画的id
	 */
	public void viewAnimation(View view, int aniId) {
		// Loads the animation resource by id with the activity as context, starts it on the view,
		// then sets a linear interpolator on it.
		Animation ani = AnimationUtils.loadAnimation(getActivity(), aniId);
		view.startAnimation(ani);
		ani.setInterpolator(new LinearInterpolator());
	}

	/**
	 * 进度条
	 */
	public void showProDialog() {
		mLoading.showProgressDialog(getActivity(), R.string.loading_base_msg);
	}

	/**
	 * 关闭进度条
	 */
	public void dismissProDialog() {
		mLoading.dismissDialog();
	}

	/**
	 * Toast显示消息（短文）
	 *
	 * @param resId 文本信息的资源id
	 */
	public void showToastShort(int resId) {
		SDToastUtils.showShortToast(resId);
	}

	/**
	 * Toast显示消息（长文）
	 *
	 * @param resId 文本信息的资源id
	 */
	public void showToastLong(int resId) {
		SDToastUtils.showLongToast(resId);
	}

	/**
	 * 初始化Presenter的地方，在子类必须实现
	 */
	protected abstract void initPresenter();

	/**
	 * 初始化View的地方，在子类必须实现
	 */
	protected abstract void initView();

	/**
	 * 加载数据的地方，在子类必须实现
	 */
	protected abstract void initData();

	/**
	 * 加载监听的地方，在子类必须实现
	 */
	public abstract void initListener();

	/**
	 * 填充布局视图的地方
	 */
	protected abstract int getLayoutId();

	/**
	 * <pre>
	 *     如果子类中需要在{@link BaseFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}填充布局之前执行一些操作,
	 *你可以在该方法中进行实现
	 * </pre>
	 */
	public void doBeforeSetContentView(Bundle savedInstanceState) {

	}

	/**
	 * <pre>
	 *     你可以在该方法中进行业务逻辑代码的编写。该方法在
	 *{@link BaseFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
	 中填充布局并绑定之后调用,此时{@link #rootView}已经实例化
	 * </pre>
	 */
	public void doAfterSetContentView(Bundle savedInstanceState) {

	}

	public abstract void onBackPressed();

}
