package com.welrozo.im.module.file.selector;

import com.welrozo.im.module.file.selector.bean.TFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件选择的状态：已选中的文件，和正在上传的文件
 */
public class FileManager {
    /**
     * 一次最多选择的文件数
     */
    public static final int MAX_CHOOSE_COUNT = 9;
    private static FileManager sInstance;

    private final List<TFile> mChooseFiles = new ArrayList<>();
    private final List<TFile> mUpdatingFiles = new ArrayList<>();

    public static synchronized FileManager getInstance() {
        if (sInstance == null) {
            sInstance = new FileManager();
        }
        return sInstance;
    }

    public List<TFile> getChooseFiles() {
        return mChooseFiles;
    }

    public List<TFile> getUpdatingFiles() {
        return mUpdatingFiles;
    }

    public boolean isChoosed(TFile file) {
        return mChooseFiles.contains(file);
    }

    /**
     * 切换选中状态；已达上限时不再选中，返回 false
     */
    public boolean toggle(TFile file) {
        if (mChooseFiles.remove(file)) {
            return true;
        }
        if (mChooseFiles.size() >= MAX_CHOOSE_COUNT) {
            return false;
        }
        mChooseFiles.add(file);
        return true;
    }
}
