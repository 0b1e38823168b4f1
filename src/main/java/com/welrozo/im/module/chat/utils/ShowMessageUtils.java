/*
 * Builds spans for chat message text. getEmojiSpan turns a numeric emoji index into an image span
 * scaled to two thirds of the drawable's size. setUrlSpan marks one regex match as a link and
 * records its range. isInclude tests a start or end offset against recorded {start, end} pairs.
 * The caller owns the range list and the SpannableStringBuilder, and both are changed in place.
 */
package com.welrozo.im.module.chat.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDResourcesUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.span.ATUserClickableSpan;
import com.welrozo.im.module.chat.span.HttpURLSpan;
import com.welrozo.im.module.chat.utils.emoji.DynaImageSpan;
import com.welrozo.im.module.chat.utils.emoji.Smileyhelper;

import java.util.List;
import java.util.regex.Matcher;

public class ShowMessageUtils {

    private static DynaImageSpan getEmojiSpan(String emojiIndex) {
        Drawable drawable;
        int emojRid;
        DynaImageSpan dynaImageSpan = null;
        // A non-numeric index throws NumberFormatException here. A numeric index missing from the
        // smiley map falls through to the emoji_0 drawable.
        int index = Integer.parseInt(emojiIndex);
        if (Smileyhelper.getInstance().getSmileyMap().get(index) != null) {
            emojRid = SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, Smileyhelper.getInstance().getSmileyMap().get(index).getName());
            drawable = UCSChatApplication.mContext.getResources().getDrawable(emojRid);
            // Integer math scales both sides to two thirds, so a 48x48 drawable gets bounds of
            // 32x32.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            dynaImageSpan = new DynaImageSpan(drawable);
        } else {
            drawable = UCSChatApplication.mContext.getResources().getDrawable(R.drawable.emoji_0);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 2 / 3, drawable.getIntrinsicHeight() * 2 / 3);
            dynaImageSpan = new DynaImageSpan(drawable);
        }
        return dynaImageSpan;
    }

    private static ATUserClickableSpan getATSpannable(Context context, String uId, int index, float relSize
            , ColorStateList colors, ATUserClickableSpan.AtOnclickListener atOnclickListener) {
        return null;
    }

    public static boolean isInclude(List<Integer[]> numbers, int start, int end) {
        for (Integer[] integers : numbers) {
            // Null entries and arrays whose length is not 2 are skipped, and an empty list gives
            // false.
            if (integers != null && integers.length == 2) {
                // Both bounds are inclusive, and only the two endpoints are tested. With a pair
                // {5, 10}, start 7 or end 10 is a hit, but start 2 with end 12 covers the whole
                // pair and still returns false.
                if (start >= integers[0] && start <= integers[1]) {
                    return true;
                }

                if (end >= integers[0] && end <= integers[1]) {
                    return true;
                }

            }
        }
        return false;
    }

    private static boolean setUrlSpan(Matcher matcher, String s, String url, List<Integer[]> textSpanNum,
                                      SpannableStringBuilder ssb) {
        int start1 = matcher.start(1);
        int end1 = matcher.end(1);
        // The guard keeps the substring below in bounds. It also skips the check when the six
        // characters would end exactly at the end of the string.
        if (end1 + 6 < s.length()) {
            // Reads the last character of group 1 plus the five characters after it. If these
            // spell "&<img>", the match runs into an image marker, so no link is set and false is
            // returned to the caller.
            if ("&<img>".equals(s.substring(end1 - 1, end1 + 5))) {
                return false;
            }
        }
        textSpanNum.add(new Integer[]{start1, end1});
        HttpURLSpan httpURLSpan = new HttpURLSpan(url);
        textSpanNum.add(new Integer[]{start1, end1});
        ssb.setSpan(httpURLSpan, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return true;
    }

}
