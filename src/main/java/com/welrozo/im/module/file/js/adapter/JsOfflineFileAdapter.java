/*
 * Shows offline chat files as list rows with name, size, send time, a sender or recipient label, a
 * download state and a selection checkbox. getView binds each row through a ViewHolder whose
 * MyOnClickListener is re-pointed at the row's file on every bind. Tapping a row toggles the file
 * in the adapter's AdapterSelectSet and in the shared ChooseFileCache singleton, under a cap of
 * five files and 20 MB. Selections stored in ChooseFileCache by message id are copied back into
 * the local set whenever a row binds, and each ViewHolder carries a DownloadObserver that updates
 * the row only for events whose id matches the file bound last.
 */
package com.welrozo.im.module.file.js.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDFileUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.bean.UCSChatDownloadable;
import com.welrozo.im.module.file.friend.widget.checkbox.SmoothCheckBox;
import com.welrozo.im.module.file.js.cache.ChooseFileCache;
import com.welrozo.im.module.file.utils.OpenFileUtils;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSOfflineFile;
import com.welrozo.im.sdk.manager.observer.DownloadObserver;
import com.welrozo.im.utils.AdapterSelectSet;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.im.widget.NumberProgressBar;
import com.welrozo.voip.utils.ToastUtils;
import com.welrozo.voip.utils.VToastUtils;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * Implements both SmoothCheckBox and View click callbacks; either path toggles the file in
 * mSelectSet and reports it to mListener.
 */
public class JsOfflineFileAdapter extends BaseAdapter implements SmoothCheckBox.OnCheckedChangeListener, View.OnClickListener {
    private List<UCSOfflineFile> offlineFiles;
    private Context context;
    private LayoutInflater inflater;
    private int fileType;
    /**
     * Receives the file after each successful selection change, from row clicks and from the
     * checkbox callbacks.
     */
    private OnCheckClickListener1 mListener;
    public int currentMode = 2;

    /**
     * Files currently checked in this list; getSelectedSize and getSelectList read it, and getView
     * uses it to decide each checkbox state.
     */
    private AdapterSelectSet<UCSOfflineFile> mSelectSet = new AdapterSelectSet<>();

    public JsOfflineFileAdapter(Context context, List<UCSOfflineFile> offlineFiles, int fileType) {
        this.context = context;
        this.offlineFiles = offlineFiles;
        this.fileType = fileType;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Toggles the file stored in the checkbox tag, which getView sets to the row's bean; a
     * checkbox without a tag is ignored, and ChooseFileCache is not touched on this path.
     */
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


    public interface OnCheckClickListener1 {
        void onCheckClick(UCSOfflineFile file);
    }

    public void setListener(OnCheckClickListener1 listener) {
        this.mListener = listener;
    }


    /**
     * Swaps the backing list without notifying, so rows reflect it only after
     * notifyDataSetChanged; files already in mSelectSet stay selected even if absent from the new
     * list.
     */
    public void resetData(List<UCSOfflineFile> beans) {
        this.offlineFiles = beans;
    }

    public int getSelectedSize() {
        return mSelectSet.getSize();
    }

    /**
     * The array is sized to the current selection count and handed to getSelects to be filled.
     */
    public UCSOfflineFile[] getSelectList() {
        UCSOfflineFile[] beans = new UCSOfflineFile[mSelectSet.getSize()];
        return mSelectSet.getSelects(beans);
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        final UCSOfflineFile bean = offlineFiles.get(position);


        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag; only a fresh inflation looks up
        // the child views and wires the holder's listener to the row and its content area once.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_offline_file_adapter, parent, false);
            holder = new ViewHolder();
            holder.mFilenameText = convertView.findViewById(R.id.TVFileName);
            holder.mFileTimeText = convertView.findViewById(R.id.TVFileDescribe);
            holder.mFileSenderText = convertView.findViewById(R.id.itemOfflinefileadapter_tv_filedis);
            holder.mDownloadBtn = convertView.findViewById(R.id.itemOfflinefileadapter_btn_control);
            holder.mContentLayout = convertView.findViewById(R.id.LLFileDescribe);
            holder.mFileTypeImg = convertView.findViewById(R.id.IVFileIcon);
            holder.mCheckBox = convertView.findViewById(R.id.itemOfflinefileadapter_iv_fileIsSelected);
            holder.mNumberProgressBar = convertView.findViewById(R.id.itemOfflinefileadapter_pb_loading);
            holder.mControlLayout = convertView.findViewById(R.id.itemOfflinefileadapter_layout_control);
            holder.mDoneImageView = convertView.findViewById(R.id.itemOffline_is_done);

            convertView.setOnClickListener(holder.listener);
            holder.mContentLayout.setOnClickListener(holder.listener);

            convertView.setTag(holder);
        }

        // The control area gets the holder's listener on every bind, while the row and content
        // area keep it from inflation; all three reach the same MyOnClickListener.
        holder.mControlLayout.setOnClickListener(holder.listener);

        // The peer name arrives asynchronously. The label is tagged with this row's bean, so a
        // result that returns after the view was recycled for another file is dropped.
        holder.mFileSenderText.setTag(bean);
        holder.mFileSenderText.setText("");
        // Id of the signed-in user, compared with the sender id to choose between outgoing and
        // incoming wording.
        long currentSimba = UCSChat.getUid();

        // Group files show the group name, prefixed with 发到 when this user sent the file and 来自
        // otherwise.
        if (bean.getSessionType() == UCSSessionType.GROUP) {//群

            UCSContacts.getGroupInfo(null, bean.getSessionId(), new IResultReceiver<GetGroupInfoResponse>() {
                @Override
                public void complete(GetGroupInfoResponse result) {
                    String selborder = bean.getSenderId() == currentSimba ? "发到 " + result.getResult().getGroupInfo().getName() : "来自 " + result.getResult().getGroupInfo().getName();

                    if (holder.mFileSenderText.getTag() == bean) {
                        holder.mFileSenderText.setText(Html.fromHtml(selborder));
                    }
                }

                @Override
                public void onException(Throwable e) {
                    e.printStackTrace();
                }
            });
        } else {//单聊
            // In a single chat the other party is the session id when this user sent the file,
            // giving 发给 plus that nickname; otherwise the sender id is looked up for 来自 plus the
            // sender's nickname.
            if (bean.getSenderId() == currentSimba) {
                UCSAccount.getPublicInfo(null, bean.getSessionId(), new IResultReceiver<PublicInfoResponse>() {
                    @Override
                    public void complete(PublicInfoResponse result) {
                        String selborder = "发给 " + result.getResult().getResult().getNickName();

                        if (holder.mFileSenderText.getTag() == bean) {
                            holder.mFileSenderText.setText(Html.fromHtml(selborder));
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });

            } else {
                UCSAccount.getPublicInfo(null, bean.getSenderId(), new IResultReceiver<PublicInfoResponse>() {
                    @Override
                    public void complete(PublicInfoResponse result) {
                        String selborder = "来自 " + result.getResult().getResult().getNickName();
                        if (holder.mFileSenderText.getTag() == bean) {
                            holder.mFileSenderText.setText(Html.fromHtml(selborder));
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
            }
        }
        // Points the holder's click listener at this row's file, since the listener object is
        // reused across recycled rows.
        holder.listener.setData(bean);


        holder.mFilenameText.setText(bean.getFileName());

        // Clears any local path a download progress event left on the bar for a previously bound
        // file.
        holder.mNumberProgressBar.setTag(null);

        int imgSrc = FileHelper.analyzeFileTypeImgResource(bean.getFileName());

        holder.mFileTypeImg.setImageResource(imgSrc);

        // Joins the readable file size and the formatted send time with one space.
        String fileDescribe = SDFileUtils.getFileSize(bean.getFileSize()) + " " + TimeUtils.parseDate(bean.getSendTime(), 3);
        holder.mFileTimeText.setText(fileDescribe);

        holder.mCheckBox.setTag(bean);
        // Detaching the listener before setChecked keeps these programmatic state changes from
        // reaching a listener still attached to the recycled checkbox.
        holder.mCheckBox.setOnCheckedChangeListener(null);

        // A file chosen earlier and kept in ChooseFileCache by message id is added to mSelectSet
        // so the check below keeps it checked; the hasSelect test avoids adding it twice.
        if (ChooseFileCache.getInstance().hasSelected(bean.getMsgId())){
            holder.mCheckBox.setChecked(true);
            if (!mSelectSet.hasSelect(bean)) {
                mSelectSet.add(bean);
            }
        }

        // Every bind sets the checkbox explicitly, so a recycled row never shows the previous
        // file's state.
        if (mSelectSet.hasSelect(bean)) {
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setChecked(false);
        }
        // The checkbox takes no taps of its own; taps land on the row and go through
        // MyOnClickListener, which applies the selection limits.
        holder.mCheckBox.setClickable(false);

        // While a download runs this button reads cancel and stops the task keyed by the file's
        // remote path.
        holder.mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UCSChat.getUCSChatDownloadManager().cancelDownloadTask(bean.getFilePath());
            }
        });

        // At bind time the download state comes only from whether the local file exists: present
        // shows the finished look with the done icon, absent or a null path shows the plain
        // selectable row.
        if (bean.getLocalPath() != null && new File(bean.getLocalPath()).exists()) {
            //下载完成
            setLoadfinish(holder);
        } else {
            setUnLoadView(holder);
        }
        // id is what the holder's DownloadObserver compares against incoming events, so it has to
        // be refreshed on every bind.
        holder.url = bean.getFilePath();
        holder.id = bean.getMsgId();
        return convertView;
    }

    /**
     * Not-downloaded look: checkbox and file details visible; progress bar, button and done icon
     * hidden.
     */
    private void setUnLoadView(ViewHolder holder) {
        holder.mDownloadBtn.setText(R.string.download);
        holder.mDownloadBtn.setTextColor(context.getResources().getColor(R.color.file_list_cancel_file_download_text_color));
        holder.mNumberProgressBar.setVisibility(View.INVISIBLE);
        holder.mDownloadBtn.setVisibility(View.GONE);
        holder.mContentLayout.setVisibility(View.VISIBLE);
        holder.mNumberProgressBar.setTag(null);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        holder.mDoneImageView.setVisibility(View.GONE);
    }

    /**
     * In-progress look: the cancel button takes the checkbox's place and the progress bar covers
     * the file details.
     */
    private void setLoadingView(ViewHolder holder) {
        holder.mDownloadBtn.setVisibility(View.VISIBLE);
        holder.mCheckBox.setVisibility(View.INVISIBLE);
        holder.mDownloadBtn.setText(R.string.cancel);
        holder.mDownloadBtn.setTextColor(context.getResources().getColor(R.color.file_list_cancel_file_download_text_color));
        holder.mNumberProgressBar.setVisibility(View.VISIBLE);
        holder.mContentLayout.setVisibility(View.INVISIBLE);
        holder.mDoneImageView.setVisibility(View.GONE);
    }

    /**
     * Finished look: the same as not-downloaded except that the done icon is shown.
     */
    private void setLoadfinish(ViewHolder holder) {
        holder.mDownloadBtn.setVisibility(View.GONE);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        holder.mNumberProgressBar.setVisibility(View.INVISIBLE);
        holder.mContentLayout.setVisibility(View.VISIBLE);
        holder.mNumberProgressBar.setTag(null);
        holder.mDoneImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the views of one row together with the id and remote path of the file bound to it
     * last; recycling reuses the holder along with its listener and observer.
     */
    class ViewHolder {

        TextView mFilenameText;
        TextView mFileTimeText;
        TextView mFileSenderText;
        Button mDownloadBtn;
        ViewGroup mContentLayout;
        ImageView mFileTypeImg;
        SmoothCheckBox mCheckBox;
        NumberProgressBar mNumberProgressBar;
        ViewGroup mControlLayout;
        ImageView mDoneImageView;
        String id;

        MyOnClickListener listener = new MyOnClickListener(this);


        String url;
        /**
         * Each callback first drops events whose downloadable id differs from id, so a recycled
         * row only reflects downloads of the file it now shows.
         */
        DownloadObserver<UCSChatDownloadable> mDownloadObserver = new DownloadObserver<UCSChatDownloadable>() {
            @Override
            public void handlerDownloadError(UCSChatDownloadable downloadable, Throwable e) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }
                setUnLoadView(ViewHolder.this);
                ToastUtils.display(context, R.string.file_download_fail);
            }

            @Override
            public void handlerDownloadBefore(UCSChatDownloadable downloadable) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }
                setLoadingView(ViewHolder.this);
            }

            @Override
            public void handlerDownloadProgress(UCSChatDownloadable downloadable) {
                if (!downloadable.getId().equals(id)) {
                    return;
                }

                // Progress is applied only when the size is non-zero, and below 100 the row
                // switches to the in-progress look; the lines after this block run for every
                // progress event of this file.
                if (downloadable.getFileSize() != 0) {
                    mNumberProgressBar.setProgress(downloadable.getProgress());
                    if (downloadable.getProgress() < 100) {
                        setLoadingView(ViewHolder.this);
                    }
                }
                // The bar is tagged with the download's local path; getView, the not-downloaded
                // look and the finished look clear that tag again.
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
                // look; any other status leaves the row as it is.
                if (downloadable.getStatue() == 7)
                    setUnLoadView(ViewHolder.this);
                else if (downloadable.getStatue() == 5)

                    setLoadfinish(JsOfflineFileAdapter.ViewHolder.this)
                ;
            }

            @Override
            public void handlerDownloadAfter(UCSChatDownloadable downloadable) throws Exception {

            }
        };

    }

    /**
     * Row click handler, one per ViewHolder; setData runs on each bind so a click acts on the file
     * currently shown.
     */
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
            // Does nothing until setData has supplied a file.
            if (holder != null && ucsOfflineFile != null) {
                // Deselecting removes the file from both mSelectSet and ChooseFileCache; the cache
                // entry is removed by passing a freshly built ShareFileBean for the same file.
                if (mSelectSet.hasSelect(ucsOfflineFile)) {
                    holder.mCheckBox.setChecked(false);
                    mSelectSet.remove(ucsOfflineFile);
                    ChooseFileCache.getInstance().getSelectedData().remove(getShareFileBean());
                } else {
                    // Selecting is refused with a toast once ChooseFileCache holds 5 files, or
                    // when the new file would push the total past 1024*1024*20 = 20,971,520 bytes;
                    // for example 18 MB already chosen plus a 3 MB file gives 21 MB and is
                    // refused.
                    if (ChooseFileCache.getInstance().getSelectedFilesNum() >=5){
                        VToastUtils.displayInMid(context,R.string.once_select_most_files_num);
                        return;
                    }

                    if (ChooseFileCache.getInstance().getSelectedFilesSize() + ucsOfflineFile.getFileSize() > 1024*1024*20){
                        VToastUtils.displayInMid(context,R.string.once_select_most_files_size);
                        return;
                    }

                    holder.mCheckBox.setChecked(true);
                    mSelectSet.add(ucsOfflineFile);
                    ChooseFileCache.getInstance().getSelectedData().add(getShareFileBean());
                }

                // Listeners hear only toggles that went through; refused selections return before
                // this point.
                if (mListener != null) {
                    mListener.onCheckClick(ucsOfflineFile);
                }
            }
        }

        /**
         * Builds the cache entry from the file's message id, remote path, size and name. The local
         * path is split at its last separator, with the separator kept on the name:
         * /data/recv/a.pdf gives local path /data/recv and complete name /a.pdf. Without a local
         * path both fields are left unset.
         */
        @NotNull
        private ShareFileBean getShareFileBean() {
            ShareFileBean shareFileBean = new ShareFileBean();
            shareFileBean.setId(ucsOfflineFile.getMsgId());
            shareFileBean.setRemoteUrl(ucsOfflineFile.getFilePath());
            shareFileBean.setFileSize(ucsOfflineFile.getFileSize());
            shareFileBean.setFileName(ucsOfflineFile.getFileName());
            shareFileBean.setShowFileName(ucsOfflineFile.getFileName());
            if (ucsOfflineFile.getLocalPath() == null) {
                return shareFileBean;
            }
            shareFileBean.setLocalPath(ucsOfflineFile.getLocalPath().substring(0,ucsOfflineFile.getLocalPath().lastIndexOf(File.separator)));
            shareFileBean.setCompleteFileName(ucsOfflineFile.getLocalPath().substring(ucsOfflineFile.getLocalPath().lastIndexOf(File.separator)));
            return shareFileBean;
        }
    }

    /**
     * Resolves the given name against the receive directory from FileHelper and hands the full
     * path to OpenFileUtils.
     */
    public void openFile(String localPaht) {
        File file = new File(FileHelper.getReceiveFilePath(), localPaht);
        OpenFileUtils.openFile(context, file.getPath());
    }

    /**
     * 点击复选框时切换选中状态
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Acts only on CheckBox views that carry a file tag; like onCheckedChanged it toggles
        // mSelectSet alone, with no limit checks and no ChooseFileCache update.
        if (v instanceof CheckBox) {
            if (v.getTag() == null) {
                return;//防空判断
            }

            UCSOfflineFile bean = (UCSOfflineFile) v.getTag();
            mSelectSet.toggle(bean);
            if (mListener != null) {
                mListener.onCheckClick(bean);
            }
        }
    }

    /**
     * Replaces the selection with every file in the current list and rebinds the rows; only
     * mSelectSet changes, with no limit checks and no ChooseFileCache update.
     */
    public void onSelectAll() {
        mSelectSet.clear();
        for (UCSOfflineFile bean : this.offlineFiles) {
            mSelectSet.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Empties mSelectSet and rebinds; ChooseFileCache is left as it is, so files stored there are
     * added back to mSelectSet when their rows bind.
     */
    public void clearSelected() {
        mSelectSet.clear();
        notifyDataSetChanged();
    }
}
