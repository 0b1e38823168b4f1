/*
 * String keys under which the source and target files are stored in a task map.
 */
package com.welrozo.msg.message.constants;

public class MapKey {

    //From路径
    public static final String KEY_FROM_FILE = "key_from_file";

    //To路径
    public static final String KEY_TO_FILE = "key_to_file";

}
