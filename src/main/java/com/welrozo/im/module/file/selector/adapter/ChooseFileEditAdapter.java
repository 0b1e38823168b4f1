package com.welrozo.im.module.file.selector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.file.selector.FileManager;
import com.welrozo.im.module.file.selector.bean.TFile;

/**
 * 已选文件的弹出列表：每行一个文件名，点删除从选择中去掉
 */
public class ChooseFileEditAdapter extends RecyclerView.Adapter<ChooseFileEditAdapter.ViewHolder> {
    private final FileManager mFileManager;

    public ChooseFileEditAdapter(FileManager fileManager) {
        mFileManager = fileManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_file_edit_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TFile file = mFileManager.getChooseFiles().get(position);
        holder.mTVFileName.setText(file.getFileName());
        holder.mTVDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mFileManager.getChooseFiles().remove(pos);
                notifyItemRemoved(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFileManager.getChooseFiles().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTVFileName;
        final TextView mTVDelete;

        ViewHolder(View itemView) {
            super(itemView);
            mTVFileName = itemView.findViewById(R.id.tv_choose_file_name);
            mTVDelete = itemView.findViewById(R.id.tv_choose_file_delete);
        }
    }
}
