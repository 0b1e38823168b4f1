/*
 * Shows a looping frame-animation spinner in a transparent dialog as soon as it is constructed.
 * Both constructors call initProgressBar, which swaps in an ImageView as the custom view, turns
 * off the entry effect, and shows the dialog.
 */
package cn.calnotra.dialog.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brameto.dialog.R;

public class LoadingProgressDialogBuilder extends NiftyDialogBuilder {

	public LoadingProgressDialogBuilder(Context context) {
		// Without a color argument, the status bar color resource is used.
		super(context, R.style.dialog_tran,R.color.status_bar_gray);
		initProgressBar();
	}
	
	public LoadingProgressDialogBuilder(Context context,int colorID) {
		super(context, R.style.dialog_tran,colorID);
		initProgressBar();
	}
	
	protected void initProgressBar()
	{
		try {
			// Clears the panel background so only the spinner is visible.
			mLinearLayoutView.setBackgroundDrawable(null);
			ImageView loadView = new ImageView(mContext);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER;
			loadView.setLayoutParams(lp);
			loadView.setBackgroundResource(R.drawable.listanim_loading);
			setCustomView(loadView, mContext);
			isCancelable(true);
			isCancelableOnTouchOutside(true);
			// The background drawable must be an animation list, or this cast throws and the catch
			// below swallows it.
			AnimationDrawable loadingAnimation = (AnimationDrawable) loadView.getBackground();
            loadingAnimation.start(); 
            //去掉缩放动画
            withEffect(null);
            // Keeps the frames looping until the dialog is dismissed.
            loadingAnimation.setOneShot(false);
			show();
		}catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
		
	}
	
}
