/*
 * Starts group creation by launching ChooseCreateGroupActivity with a list holding only the
 * current uid, cast to int, and null as the second argument.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;

import com.welrozo.im.UCSChat;

import java.util.ArrayList;

public class StartChooseUtil {
    /**
     * 发起创建群聊  初始化当前账号 加入列表中
     */
    public static void createGroup(Context context) {
        ArrayList<Integer> containsId = new ArrayList<>();
        containsId.add((int) UCSChat.getUid());
        ChooseCreateGroupActivity.startThisActivity(context, null, containsId);
    }
}
