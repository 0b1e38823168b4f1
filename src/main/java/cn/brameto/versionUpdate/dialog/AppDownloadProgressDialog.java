/*
 * Shows download progress in a circular progress view. It builds on the inherited dialog builder,
 * with padding removed and the background made transparent so that only the custom layout is
 * visible.
 */
package cn.brameto.versionUpdate.dialog;

import android.content.Context;
import android.graphics.Color;

import cn.calnotra.dialog.custom.NiftyDialogBuilder;

import com.brameto.autoupdatesdk.R;
import com.white.progressview.CircleProgressView;

public class AppDownloadProgressDialog extends NiftyDialogBuilder {
	
	CircleProgressView  progressView;
	
	private int progress;

	public AppDownloadProgressDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		
		this.mRootLayout.setPadding(0, 0, 0, 0);
		this.mFrameLayoutCustomView.setPadding(0, 0, 0, 0);
		this.mLinearLayoutView.setBackgroundColor(Color.TRANSPARENT);
		
		this.setCustomView(R.layout.versionupdate_dialog_progress);
		
		progressView = (CircleProgressView) findViewById(R.id.circle_progress_normal);
		// The view starts at zero. progressView is only assigned here, so setProgress depends on
		// init having run first.
		progressView.setProgress(0);
	}
	
	public void setProgress(int progress) {
		// The value is kept in a field and also pushed to the view right away.
		this.progress = progress;
		progressView.setProgress(progress);
	}
}
