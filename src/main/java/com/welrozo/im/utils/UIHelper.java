/*
 * Holds UI-side account actions and a keyword highlighter. Logout asks the server first when the
 * network is up and clears local account state only on success. When offline, it clears local
 * state straight away. The highlighter colours the first match of a filter string inside a
 * TextView's text.
 */
package com.welrozo.im.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDNetworkUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class UIHelper {
    public static void logout(Context context) {
        if (SDNetworkUtils.isConnected()) {
            // On a failure code, the user stays logged in locally and sees the server's message,
            // if one was given.
            new AccountInterface().logout(null, context, (code, msg, data) -> {
                if (CommonCode.COMMON_CODE_SUCCESS == code) {
                    exitAccountAction(context);
                } else if (!SDTextUtil.isEmpty(msg)) {
                    SDToastUtils.showShortToast(msg);
                }
            });
        } else {
            exitAccountAction(context);
        }
    }

    /**
     * Opens the login screen and closes the others, then resets the stored user id, nickname and
     * avatar to 0 or empty.
     */
    private static void exitAccountAction(Context context) {
        AccountFragmentHelper.startLoginCloseAll(context);
        SharePrefs.set(context, "userId", 0);
        SharePrefs.set(context, "nickName", "");
        SharePrefs.set(context, "avatar", "");
    }

    // 高亮显示文本中第一个匹配的关键字
    public static void setFilterStr(TextView textView, String filter, String text) {
        if (textView != null) {
            // The colour is read from the application context, not the TextView's own context.
            ForegroundColorSpan span = new ForegroundColorSpan(UCSChatApplication.mContext.getResources()
                    .getColor(R.color.theme_text_color));
            // A null or empty filter shows the text unchanged. A null text with a filter shows "".
            if (filter != null && !"".equals(filter)) {
                if (text != null) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // The match is case-sensitive, and only the first occurrence is coloured. For
                    // text "hello" and filter "ll", index 2 leads to a span from 2 to 4.
                    int index = text.indexOf(filter);
                    if (index != -1) {
                        builder.setSpan(span, index, filter.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    } else {
                        textView.setText(text);
                    }
                } else {
                    textView.setText("");
                }
            } else {
                textView.setText(text);
            }
        }
    }

    public static void exit() {
    }

    public static boolean hasShowAppFragment() {
        return false;
    }

    public static void autoLogin() {
    }

}
