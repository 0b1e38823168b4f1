/*
 * Keeps the selection state for a pick list and its selected list. It holds four lists: an
 * explicit selection, a deduplicated all-selected list used for the total count, a department
 * list, and a list of items that show as selected but can't be toggled. add, addAll, toggle and
 * remove change only the explicit selection, and they refuse disabled items and duplicates. add
 * and the check methods enforce an optional maximum that also counts department members. contains
 * and setCheckBoxStatus turn this state into a checkbox state for drawing rows. A limit failure
 * shows a toast through the application context.
 */
package com.welrozo.im.utils;

import android.widget.CheckBox;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.welrozo.voip.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <pre>
 *     desc   : 该类是专给选择列表和已选择列表统一管理专用的类
 * </pre>
 */
public class AdapterSelectSet<T> {

    /**
     * 未被选中状态，响应点击
     */
    public static final int NONE_SELECTED_STATUS = 0;

    /**
     * 被选中状态，响应点击
     */
    public static final int SELECTED_STATUS = 1;

    /**
     * 被选中状态，不响应点击
     */
    public static final int SELECTED_DISABLE_STATUS = 2;

    /**
     * Only allSelectedListAdd grows this list, and it skips disabled items and items already
     * present. clear() does not empty it, so its size can differ from getSize().
     */
    private List<T> mAllSelectedUser = null;// 所有选中的选项，去重，用于计算总共选择了多少个条目

    private ArrayList<T> mSelectSet = null;
    /**
     * 不能被选中的条目列表
     */
    private ArrayList<T> mDisableSelectSet = null;

    /**
     * 部门选择列表
     */
    private ArrayList<T> mDepartSelectSet = null;

    /**
     * -1 means no limit. setMaxSelectCount maps any count of zero or below back to it, so max is
     * either -1 or positive.
     */
    private int MAX_COUNT = -1;
    private int max = MAX_COUNT;
    /**
     * 部门中的成员数，使用限制为选中项与该成员数的总数不能超过允许的最大数目
     */
    private int allDeptMemberCount = 0;


    /**
     * All four lists start empty and non-null. Only setDisableSelectSet can later make one null,
     * which is why the disabled-list checks guard against null.
     */
    public AdapterSelectSet() {
        mSelectSet = new ArrayList<T>();
        mDisableSelectSet = new ArrayList<T>();
        mDepartSelectSet = new ArrayList<T>();
        mAllSelectedUser = new ArrayList<T>();
    }

    public int getAllDeptMemberCount() {
        return allDeptMemberCount;
    }

    public ArrayList<T> getmDepartSelectSet() {
        return mDepartSelectSet;
    }

    /**
     * Counts the all-selected list, not the explicit selection.
     */
    public int getAllSelectSetCount() {
        return mAllSelectedUser.size();
    }

    /**
     * Returns the live list, so a change made by the caller also changes getAllSelectSetCount.
     */
    public List<T> getAllSelectUserList() {
        return mAllSelectedUser;
    }

    public void allSelectedListAdd(T t){
        if( null != mDisableSelectSet && mDisableSelectSet.contains(t) ) {
            return;
        }
        if( null != mAllSelectedUser ) {
            if( !mAllSelectedUser.contains(t) ) {
                mAllSelectedUser.add(t);
            }
        }
    }

    /**
     * Stores the caller's list object itself, so later changes to that list change which items are
     * refused and drawn as disabled.
     */
    public void setDisableSelectSet(ArrayList<T> set) {
        mDisableSelectSet = set;
    }

    public ArrayList<T> getDisableSelectSet() {
        return mDisableSelectSet;
    }

    public boolean isDisableItem(T t) {
        if (null != mDisableSelectSet && mDisableSelectSet.contains(t)) {
            return true;
        }
        return false;
    }

    /**
     * Iterates the live selection list, so adding or removing items while iterating makes
     * ArrayList's fail-fast iterator throw ConcurrentModificationException.
     */
    public Iterator<T> getSelectQuenue() {
        return mSelectSet.iterator();
    }

    public void setMaxSelectCount(int count) {
        max = count <= 0 ? MAX_COUNT : count;
    }

    public ArrayList<T> getSelectList() {
        return mSelectSet;
    }

    /**
     * 判断是否至少选择了一个联系人
     *
     * @return
     */
    public boolean hasSelectedUser() {
        // Only the all-selected list decides: when it is empty, a toast asks the user to pick
        // someone and the method returns false.
        if (null != mSelectSet &&
                mAllSelectedUser.size() < 1) {
            ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_select_people));
            return false;
        }
        return true;
    }

    /**
     * 判断选择的人数是否超出上限
     *
     * @return
     */
    public boolean checkChooseUserCount() {
        // 不限制一律true
        if (max == -1) {
            return true;
        }
        // 包含不能选择的人员，应该多限制一个人员的数目
        if (null != mDisableSelectSet && mDisableSelectSet.size() > 1) {
            // With more than one disabled item, the room is max minus the disabled count plus one.
            // For example, max 10 with 3 disabled gives 8, so 9 entries in the all-selected list
            // fail.
            if (max - mDisableSelectSet.size() + 1 < mAllSelectedUser.size()) {
                ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                return false;
            }
        } else {
            // Otherwise both the explicit selection and the all-selected list must each stay
            // within max; with max 5, six entries in either list fail.
            if (max < mSelectSet.size() || max < mAllSelectedUser.size()) {
                ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                return false;
            }
        }
        return true;
    }

    /**
     * Same limit as checkChooseUserCount, but it counts department members plus the explicit
     * selection instead of the all-selected list. For example, max 10 with no disabled items, 4
     * department members and 7 selected gives 11 and fails.
     */
    public boolean checkDeptAndUserCount() {
        // 不限制一律true
        if (max == -1) {
            return true;
        }
        // 包含不能选择的人员，应该多限制一个人员的数目
        if (null != mDisableSelectSet && mDisableSelectSet.size() > 1) {
            // With 3 disabled items and max 10, department members plus selected items may total
            // at most 8.
            if (max - mDisableSelectSet.size() + 1 < allDeptMemberCount + mSelectSet.size()) {
                ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                return false;
            }
        } else {
            if (max < mSelectSet.size() || max < allDeptMemberCount + mSelectSet.size()) {
                ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                return false;
            }
        }
        return true;
    }

    /**
     * 获取选择对象集合
     *
     * @param array
     * @return
     */
    public T[] getSelects(T[] array) {
        // Follows ArrayList.toArray: the given array is filled when it is large enough, and
        // otherwise a new array of the same type is returned.
        return mSelectSet.toArray(array);
    }

    /**
     * 该方法的目的是搜索时添加不成功的状况
     *
     * @param t
     * @return
     */
    public boolean addAll( T t ) {
        // Adds one item like add but skips the limit check. It returns false for a disabled item
        // or one already selected, so a search can report the failed add.
        if( null != mDisableSelectSet && mDisableSelectSet.contains(t) ) {
            return false;
        }
        if( null != mSelectSet ) {
            if (!mSelectSet.contains(t)) {
                return mSelectSet.add(t);
            }
        }
        return false;
    }

    /***
     * 切换,已包含就删除，不包含就加进去
     *
     * @param t
     */
    public boolean toggle(T t) {
        // Disabled items never change. Otherwise it delegates, so selecting still goes through
        // add's limit check, and the result reports whether the list changed.
        if( null != mDisableSelectSet && mDisableSelectSet.contains(t)) {
            return false;
        }
        if (!mSelectSet.contains(t)) {
            return add(t);
        } else {
            return remove(t);
        }
    }

    /***
     * 删除
     *
     * @param t
     * @return
     */
    public boolean remove(T t) {
        // Disabled items can't be deselected, and an item that is not present gives false.
        if (null != mDisableSelectSet && mDisableSelectSet.contains(t)) {
            return false;
        }
        if (null != mSelectSet) {
            if (mSelectSet.contains(t)) {
                return mSelectSet.remove(t);
            }
            return false;
        }
        return false;
    }

    /***
     * 添加
     *
     * @param t
     * @return
     */
    public boolean add(T t) {
        // The limit is checked before the disabled and duplicate checks, so when the list is full
        // the toast appears even for an item that is already selected. For example, max 5 with no
        // disabled items, 3 selected and 2 department members gives 5 <= 5, which is rejected;
        // adding works only while selected plus department is below max.
        try {
            // 当超过允许的最大选项数则不允许添加
            if (max != -1) {
                if (null != mDisableSelectSet && mDisableSelectSet.size() > 1) {
                    // With several disabled items the room shrinks: for max 10 and 3 disabled,
                    // adds are rejected once selected plus department members reach 8.
                    if (max - mDisableSelectSet.size() + 1 <= mSelectSet.size() + allDeptMemberCount) {
                        ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                        return false;
                    }
                } else {
                    if (max <= mSelectSet.size() || max <= mSelectSet.size() + allDeptMemberCount) {
                        ToastUtils.display(BaseApplication.mContext, BaseApplication.mContext.getString(R.string.adapter_select_set_exceed_number_limit));
                        return false;
                    }
                }
            }
            if (null != mDisableSelectSet && mDisableSelectSet.contains(t)) {
                return false;
            }
            if (null != mSelectSet) {
                if (!mSelectSet.contains(t)) {
                    return mSelectSet.add(t);
                }
                return false;
            }
        } catch(Exception e) {
            // Any runtime exception is printed and the add reports false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Indexes at or beyond the size are ignored.
     */
    public void removeIndex(int index) {
        if (mSelectSet.size() > index) {
            mSelectSet.remove(index);
        }
    }

    /**
     * Empties only the explicit selection; the all-selected, department and disabled lists keep
     * their contents.
     */
    public void clear() {
        mSelectSet.clear();
    }

    public int getSize() {
        return mSelectSet.size();
    }

    /**
     * An index out of range gives null instead of throwing.
     */
    public T getIndex(int index) {
        if (index < 0 || index >= mSelectSet.size()) {
            return null;
        }
        return mSelectSet.get(index);
    }

    /***
     * 是否已拥有该数据
     *
     * @param t
     * @return
     */
    public boolean hasSelect(T t) {
        // A null item is never selected. Department items count as selected here, and the disabled
        // list is not consulted.
        if (null == t) {
            return false;
        }
        if (mSelectSet.contains(t) || mDepartSelectSet.contains(t)) {
            return true;
        }
        return false;
    }

    /**
     * 转换当前勾选状态到 checkbox，绘制显示界面
     *
     * @param checkBox
     * @param mSelectStatus
     */
    public static void setCheckBoxStatus(CheckBox checkBox, int mSelectStatus) {
        // Values other than the three constants leave the checkbox unchanged. The disabled status
        // is drawn checked but not clickable.
        switch (mSelectStatus) {
            case NONE_SELECTED_STATUS:
                // 当前未被选中
                checkBox.setChecked(false);
                checkBox.setEnabled(true);
                break;
            case SELECTED_STATUS:
                // 当前被选中
                checkBox.setChecked(true);
                checkBox.setEnabled(true);
                break;
            case SELECTED_DISABLE_STATUS:
                // 当前被禁止勾选
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
                break;
        }
    }

    /**
     * 判断当前选项是否被选中，以及是否可以响应点击
     *
     * @param t
     * @return
     */
    public int contains(T t) {
        // The order sets priority: an item in both the disabled list and the selection reports
        // SELECTED_DISABLE_STATUS. The department list is checked before the explicit selection,
        // and both give SELECTED_STATUS.
        if (null == t) {
            return NONE_SELECTED_STATUS;
        }
        if (null != mDisableSelectSet && mDisableSelectSet.contains(t)) {
            return SELECTED_DISABLE_STATUS;
        }
        if (null != mDepartSelectSet && mDepartSelectSet.contains(t)) {
            return SELECTED_STATUS;
        }
        if (null != mSelectSet && mSelectSet.contains(t)) {
            return SELECTED_STATUS;
        }
        return NONE_SELECTED_STATUS;
    }
}
