/*
 * Defines the allowed main tab type strings and a membership test that MainTabList uses to reject
 * unknown item types.
 */
package com.welrozo.im.utils.raw.bean.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainTableType {

    public static final String SESSION = "session",// 消息
            CONTACTS = "contacts",//联系人
            APPLICATION = "application",//应用
            MYSELF = "myself", WEB = "web",
            DISCOVER = "discover";//发现(朋友圈)

    public MainTableType(String value) {
        mValue = value;
    }

    private final String mValue;

    public String getValue() {
        return mValue;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MainTableTypeDefault {
    }

    private static final String[] ARRAY = new String[]{MainTableType.SESSION, MainTableType.CONTACTS, APPLICATION, WEB, MainTableType.MYSELF, DISCOVER};

    /**
     * Linear scan over the six listed types using case-sensitive equals; a null or differently
     * cased value such as "Session" returns false.
     */
    public static boolean isInclude(String type) {
        boolean isInclude = false;
        for (String value : ARRAY) {
            if (value.equals(type)) {
                isInclude = true;
                break;
            }
        }
        return isInclude;
    }
}
