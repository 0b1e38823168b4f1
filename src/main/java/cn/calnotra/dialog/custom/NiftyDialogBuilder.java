package cn.calnotra.dialog.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameto.dialog.R;

/**
 * 自定义对话框的基类: 标题、自定义内容区和两个底部按钮(按钮1在左, 按钮2在右)。
 * 布局在构造时由init创建, 子类重写init放入自己的内容。
 */
public class NiftyDialogBuilder extends Dialog {

	private static final int EFFECT_DURATION = 200;

	protected Context mContext;
	/**
	 * 状态栏颜色的资源id, 0表示不处理
	 */
	protected int tinColor;

	protected View mDialogView;
	/**
	 * 铺满窗口的外层, 点击时按isCancelableOnTouchOutside关闭
	 */
	protected RelativeLayout mRelativeLayoutView;
	/**
	 * 对话框面板
	 */
	protected LinearLayout mLinearLayoutView;
	/**
	 * 面板内容: 标题、自定义区和按钮
	 */
	protected LinearLayout mRootLayout;
	protected LinearLayout mLinearLayoutTopView;
	protected TextView mTitle;
	protected FrameLayout mFrameLayoutCustomView;
	protected LinearLayout mLinearLayoutButtons;
	protected Button mButton1;
	protected Button mButton2;
	protected View mButtonsSeparator;

	private boolean isCancelableOnTouchOutside = true;
	private Animation mEffect;

	public NiftyDialogBuilder(Context context) {
		this(context, R.style.dialog_untran);
	}

	public NiftyDialogBuilder(Context context, int theme) {
		this(context, theme, 0);
	}

	public NiftyDialogBuilder(Context context, int theme, int colorID) {
		super(context, theme);
		mContext = context;
		tinColor = colorID;
		mEffect = createDefaultEffect();
		init(context);
	}

	public NiftyDialogBuilder(Context context, String title, IDialogListener listener) {
		this(context, title, context.getString(R.string.dialog_ok), context.getString(R.string.dialog_cancel), listener);
	}

	public NiftyDialogBuilder(Context context, String title, String okStr, IDialogListener listener) {
		this(context, title, okStr, context.getString(R.string.dialog_cancel), listener);
	}

	/**
	 * 按钮1为取消, 按钮2为确定; 点击后回调listener并关闭
	 */
	public NiftyDialogBuilder(Context context, String title, String okStr, String cancelStr, final IDialogListener listener) {
		this(context, R.style.dialog_untran);
		withTitle(title);
		withButton1Text(cancelStr);
		withButton2Text(okStr);
		setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel();
				}
				dismiss();
			}
		});
		setButton2Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onConfirm();
				}
				dismiss();
			}
		});
	}

	/**
	 * 创建对话框的视图, 由构造方法调用
	 */
	protected void init(Context context) {
		mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_nifty_base, null);
		mRelativeLayoutView = (RelativeLayout) mDialogView.findViewById(R.id.nifty_main);
		mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.nifty_parent_panel);
		mRootLayout = (LinearLayout) mDialogView.findViewById(R.id.nifty_content_root);
		mLinearLayoutTopView = (LinearLayout) mDialogView.findViewById(R.id.nifty_top_panel);
		mTitle = (TextView) mDialogView.findViewById(R.id.nifty_title);
		mFrameLayoutCustomView = (FrameLayout) mDialogView.findViewById(R.id.nifty_custom_panel);
		mLinearLayoutButtons = (LinearLayout) mDialogView.findViewById(R.id.nifty_buttons);
		mButton1 = (Button) mDialogView.findViewById(R.id.nifty_button1);
		mButton2 = (Button) mDialogView.findViewById(R.id.nifty_button2);
		mButtonsSeparator = mDialogView.findViewById(R.id.nifty_buttons_separator);

		setContentView(mDialogView);

		mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isCancelableOnTouchOutside) {
					dismiss();
				}
			}
		});
		// 面板本身消费点击, 不当作点击外部
		mLinearLayoutView.setClickable(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			int resid = getSystemBarResid();
			if (resid != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(mContext.getResources().getColor(resid));
			}
		}
	}

	/**
	 * 显示并播放动画; 所在activity已经结束时不显示
	 */
	@Override
	public void show() {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		super.show();
		if (mEffect != null) {
			mLinearLayoutView.startAnimation(mEffect);
		}
	}

	/**
	 * 直接用Dialog的show显示, 不检查activity也没有动画
	 */
	public void superShow() {
		super.show();
	}

	/**
	 * 设置状态栏颜色的资源id, 显示前调用
	 */
	public NiftyDialogBuilder setSystemBar(int resid) {
		tinColor = resid;
		return this;
	}

	/**
	 * 状态栏颜色的资源id
	 */
	protected int getSystemBarResid() {
		return tinColor;
	}

	/**
	 * 显示时的动画, null表示不用动画
	 */
	public NiftyDialogBuilder withEffect(Animation effect) {
		mEffect = effect;
		return this;
	}

	public NiftyDialogBuilder withTitle(CharSequence title) {
		toggleView(mLinearLayoutTopView, title);
		mTitle.setText(title);
		return this;
	}

	public NiftyDialogBuilder withTitle(int textResId) {
		toggleView(mLinearLayoutTopView, true);
		mTitle.setText(textResId);
		return this;
	}

	public NiftyDialogBuilder withTitleColor(int color) {
		mTitle.setTextColor(color);
		return this;
	}

	public NiftyDialogBuilder withButton1Text(CharSequence text) {
		toggleView(mButton1, text);
		mButton1.setText(text);
		updateButtons();
		return this;
	}

	public NiftyDialogBuilder withButton1Text(int textResId) {
		return withButton1Text(mContext.getText(textResId));
	}

	public NiftyDialogBuilder withButton2Text(CharSequence text) {
		toggleView(mButton2, text);
		mButton2.setText(text);
		updateButtons();
		return this;
	}

	public NiftyDialogBuilder withButton2Text(int textResId) {
		return withButton2Text(mContext.getText(textResId));
	}

	public NiftyDialogBuilder withButton1TextColor(int color) {
		mButton1.setTextColor(color);
		return this;
	}

	public NiftyDialogBuilder withButton2TextColor(int color) {
		mButton2.setTextColor(color);
		return this;
	}

	public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
		mButton1.setOnClickListener(click);
		return this;
	}

	public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
		mButton2.setOnClickListener(click);
		return this;
	}

	/**
	 * 用布局资源替换自定义区的内容
	 */
	public NiftyDialogBuilder setCustomView(int resId) {
		View customView = LayoutInflater.from(mContext).inflate(resId, mFrameLayoutCustomView, false);
		return setCustomView(customView, mContext);
	}

	public NiftyDialogBuilder setCustomView(View view, Context context) {
		if (mFrameLayoutCustomView.getChildCount() > 0) {
			mFrameLayoutCustomView.removeAllViews();
		}
		mFrameLayoutCustomView.addView(view);
		return this;
	}

	public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
		this.isCancelableOnTouchOutside = cancelable;
		this.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public NiftyDialogBuilder isCancelable(boolean cancelable) {
		this.setCancelable(cancelable);
		return this;
	}

	/**
	 * 文字为空时隐藏控件, 否则显示
	 */
	protected void toggleView(View view, Object obj) {
		if (obj == null || (obj instanceof CharSequence && ((CharSequence) obj).length() == 0)) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	protected void toggleView(View view, boolean show) {
		view.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 有按钮时才显示按钮栏, 两个按钮都显示时才显示分隔线
	 */
	private void updateButtons() {
		boolean show1 = mButton1.getVisibility() == View.VISIBLE;
		boolean show2 = mButton2.getVisibility() == View.VISIBLE;
		mLinearLayoutButtons.setVisibility(show1 || show2 ? View.VISIBLE : View.GONE);
		mButtonsSeparator.setVisibility(show1 && show2 ? View.VISIBLE : View.GONE);
	}

	private Animation createDefaultEffect() {
		ScaleAnimation effect = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		effect.setDuration(EFFECT_DURATION);
		return effect;
	}
}
