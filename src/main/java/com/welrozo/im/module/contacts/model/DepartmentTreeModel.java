/*
 * Holds LiveData for a department view: the list of department tree entries and the list of title
 * entries shown above the tree. The getters return the shared mutable instances, so producers post
 * new lists and observers receive them.
 */
package com.welrozo.im.module.contacts.model;

import android.arch.lifecycle.MutableLiveData;

import com.welrozo.im.module.contacts.base.BaseViewModel;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;

import java.util.ArrayList;

public class DepartmentTreeModel extends BaseViewModel {
    private MutableLiveData<ArrayList<DepartmentTreeEntity>> mDepartmentTree = new MutableLiveData<>();
    private MutableLiveData<ArrayList<DeparmentTreeTitleEntity>> mDeptTitleTree = new MutableLiveData<>();

    public MutableLiveData<ArrayList<DepartmentTreeEntity>> getDepartmentTree() {
        return mDepartmentTree;
    }

    public MutableLiveData<ArrayList<DeparmentTreeTitleEntity>> getDeptTitleTree() {
        return mDeptTitleTree;
    }
}
