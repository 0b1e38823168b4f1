package cn.calnotra.dialog.custom;

import android.content.Context;
import android.widget.TextView;

import com.brameto.dialog.R;

/**
 * 文字对话框: 可选的自定义标题和一段消息文字, 其他同{@link NiftyDialogBuilder}
 */
public class TextDialogBuilder extends NiftyDialogBuilder {

	protected TextView messageText;
	protected TextView customTitle;

	public TextDialogBuilder(Context context) {
		super(context, R.style.dialog_untran);
		isCancelable(true);
		isCancelableOnTouchOutside(true);
	}

	public TextDialogBuilder(Context context, int theme) {
		super(context, theme);
		isCancelable(true);
		isCancelableOnTouchOutside(true);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		setCustomView(R.layout.dialog_custom_text);
		messageText = (TextView) findViewById(R.id.base_dialog_custom_text_message);
		customTitle = (TextView) findViewById(R.id.base_dialog_custom_title_text_message);
	}

	/**
	 * 文字为空时隐藏消息行
	 */
	public TextDialogBuilder withMessageText(CharSequence message) {
		toggleView(messageText, message);
		messageText.setText(message);
		return this;
	}

	public TextDialogBuilder withMessageText(int textResId) {
		toggleView(messageText, true);
		messageText.setText(textResId);
		return this;
	}

	public TextDialogBuilder withMessageTextSize(int dpTextSize) {
		messageText.setTextSize(dpTextSize);
		return this;
	}

	public TextDialogBuilder withMessageTextGravity(int gravity) {
		messageText.setGravity(gravity);
		return this;
	}

	public TextDialogBuilder withCustomTitleText(String title) {
		toggleView(customTitle, true);
		customTitle.setText(title);
		return this;
	}

	public TextDialogBuilder withCustomTitleColor(int color) {
		customTitle.setTextColor(color);
		return this;
	}

	public TextDialogBuilder withCustomTitleGravity(int gravity) {
		customTitle.setGravity(gravity);
		return this;
	}
}
