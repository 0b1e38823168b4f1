/*
 * Lists offline files as rows with a selection checkbox, file type icon, send time and download
 * progress, keeping chosen items in one selection set and reporting each selection change to an
 * optional listener. getView binds each recycled row through its ViewHolder, picks the finished or
 * not-downloaded look from whether the file's local path exists, and registers the holder's
 * download observer with the chat download manager. That observer compares each event's id with
 * the message id last bound to the holder and ignores the rest, switching the row among three look
 * helpers. Row clicks either toggle selection or open the download screen, depending on which view
 * was clicked and on currentMode.
 */
package com.welrozo.im.module.file.friend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.file.bean.DownFileIntent;
import com.welrozo.im.module.file.download.DownloadFileActivity;
import com.welrozo.im.module.file.friend.widget.checkbox.SmoothCheckBox;
import com.welrozo.im.module.file.utils.OpenFileUtils;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.AdapterSelectSet;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.widget.NumberProgressBar;
import com.welrozo.voip.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class OfflineFileAdapter extends BaseAdapter implements SmoothCheckBox.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Selected files shared by the checkbox callback, row clicks, select-all and clear; resetData
     * leaves it untouched, so selections carry over a data swap until cleared.
     */
    private AdapterSelectSet<UCSOfflineFile> mSelectSet = new AdapterSelectSet<>();
    private List<UCSOfflineFile> offlineFiles;
    private Context context;
    private OnCheckClickListener1 mListener;
    private LayoutInflater inflater;
    /**
     * Only the value 3 changes behaviour: with it, a click on a row body toggles selection instead
     * of opening the download screen; the default 2 opens the screen.
     */
    public int currentMode = 2;

    public OfflineFileAdapter(Context context, List<UCSOfflineFile> offlineFiles) {
        super();
        this.context = context;
        this.offlineFiles = offlineFiles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if (checkBox != null && checkBox.getTag() != null) {
            UCSOfflineFile bean = (UCSOfflineFile) checkBox.getTag();
            mSelectSet.toggle(bean);
            if (mListener != null) {
                mListener.onCheckClick(bean);
            }
        }
    }


    /**
     * Caches one row's views plus the url and id of the file last bound to it; the holder lives as
     * long as its row view and is reused across positions.
     */
    class ViewHolder {
        SmoothCheckBox mCheckBox;
        TextView mFilenameText;
        TextView mFileTimeText;
        TextView mFileSenderText;

        ImageView mFileTypeImg;
        Button mDownloadBtn;
        ViewGroup mControlLayout;
        ViewGroup mContentLayout;
        ImageView mDoneImageView;
        String url;
        String id;

        /**
         * One click listener per holder; getView swaps its file with setData on every bind.
         */
        MyOnClickListener listener = new MyOnClickListener(this);

        NumberProgressBar mNumberProgressBar;
        /**
         * Drives the row's look from download events, dropping any event whose id differs from the
         * holder's current message id so a recycled row only follows its own file.
         */
        DownloadObserver<UCSChatDownloadable> mDownloadObserver = new DownloadObserver<UCSChatDownloadable>() {
            @Override
            public void handlerDownloadBefore(UCSChatDownloadable downloadable) {
                if (downloadable.getId().equals(id)) {
                    setLoadingView(ViewHolder.this);
                }
            }

            @Override
            public void handlerDownloadProgress(UCSChatDownloadable downloadable) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }
                // With a non-zero size the bar takes the progress value: 40 sets the bar to 40 and
                // shows the loading look, while 100 sets the bar but leaves the look to the
                // completion event; a size of 0 skips the value yet still shows the bar below.
                if (downloadable.getFileSize() != 0) {
                    mNumberProgressBar.setProgress(downloadable.getProgress());
                    if (downloadable.getProgress() < 100) {
                        setLoadingView(ViewHolder.this);
                    }
                }
                // The local path stored on the bar is cleared back to null by getView and by the
                // idle and finished helpers.
                mNumberProgressBar.setTag(downloadable.getLocalPath());
                mNumberProgressBar.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.INVISIBLE);
                mDownloadBtn.setEnabled(true);
                mDownloadBtn.setText(R.string.download_cancel);
            }

            @Override
            public void handlerDownloadComplete(UCSChatDownloadable downloadable) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }
                // Status 7 returns the row to the not-downloaded look and status 5 to the finished
                // look; any other status leaves the row as the progress events left it.
                if (downloadable.getStatue() == 7) {
                    setUnLoadView(ViewHolder.this);
                } else if (downloadable.getStatue() == 5) {
                    setLoadfinish(ViewHolder.this);

                }
            }

            @Override
            public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable ex) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }
                // A failed download resets the row so it can be started again, then shows a
                // failure toast.
                setUnLoadView(ViewHolder.this);
                ToastUtils.display(context, R.string.file_download_fail);
            }

            @Override
            public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {
            }

        };
    }

    public void setListener(OnCheckClickListener1 listener) {
        this.mListener = listener;
    }

    /**
     * Replaces the backing list without notifying the view and without touching the selection set.
     */
    public void resetData(List<UCSOfflineFile> offlineFiles) {
        this.offlineFiles = offlineFiles;
    }

    public int getSelectedSize() {
        return mSelectSet.getSize();
    }

    /**
     * Sizes the array to the current selection count so getSelects can fill it.
     */
    public UCSOfflineFile[] getSelectList() {
        UCSOfflineFile[] o = new UCSOfflineFile[mSelectSet.getSize()];
        return mSelectSet.getSelects(o);
    }

    @Override
    public int getCount() {
        return offlineFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return offlineFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        final UCSOfflineFile bean = offlineFiles.get(position);
        ViewHolder mHolder;
        if (convertView != null) {
            mHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_offline_file_adapter,
                    arg2, false);
            mHolder = new ViewHolder();
            mHolder.mFilenameText = (TextView) convertView.findViewById(R.id.TVFileName);
            mHolder.mFileTimeText = (TextView) convertView.findViewById(R.id.TVFileDescribe);
            mHolder.mFileSenderText = (TextView) convertView.findViewById(R.id.itemOfflinefileadapter_tv_filedis);
            mHolder.mDownloadBtn = (Button) convertView.findViewById(R.id.itemOfflinefileadapter_btn_control);
            mHolder.mContentLayout = (ViewGroup) convertView.findViewById(R.id.LLFileDescribe);
            mHolder.mFileTypeImg = (ImageView) convertView.findViewById(R.id.IVFileIcon);
            mHolder.mCheckBox = (SmoothCheckBox) convertView.findViewById(R.id.itemOfflinefileadapter_iv_fileIsSelected);
            mHolder.mNumberProgressBar = (NumberProgressBar) convertView.findViewById(R.id.itemOfflinefileadapter_pb_loading);
            mHolder.mControlLayout = (ViewGroup) convertView.findViewById(R.id.itemOfflinefileadapter_layout_control);
            mHolder.mDoneImageView = (ImageView) convertView.findViewById(R.id.itemOffline_is_done);
            convertView.setOnClickListener(mHolder.listener);
            mHolder.mContentLayout.setOnClickListener(mHolder.listener);
            convertView.setTag(mHolder);
        }
        mHolder.mControlLayout.setOnClickListener(mHolder.listener);
        UCSChat.getUid();
        // Points the holder's listener at this position's file, so a click on a recycled row acts
        // on what it now shows.
        mHolder.listener.setData(bean);
        mHolder.mFilenameText.setText(bean.getFileName());
        mHolder.mNumberProgressBar.setTag(null);
        int filetypeImgResources = FileHelper.analyzeFileTypeImgResource(bean.getFileName());
        mHolder.mFileTypeImg.setImageResource(filetypeImgResources);
        mHolder.mFileTimeText.setText(TimeUtils.parseDate(bean.getSendTime(), 3));

        mHolder.mCheckBox.setTag(bean);
        // Detaching the listener first keeps setChecked from firing onCheckedChanged and toggling
        // the selection set while only saved state is restored.
        mHolder.mCheckBox.setOnCheckedChangeListener(null);
        if (mSelectSet.hasSelect(bean)) {
            mHolder.mCheckBox.setChecked(true);
        } else {
            mHolder.mCheckBox.setChecked(false);
        }
        mHolder.mCheckBox.setOnCheckedChangeListener(this);

        // Cancels by the file's remote path, not by its message id.
        mHolder.mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UCSChat.getUCSChatDownloadManager().cancelDownloadTask(bean.getFilePath());
            }
        });

        // A file already present at its local path shows the finished look; anything else,
        // including a null path, shows the not-downloaded look until download events arrive.
        if (bean.getLocalPath() != null && new File(bean.getLocalPath()).exists()) {
            setLoadfinish(mHolder);
        } else {
            setUnLoadView(mHolder);
        }
        // Set before the observer is registered, since its callbacks filter on id.
        mHolder.url = bean.getFilePath();
        mHolder.id = bean.getMsgId();
        UCSChat.getUCSChatDownloadManager().addObserver(mHolder.mDownloadObserver);
        return convertView;
    }

    /**
     * Idle look: download button and progress hidden, details and checkbox shown, done mark
     * hidden.
     */
    private void setUnLoadView(ViewHolder mHolder) {

        mHolder.mDownloadBtn.setText(R.string.download);
        mHolder.mDownloadBtn.setTextColor(context.getResources().getColor(R.color.file_list_cancel_file_download_text_color));
        mHolder.mNumberProgressBar.setVisibility(View.INVISIBLE);
        mHolder.mDownloadBtn.setVisibility(View.GONE);
        mHolder.mContentLayout.setVisibility(View.VISIBLE);
        mHolder.mNumberProgressBar.setTag(null);
        mHolder.mCheckBox.setVisibility(View.VISIBLE);
        mHolder.mDoneImageView.setVisibility(View.GONE);
    }

    /**
     * Download look: cancel button and progress shown, checkbox and details hidden so the bar
     * takes their place.
     */
    private void setLoadingView(ViewHolder mHolder) {
        mHolder.mDownloadBtn.setVisibility(View.VISIBLE);
        mHolder.mCheckBox.setVisibility(View.INVISIBLE);
        mHolder.mDownloadBtn.setText(R.string.cancel);
        mHolder.mDownloadBtn.setTextColor(context.getResources().getColor(R.color.file_list_cancel_file_download_text_color));
        mHolder.mNumberProgressBar.setVisibility(View.VISIBLE);
        mHolder.mContentLayout.setVisibility(View.INVISIBLE);
        mHolder.mDoneImageView.setVisibility(View.GONE);
    }

    /**
     * Finished look: like the idle look except that the done mark is shown.
     */
    private void setLoadfinish(ViewHolder mHolder) {
        mHolder.mDownloadBtn.setVisibility(View.GONE);
        mHolder.mCheckBox.setVisibility(View.VISIBLE);
        mHolder.mNumberProgressBar.setVisibility(View.INVISIBLE);
        mHolder.mContentLayout.setVisibility(View.VISIBLE);
        mHolder.mNumberProgressBar.setTag(null);
        mHolder.mDoneImageView.setVisibility(View.VISIBLE);
    }

    class MyOnClickListener implements View.OnClickListener {
        private ViewHolder holder;
        private UCSOfflineFile ucsOfflineFile;

        public MyOnClickListener(ViewHolder holder) {
            this.holder = holder;
        }

        public void setData(UCSOfflineFile ucsOfflineFile) {
            this.ucsOfflineFile = ucsOfflineFile;
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks that arrive before setData has given the listener a file.
            if (null == holder || ucsOfflineFile == null) {
                return;
            }
            // A click on the control area always toggles selection and reports it; any other view
            // toggles only when currentMode is 3, otherwise it opens the download screen.
            if (v.getId() == R.id.itemOfflinefileadapter_layout_control) {
                if (mSelectSet.hasSelect(ucsOfflineFile)) {
                    holder.mCheckBox.setChecked(false);
                    mSelectSet.remove(ucsOfflineFile);
                } else {
                    holder.mCheckBox.setChecked(true);
                    mSelectSet.add(ucsOfflineFile);
                }
                if (mListener != null) {
                    mListener.onCheckClick(ucsOfflineFile);
                }
            } else {
                if (currentMode == 3) {
                    if (mSelectSet.hasSelect(ucsOfflineFile)) {
                        holder.mCheckBox.setChecked(false);
                        mSelectSet.remove(ucsOfflineFile);
                    } else {
                        holder.mCheckBox.setChecked(true);
                        mSelectSet.add(ucsOfflineFile);
                    }
                    if (mListener != null) {
                        mListener.onCheckClick(ucsOfflineFile);
                    }
                } else {
                    // The download screen gets the local path, name, size, remote path, message id
                    // and sender, with auto-open turned off.
                    DownFileIntent df = new DownFileIntent(ucsOfflineFile.getLocalPath());
                    df.setFileName(ucsOfflineFile.getFileName());
                    df.setFileSize(ucsOfflineFile.getFileSize());
                    df.setAutoOpenFile(false);
                    df.setFileURL(ucsOfflineFile.getFilePath());
                    df.setTitleName(context.getString(R.string.download_file_activity_offline_file));
                    df.setMsgId(ucsOfflineFile.getMsgId());
                    df.setSenderId(ucsOfflineFile.getSenderId());
                    //打开并下载
                    DownloadFileActivity.startThisActivity(context, df);
                }
            }
        }
    }

    /**
     * Resolves the name against the receive-files folder before handing the full path to the
     * opener.
     */
    public void openFile(String url) {
        File file = new File(FileHelper.getReceiveFilePath(), url);
        OpenFileUtils.openFile(context, file.getPath());
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            if (null != v.getTag()) {
                UCSOfflineFile bean = (UCSOfflineFile) v.getTag();
                mSelectSet.toggle(bean);
                if (mListener != null) {
                    mListener.onCheckClick(bean);
                }
            }
        }
    }

    public interface OnCheckClickListener1 {
        void onCheckClick(UCSOfflineFile file);

    }

    public void onSelectAll() {
        // Clearing first ensures each file is added once; the refresh then redraws every bound
        // checkbox with its new state.
        mSelectSet.clear();
        for (UCSOfflineFile file : offlineFiles) {
            mSelectSet.add(file);
        }
        notifyDataSetChanged();
    }

    public void clearSelected() {
        // The refresh unchecks every visible row, since getView restores checked state from the
        // set.
        mSelectSet.clear();
        notifyDataSetChanged();
    }
}
