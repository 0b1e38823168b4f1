/*
 * Binds one shared-file row from a ShareFileBean: name, a size/time/author description, download
 * progress, type icon and selection state. It then uses the bean's status to choose which of the
 * downloaded mark, checkbox, progress bar and cancel/retry button are shown. Each branch sets
 * visibility explicitly, so bind has to run on every reuse of the holder. It also registers the
 * row, the checkbox and the cancel button as child click targets for the adapter.
 */
package com.welrozo.im.module.file.share.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.friend.widget.checkbox.SmoothCheckBox;
import com.welrozo.im.widget.NumberProgressBar;

public class ShareFileListItemViewHolder extends BaseViewHolder {

    public ShareFileListItemViewHolder(View view) {
        super(view);
    }

    public void bind(ShareFileBean fileBean) {
        TextView mTVFileName = (TextView) getView(R.id.mTVFileName);
        TextView mTVFileDescribe = (TextView) getView(R.id.mTVFileDescribe);
        TextView mTVCancel = (TextView) getView(R.id.mTVCancel);
        NumberProgressBar mNPBDownloadProgress = (NumberProgressBar) getView(R.id.mNPBDownloadProgress);
        ImageView mIVFileIcon = (ImageView) getView(R.id.mIVFileIcon);
        SmoothCheckBox mSCBFileSelect = (SmoothCheckBox) getView(R.id.mSCBFileSelect);

        // Reset to visible first. The status-0 branch leaves the description alone, so a recycled
        // row that last showed a download in progress gets its description back here.
        mTVFileDescribe.setVisibility(View.VISIBLE);
        mTVFileName.setText(fileBean.getShowFileName());
        mTVFileDescribe.setText(UCSChatApplication.getContext().getString(R.string.file_describe,
                fileBean.getShowSize(), fileBean.getShowTime(), fileBean.getFromAuthorName()));
        mNPBDownloadProgress.setProgress(fileBean.getProgress());
        mIVFileIcon.setImageResource(fileBean.getIconResourceId());
        mSCBFileSelect.setChecked(fileBean.isSelect());

        // 5: already downloaded, 0: not downloaded, 8: failed (offer retry), other states: in progress
        if (fileBean.getStatue() == 5) {
            getView(R.id.mIVFileIsDownload).setVisibility(View.VISIBLE);
            mSCBFileSelect.setVisibility(View.INVISIBLE);
            mNPBDownloadProgress.setVisibility(View.INVISIBLE);
            mTVCancel.setVisibility(View.INVISIBLE);
            mTVFileDescribe.setVisibility(View.VISIBLE);
        } else if (fileBean.getStatue() == 0) {
            getView(R.id.mIVFileIsDownload).setVisibility(View.INVISIBLE);
            mSCBFileSelect.setVisibility(View.VISIBLE);
            mNPBDownloadProgress.setVisibility(View.INVISIBLE);
            mTVCancel.setVisibility(View.INVISIBLE);
        } else if (fileBean.getStatue() == 8) {
            getView(R.id.mIVFileIsDownload).setVisibility(View.INVISIBLE);
            mSCBFileSelect.setVisibility(View.INVISIBLE);
            mNPBDownloadProgress.setVisibility(View.VISIBLE);
            mTVCancel.setVisibility(View.VISIBLE);
            // This is the same progress-and-button layout as an active download, except that the
            // button reads as retry instead of cancel.
            mTVCancel.setText(UCSChatApplication.getContext().getString(R.string.file_download_replay));
            mTVFileDescribe.setVisibility(View.INVISIBLE);
        } else if (fileBean.getStatue() == 7) {
            getView(R.id.mIVFileIsDownload).setVisibility(View.INVISIBLE);
            mSCBFileSelect.setVisibility(View.VISIBLE);
            mNPBDownloadProgress.setVisibility(View.INVISIBLE);
            mTVCancel.setVisibility(View.INVISIBLE);
            mTVFileDescribe.setVisibility(View.VISIBLE);
        } else {
            getView(R.id.mIVFileIsDownload).setVisibility(View.INVISIBLE);
            mSCBFileSelect.setVisibility(View.INVISIBLE);
            mNPBDownloadProgress.setVisibility(View.VISIBLE);
            mTVCancel.setVisibility(View.VISIBLE);
            mTVCancel.setText(UCSChatApplication.getContext().getString(R.string.file_download_cancel));
            mTVFileDescribe.setVisibility(View.INVISIBLE);
        }

        // Registering these ids lets the adapter's child-click listener tell a row tap, a checkbox
        // tap and a cancel/retry tap apart.
        addOnClickListener(R.id.mLLItem);
        addOnClickListener(R.id.mSCBFileSelect);
        addOnClickListener(R.id.mTVCancel);
    }
}
