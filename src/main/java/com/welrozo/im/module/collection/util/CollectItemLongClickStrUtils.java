/*
 * Builds the text labels for the long-press menu of one collected item. Forward appears first, and
 * only when the user is logged in and the item is not audio. Delete and multiple choice follow
 * whenever the item has data.
 */
package com.welrozo.im.module.collection.util;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;

import java.util.ArrayList;

public class CollectItemLongClickStrUtils {

    /**
     * Returns an empty list when the entity has no data, so no menu entries are offered for it.
     * Labels are read from the application context's resources.
     */
    public static ArrayList<String> getMenuString(CollectListEntity item) {
        UCSCollectDataBean data = item.getData();
        ArrayList<String> datas = new ArrayList<>();
        if(data == null){
            return datas;
        }
        boolean isLogin = UCSChat.isLogin();
        // voice collections cannot be forwarded
        if(isLogin && data.getContentType() != CollectTypeEnum.COLLECT_TYPE_AUDIO){
            datas.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_transpond_str));
        }

        // Delete and multiple choice are added whether or not the user is logged in.
        datas.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_delete_str));
        datas.add(UCSChatApplication.mContext.getResources().getString(R.string.chatmsg_multiple_choice_str));
        return datas;
    }
}
