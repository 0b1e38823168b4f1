/*
 * Base holder for file messages. bind shows the filtered file name, a readable size that is hidden
 * when the size is zero, and a type icon chosen from the file name, and it hides the progress bar.
 * Outside multi-select, tapping the bubble packs the file's URI, name, size, message id and sender
 * details into a DownFileIntent and opens the download screen. The intent's primary path is the
 * default local path for remote URLs, and the URI itself otherwise.
 */
package com.welrozo.im.module.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDConvertUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.glide.RequestOAppUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.widget.NumberProgressBar;

public class BaseFileViewHolder extends MyViewHolder {
    @BindView(R.id.mIVFileIcon)
    ImageView mIVFileIcon;
    @BindView(R.id.mTVFileName)
    TextView mTVFileName;
    @BindView(R.id.mTVFileSize)
    TextView mTVFileSize;
    /**
     * Shadows the parent's mLLChatBg field with the same view id, so code in this class reads this
     * field.
     */
    @BindView(R.id.mLLChatBg)
    LinearLayout mLLChatBg;
    @BindView(R.id.mNumberProgressBar)
    NumberProgressBar mNumberProgressBar;

    public BaseFileViewHolder(ViewGroup parent, int layoutResId, ChatAdapter chatAdapter) {
        super(parent, layoutResId, chatAdapter);
    }

    @Override
    public void bind(ChatMessage chatMessage, int position) {
        super.bind(chatMessage, position);
        // A message without file data leaves the recycled views as they were.
        if (mItemData.getChatFile() != null) {
            TextUtil.setFileName(mTVFileName, TextUtil.getFliteStr(mItemData.getChatFile().getFileName()));
            if (mItemData.getChatFile().getFileSize() == 0) {
                mTVFileSize.setVisibility(View.GONE);
            } else {
                mTVFileSize.setVisibility(View.VISIBLE);
                mTVFileSize.setText(SDConvertUtils.byte2FitMemorySize(mItemData.getChatFile().getFileSize()));
            }
            GlideUtils.loadImage(mIVFileIcon, FileHelper.analyzeFileTypeImgResource(mItemData.getChatFile().getFileName()), RequestOAppUtils.getROChatFileIcon());
            mNumberProgressBar.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {
        // Repeat taps inside the fast-click window are dropped first.
        if (CommonUtil.isFastDoubleClick()) return;
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(view);
        // Only the bubble has a case; clicks on other views get just the parent's handling.
        switch (view.getId()) {

            case R.id.mLLChatBg:
                openDownloadFileActivity(view.getContext(), getItemData());
                break;
        }
    }

    private void openDownloadFileActivity(Context context, ChatMessage chatMessage) {
        // A message with no file part is treated the same as one with an empty file URL.
        if (chatMessage.getChatFile() == null || SDTextUtil.isEmpty(chatMessage.getChatFile().getFileUri())) {
            SDToastUtils.showLongToast(R.string.invalid_url);
        } else {
            // The URI is still stored as the file URL on the intent, even when the first argument
            // is replaced by a local path.
            String url = chatMessage.getChatFile().getFileUri();
            // Remote sources map to the default local path that FileHelper derives from the URL
            // and the file name's suffix; any other value is passed as is.
            if (isRemoteUrl(chatMessage.getChatFile().getFileUri())) {
                url = FileHelper.getDefaultFilePathByUrl(chatMessage.getChatFile().getFileUri(), FileHelper.getFileSuffix(chatMessage.getChatFile().getFileName()));
            }
            DownFileIntent downFileIntent = new DownFileIntent(url);
            downFileIntent.setFileURL(chatMessage.getChatFile().getFileUri());
            downFileIntent.setFileName(chatMessage.getChatFile().getFileName());
            downFileIntent.setFileSize(chatMessage.getChatFile().getFileSize());
            downFileIntent.setMsgId(chatMessage.getMsgId());
            downFileIntent.setSenderId(chatMessage.getFromId());
            downFileIntent.setSenderName(chatMessage.getSenderName());
            downFileIntent.setSenderAvatar(chatMessage.getSenderAvatar());
            DownloadFileActivity.startThisActivity(context, downFileIntent);
        }
    }

    /**
     * Any path beginning with http, including https, counts as remote; the test is case-sensitive
     * and does not parse the URL.
     */
    private boolean isRemoteUrl(String path) {
        return path.startsWith("http") || path.startsWith("https");
    }
}
