/*
 * Task mark holding a string-keyed ArrayMap of arbitrary values, which only the constructor can
 * set; the no-argument constructor leaves it null.
 */
package com.welrozo.msg.message.task.mark;

import android.util.ArrayMap;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class UCSMapTaskMark extends UCSTaskMark {

    private ArrayMap<String, Object> mArrayMap;

    public UCSMapTaskMark() {
        super();

    }

    public UCSMapTaskMark(ArrayMap<String, Object> _ArrayMap) {
        super();
        this.mArrayMap = _ArrayMap;
    }

    public ArrayMap<String, Object> getArrayMap() {
        return this.mArrayMap;
    }
}
