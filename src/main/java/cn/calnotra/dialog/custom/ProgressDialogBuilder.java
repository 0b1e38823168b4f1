/*
 * Transparent dialog with a progress layout and an optional message line. init loads the layout,
 * finds the message TextView and shows the dialog. The static show helpers then set the message
 * and cancel flags and call show again.
 */
package cn.calnotra.dialog.custom;

import android.content.Context;
import android.widget.TextView;

import com.brameto.dialog.R;

public class ProgressDialogBuilder extends NiftyDialogBuilder {

	protected TextView mTextView;
	public ProgressDialogBuilder(Context context) {
		super(context, R.style.dialog_tran);
		
	}
	
	public ProgressDialogBuilder(Context context,int colorID) {
		super(context, R.style.dialog_tran,colorID);
	}
	
	public ProgressDialogBuilder(Context context,String message) {
		super(context, R.style.dialog_tran);
		withMessageText(message);
	}
	
	@Override
	protected void init(Context context) {
		super.init(mContext);
		setCustomView(R.layout.dialog_progress_web);
		// withMessageText writes to this view, so it only works after init has set it.
		mTextView = (TextView) findViewById(R.id.mTVBaseDialog1);
		isCancelableOnTouchOutside(true);
		mLinearLayoutView.setBackgroundResource(R.drawable.transparent);
		// The dialog is visible as soon as init runs, before a caller sets any options.
		show();
	}
	
	public ProgressDialogBuilder withMessageText(String message) {
		mTextView.setText(message);
		return this;
	}
	
	@Override
	protected int getSystemBarResid() {
		// Returns the stored tint color rather than a fixed resource.
		return tinColor;
	}
	
	public static ProgressDialogBuilder show(Context context, String message, boolean isCancelable) {
		// Short form that leaves touch-outside cancelling off.
		return show(context, message, false, isCancelable);
	}
	
	public static ProgressDialogBuilder show(Context context, String message, boolean isCancelableOnTouchOutside, boolean isCancelable) {
		ProgressDialogBuilder builder = new ProgressDialogBuilder(context);
		// A null message leaves the layout's own text in place.
		if(message != null) {
			builder.withMessageText(message);
		}
		builder.isCancelableOnTouchOutside(isCancelableOnTouchOutside);
		builder.isCancelable(isCancelable);
		builder.show();
		return builder;
	}
	
	public static ProgressDialogBuilder show(Context context, boolean isCancelable) {
		// Null message, so the layout's default text is kept.
		return show(context, null, isCancelable);
	}

	
}
