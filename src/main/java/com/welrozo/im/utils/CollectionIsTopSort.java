package com.welrozo.im.utils;

import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import java.util.Collections;
import java.util.List;

/**
 * 置顶排序：置顶的排在前面，其余保持原有顺序
 */
public class CollectionIsTopSort {

    public static void sortBusinessMsgTables(List<BusinessMsgTable> list) {
        if (list == null) return;
        // Collections.sort is stable, so each group keeps the order it had (for example by time).
        Collections.sort(list, (o1, o2) -> Boolean.compare(o2.isTop(), o1.isTop()));
    }
}
