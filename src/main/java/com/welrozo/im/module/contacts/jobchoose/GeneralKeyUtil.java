/*
 * Builds a key such as "5@12" from getKey(5, "12"), or "5@" when deptId is empty.
 */
package com.welrozo.im.module.contacts.jobchoose;

import com.brameto.base.utils.SDTextUtil;

public class GeneralKeyUtil {
    public static String getKey(int enterId, String deptId) {
        return enterId + "@" + (SDTextUtil.isEmpty(deptId) ? "" : deptId);
    }
}
