/*
 * Turns the int result of a collect call into user feedback. 200 shows a one-time tips dialog on
 * how to check the collection and a short success toast after that. 1021 and 1023 show a dialog
 * with the collect_has_reach_limit or collect_content_over_range text. Any other code, such as -1,
 * shows the collect_fail toast.
 */
package com.welrozo.im.module.collection.util;

import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.im.utils.SharePrefs;

public class CollectStatueUtil {

    /**
     * 收藏消息结果 通用提示
     */
    public static void showCollectResult(Context context,int result){
        if (200 == result) {
            // The firstCollectMsg preference defaults to true and is set to false before the
            // dialog opens. Only the first success therefore sees the dialog, and later successes
            // get the toast.
            if (SharePrefs.get(context, "firstCollectMsg", true)) {
                SharePrefs.set(context, "firstCollectMsg", false);
                final CommonDialog commonDialog = new CommonDialog();
                commonDialog.showTipsDialog(context, R.string.how_to_check_collection, R.string.the_way_to_check_collection, R.string.chat_i_got_it, v -> commonDialog.dismissDialog());
            } else {
                SDToastUtils.showShortToastInCenter(R.string.collect_success);
            }
        } else if (1021 == result) {
            final CommonDialog commonDialog = new CommonDialog();
            commonDialog.showTipsDialog(context, "", context.getString(R.string.collect_has_reach_limit), context.getString(R.string.ok_have_known), v -> commonDialog.dismissDialog());
        } else if (1023 == result) {
            final CommonDialog commonDialog = new CommonDialog();
            commonDialog.showTipsDialog(context, "", context.getString(R.string.collect_content_over_range), context.getString(R.string.ok_have_known), v -> commonDialog.dismissDialog());
        } else {
            SDToastUtils.showShortToastInCenter(R.string.collect_fail);
        }
    }

}
