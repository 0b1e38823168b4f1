/*
 * Immutable pair of flags that tell a load task whether to include groups and whether to include
 * users. Both are set only in the constructor, and nothing changes them afterwards.
 */
package com.welrozo.session.task.mark.session.local;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class LoadGroupAndUserListTaskMark extends UCSTaskMark {

    private boolean showGroup;
    private boolean showUser;

    public boolean isShowGroup() {
        return showGroup;
    }

    public boolean isShowUser() {
        return showUser;
    }

    public LoadGroupAndUserListTaskMark(boolean showGroup, boolean showUser) {
        this.showGroup = showGroup;
        this.showUser = showUser;
    }
}
