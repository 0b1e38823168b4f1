/*
 * Mode numbers for file lists; value 2 matches the mode newOfflineFileFragment passes.
 */
package com.welrozo.im.module.file.friend;

public class ModeValue {
    public static final int MODE_NORMAL_MYFILE = 2;
    public static final int MODE_NORMAL_SENDFILE = 3;
}
