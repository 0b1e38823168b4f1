package com.welrozo.im.module.file.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.file.selector.bean.TFile;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地文件选择：从存储根目录开始逐级浏览，点文件夹进入、点文件选中；
 * 发送时以 "filepaths"（String[]）返回所选文件的路径。
 */
public class LocaleFileMainActivity extends FileBaseActivity implements View.OnClickListener {
    public static final String EXTRA_FILE_PATHS = "filepaths";

    private HeaderView mHeaderView;
    private TextView mTVPath;
    private ListView mLVFiles;
    private TextView mTVChosen;
    private TextView mTVSend;

    private File mRootDir;
    private File mCurrentDir;
    private final List<File> mFiles = new ArrayList<>();
    private FileListAdapter mAdapter;

    public static Intent getStartThisActivityForResultIntent(Context context) {
        return new Intent(context, LocaleFileMainActivity.class);
    }

    public static void startThisActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(getStartThisActivityForResultIntent(activity), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_locale_file_main_chat;
    }

    @Override
    protected void initView() {
        mHeaderView = findViewById(R.id.mHeaderView);
        mTVPath = findViewById(R.id.tv_locale_file_path);
        mLVFiles = findViewById(R.id.lv_locale_files);
        mTVChosen = findViewById(R.id.tv_locale_file_chosen);
        mTVSend = findViewById(R.id.tv_locale_file_send);
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.nav_back)
                .setHeaderTitleText(R.string.locale_file_title_chat)
                .initShowView(true, false, false, true)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    @Override
    protected void initData() {
        FileManager.getInstance().getChooseFiles().clear();
        mRootDir = Environment.getExternalStorageDirectory();
        mAdapter = new FileListAdapter();
        mLVFiles.setAdapter(mAdapter);
        openDir(mRootDir);
    }

    @Override
    public void initListener() {
        mTVChosen.setOnClickListener(this);
        mTVSend.setOnClickListener(this);
        mLVFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    openDir(file);
                } else if (!FileManager.getInstance().toggle(new TFile(file))) {
                    showToast(R.string.locale_file_max_count_chat);
                } else {
                    refreshChosen();
                }
            }
        });
    }

    private void openDir(File dir) {
        mCurrentDir = dir;
        mFiles.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isHidden()) mFiles.add(file);
            }
        }
        // 文件夹在前，各自按名称排序
        Collections.sort(mFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        mTVPath.setText(dir.getAbsolutePath());
        mAdapter.notifyDataSetChanged();
        refreshChosen();
    }

    private void refreshChosen() {
        int count = FileManager.getInstance().getChooseFiles().size();
        mTVChosen.setText(getString(R.string.locale_file_chosen_chat, count));
        mTVSend.setEnabled(count > 0);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_locale_file_chosen:
                if (!FileManager.getInstance().getChooseFiles().isEmpty()) showPopwindow(v);
                break;
            case R.id.tv_locale_file_send:
                sendChosen();
                break;
        }
    }

    private void sendChosen() {
        List<TFile> chosen = FileManager.getInstance().getChooseFiles();
        if (chosen.isEmpty()) return;
        String[] paths = new String[chosen.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = chosen.get(i).getFilePath();
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArray(EXTRA_FILE_PATHS, paths);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        chosen.clear();
        finish();
    }

    @Override
    public void onBackPressed() {
        // 不在根目录时返回上一级
        if (mCurrentDir != null && mRootDir != null && !mCurrentDir.equals(mRootDir) && mCurrentDir.getParentFile() != null) {
            openDir(mCurrentDir.getParentFile());
            return;
        }
        FileManager.getInstance().getChooseFiles().clear();
        super.onBackPressed();
    }

    private class FileListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFiles.size();
        }

        @Override
        public File getItem(int position) {
            return mFiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_locale_file_chat, parent, false);
            }
            File file = getItem(position);
            ImageView icon = convertView.findViewById(R.id.iv_locale_file_icon);
            TextView name = convertView.findViewById(R.id.tv_locale_file_name);
            TextView size = convertView.findViewById(R.id.tv_locale_file_size);
            CheckBox checkBox = convertView.findViewById(R.id.cb_locale_file);
            name.setText(file.getName());
            if (file.isDirectory()) {
                icon.setImageResource(R.drawable.icon_locale_folder_chat);
                size.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
            } else {
                icon.setImageResource(FileHelper.analyzeFileTypeImgResource(file.getName()));
                size.setVisibility(View.VISIBLE);
                size.setText(SDFileUtils.getFileSize(file.length()));
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(FileManager.getInstance().isChoosed(new TFile(file)));
            }
            return convertView;
        }
    }
}
