/*
 * Binds one shared-file row: name, a formatted size, time and author line, the type icon, a
 * read-only checkbox and a downloaded marker. Selection is read from ChooseFileCache by file id,
 * and the marker shows when the file exists at localPath joined with completeFileName.
 */
package com.welrozo.im.module.file.js.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.friend.widget.checkbox.SmoothCheckBox;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.widget.NumberProgressBar;

import java.io.File;

public class JsShareFileListItemViewHolder extends BaseViewHolder {

    public JsShareFileListItemViewHolder(View view) {
        super(view);
    }

    /**
     * Views are looked up through BaseViewHolder on each bind, and every visibility is set
     * explicitly so a recycled row keeps nothing from its previous item.
     */
    public void bind(ShareFileBean shareFileBean) {
        TextView mFileNameTV = getView(R.id.mTVFileName);
        TextView mFileDescrTV = getView(R.id.mTVFileDescribe);
        TextView mCancelTV = getView(R.id.mTVCancel);
        NumberProgressBar mNumberPB = getView(R.id.mNPBDownloadProgress);
        ImageView fileIconIV = getView(R.id.mIVFileIcon);
        SmoothCheckBox mCheckbox = getView(R.id.mSCBFileSelect);
        mNumberPB.setVisibility(View.INVISIBLE);
        mFileDescrTV.setVisibility(View.VISIBLE);
        mFileNameTV.setText(shareFileBean.getShowFileName());
        mFileDescrTV.setText(UCSChatApplication.getContext().getString(R.string.file_describe,shareFileBean.getShowSize(),shareFileBean.getShowTime(),shareFileBean.getFromAuthorName()));
        fileIconIV.setImageResource(shareFileBean.getIconResourceId());
        mCheckbox.setClickable(false);
        // A bean is marked selected when ChooseFileCache holds its id; a bean already flagged
        // keeps its flag either way.
        if (ChooseFileCache.getInstance().hasSelected(shareFileBean.getId()))
            shareFileBean.setSelect(true);
        mCheckbox.setChecked(shareFileBean.isSelect(),false);

        mCancelTV.setVisibility(View.INVISIBLE);
        mFileDescrTV.setVisibility(View.VISIBLE);
        // Joins localPath, a separator and completeFileName, then checks whether a file exists at
        // that path to decide whether the downloaded marker shows.
        if (new File(shareFileBean.getLocalPath()+ File.separator+shareFileBean.getCompleteFileName()).exists()){
            getView(R.id.mIVFileIsDownload).setVisibility(View.VISIBLE);
        } else {
            getView(R.id.mIVFileIsDownload).setVisibility(View.INVISIBLE);
        }

        // Registers the item area for BaseQuickAdapter's child-click handling, so taps on it reach
        // the adapter's child click listener.
        addOnClickListener(R.id.mLLItem);
    }
}
