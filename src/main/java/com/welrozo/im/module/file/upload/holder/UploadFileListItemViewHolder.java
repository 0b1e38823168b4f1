/*
 * Fills one upload row from an UploadFileBean: the file name, the type icon, a progress bar, and a
 * status text that also acts as the cancel button.
 */
package com.welrozo.im.module.file.upload.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.widget.NumberProgressBar;

public class UploadFileListItemViewHolder extends BaseViewHolder {

    public UploadFileListItemViewHolder(View view) {
        super(view);
    }

    public void bind(UploadFileBean item) {
        TextView mTVFileName = getView(R.id.mTVFileName);
        TextView mTVCancel = getView(R.id.mTVCancel);
        NumberProgressBar mNPBProgress = getView(R.id.mNPBProgress);
        ImageView mIVFileIcon = getView(R.id.mIVFileIcon);
        mTVFileName.setText(item.getFileName());
        mNPBProgress.setProgress(item.getProgress());
        mIVFileIcon.setImageResource(item.getIconResourceId());
        // The status picks the row state. Statuses 4 and 7 hide the progress bar, show the success
        // or fail text and clear the cancel click. Any other value shows the cancel text and the
        // progress bar and registers the click, so the adapter's child-click listener receives it.
        switch (item.getStatue()) {
            // 4: 上传成功
            case 4:
                mTVCancel.setText(UCSChatApplication.getContext().getString(R.string.success));
                mNPBProgress.setVisibility(View.GONE);
                // Rows are recycled, so the click is cleared explicitly; otherwise a view bound
                // earlier to a running upload would keep its cancel click.
                setOnClickListener(R.id.mTVCancel, null);
                break;
            // 7: 上传失败
            case 7:
                mTVCancel.setText(UCSChatApplication.getContext().getString(R.string.fail));
                mNPBProgress.setVisibility(View.GONE);
                setOnClickListener(R.id.mTVCancel, null);
                break;
            default:
                mTVCancel.setText(UCSChatApplication.getContext().getString(R.string.file_download_cancel));
                mNPBProgress.setVisibility(View.VISIBLE);
                mNPBProgress.setProgress(item.getProgress());
                addOnClickListener(R.id.mTVCancel);
                break;
        }
    }
}
