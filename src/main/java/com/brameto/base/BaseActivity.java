/*
 * Base activity for presenter-driven screens, built on a swipe-back activity. onCreate runs a
 * fixed sequence: apply the stored app language, style the window, call doBeforeSetContentView,
 * inflate the layout, bind views with ButterKnife, create the dialog helper, call
 * doAfterSetContentView, and then call the subclass's initPresenter, initView, initData and
 * initListener in that order. The subclass assigns mPresenter in initPresenter, and onDestroy
 * unbinds the views and releases it. Status bar and navigation bar styling is applied in onCreate
 * and again on every window focus change.
 */
package com.brameto.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brameto.base.eventbus.SDBaseEvent;
import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类: 包含了MVP的公共属性对象的抽取，让子类集中关注业务逻辑。
 */
public abstract class BaseActivity<T extends BasePresenter> extends SwipeBackActivity {
	/**
	 * Set by the subclass in initPresenter, then released and nulled in onDestroy.
	 */
	protected T mPresenter;
	private CommonDialog mCommonDialog;
	/**
	 * Language last applied by initLanguage on this instance; it is null until the first call.
	 */
	private String currentLanguage;

	/**
	 * 定义整型变量，用来记录状态栏的颜色资源id
	 */
	private int mStatusBarTintResource;

	protected Unbinder mUnBinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLanguage();
		fitsSystemWindows();
		setStatusBarColor();
		doBeforeSetContentView(savedInstanceState);
		// A layout id of 0 skips setContentView so that a subclass can supply its content itself,
		// yet ButterKnife binding still runs after it.
		if (getLayoutId() != 0)
			setContentView(getLayoutId());
		// You must call bind() after setContentView()
		mUnBinder = ButterKnife.bind(this); // 绑定到butterknife
		// Created only here, after doBeforeSetContentView, so the dialog helpers below work from
		// doAfterSetContentView onward.
		mCommonDialog = new CommonDialog();
		doAfterSetContentView(savedInstanceState);
		// 调用方法初始化Presenter
		initPresenter();
		// 调用方法初始化控件View
		initView();
		// 调用方法初始化数据
		initData();
		// 调用方法加载事件监听
		initListener();


	}

	private void initImmersionBar(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			//修改状态栏字体颜色
			this.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			//设置状态栏透明
			this.getWindow().setStatusBarColor( Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	protected void showLoadingDialog(String msg) {
		mCommonDialog.showProgressDialog(BaseActivity.this, msg);
	}

	protected void dismissLoadingDialog() {
		mCommonDialog.dismissDialog();
	}

	/**
	 * 进度条
	 */
	public void showProDialog() {
		mCommonDialog.showProgressDialog(getActivity(), R.string.loading_base_msg);
	}
	/**
	 * 关闭进度条
	 */
	public void dismissProDialog() {
		mCommonDialog.dismissDialog();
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
	 * Returns early when the activity is already finishing, so repeated finish calls do nothing.
	 */
	@Override
	public void finish() {
		//添加此条件，防止加载多次而出现crash
		if (isFinishing())
			return;
		super.finish();
	}

	/**
	 * Views are unbound before super.onDestroy; the presenter is released after it, which clears
	 * the presenter's view reference.
	 */
	@Override
	protected void onDestroy() {
		// 销毁ButterKnife
		if (mUnBinder != null) {
			mUnBinder.unbind();
		}
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.release();
			mPresenter = null;
		}

	}

	public T getPresenter() {
		return mPresenter;
	}

	/**
	 * 状态栏占位控件顶部为白色情况下可调用此方法
	 */
	protected void fitsSystemWindows() {
		// The first child of the content frame is the layout root; the frame can be empty, so a
		// missing child is skipped.
		ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
		View view = contentView.getChildAt(0);
		if (view != null) {
			view.setFitsSystemWindows(true);
		}
	}

	/**
	 * Bar styling is re-applied on each focus change, not only in onCreate.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		setStatusBarColor();
		setNavigationBar();
	}

	private void setNavigationBar(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Setting the navigation bar colour exists from Lollipop (API 21) onward, so older
			// versions keep the default.
			getWindow().setNavigationBarColor(ContextCompat.getColor(this,R.color.navigation_bar_color));
		}
	}

	/**
	 * 设置状态栏颜色
	 */
	protected void setStatusBarColor() {
		// From Marshmallow (API 23), this clears translucency and draws a transparent status bar
		// with the layout extending under it. Icon colour comes from the
		// windowStatusTextColorWhite boolean. KitKat to Lollipop only get the translucent flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			int systemUiVisibility;
			// True leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, so the icons stay light; false adds
			// it for dark icons.
			if (getResources().getBoolean(R.bool.windowStatusTextColorWhite)) { //状态栏文字为白色
				systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
			} else {   //状态栏文字为黑色
				systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			}
			getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
	}



	private void initLanguage() {
        String localLanguage = SDLanguageUtils.getInstance().getCurrentLanguage(this);
        // Compares with the language applied last; on the first call the field is null, so the
        // stored language is applied.
        if (currentLanguage != null && currentLanguage.equals(localLanguage)) return;
        currentLanguage = localLanguage;
        SDLanguageUtils.getInstance().changeAppLanguage(this,currentLanguage);
    }

	/**
	 * Main-thread EventBus handler with an empty body, for subclasses to override.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(SDBaseEvent event)
	{

	}
	/**
	 * 设置需要统计页面的PageRecordTag
	 */
	public String getPageRecordTag() {
		return null;
	}

	/**
	 * 如果子类中需要在setContentView()执行之前进行一些目的性操作(如:获取外界传递的参数或判断视图覆盖
	 *等等操作)，那么可以实现此方法
	 */
	public void doBeforeSetContentView(Bundle savedInstanceState) {

	}

	/**
	 * <pre>
	 *     如果在setContentView()之后需要执行一些操作(如：打印信息)，那么可以重新该方法。
	 * </pre>
	 */
	public void doAfterSetContentView(Bundle savedInstanceState) {

	}

	/**
	 * Returns this activity typed as the base class, used as the context in showProDialog.
	 */
	public BaseActivity<T> getActivity() {
		return this;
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

}
