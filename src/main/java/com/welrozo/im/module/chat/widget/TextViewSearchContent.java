/*
 * Shows a message or a plain string with each occurrence of a search keyword coloured in mColor.
 * getSpan and setSearchText both find matches by calling indexOf on the remaining substring,
 * record absolute start positions, then add one foreground span per match over the keyword's
 * length. setSearchText also flattens a rich-text message: text is matched and appended, an image
 * becomes a localized label, an emoji a placeholder under an emoji span and a mention '@' plus the
 * nickname. Matching is case-sensitive and non-overlapping, and only text items are searched.
 */
package com.welrozo.im.module.chat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @描述: 搜索结果TextView
 */

public class TextViewSearchContent extends TextView {

    /**
     * Highlight colour for matches, loaded from resources in the constructor.
     */
    int mColor;

    public TextViewSearchContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColor = context.getResources().getColor(R.color.widget_color_ff5e5e);
    }

    /**
     * 设置文本中指定文本的颜色
     *
     * @param color 颜色值
     */
    public void setSpecifiedTextsColor(String content, String key, int color) {
        // When getSpan returns null for empty content, the view is cleared.
        SpannableString spannableString = getSpan(content, key);
        setText(spannableString);
    }

    /**
     * 根据关键字搜索
     *
     * @param content 内容
     * @param key     关键词
     */
    private SpannableString getSpan(String content, String key) {
        // Empty content yields null; an empty key yields the content with no highlight, which also
        // stops the loop below from matching position 0 forever.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return new SpannableString(content);
        }

        List<Integer> indexList = new ArrayList<>();
        int markLong = key.length();
        int findIndex;
        int offset = 0;
        String temp = content;
        // Finds non-overlapping matches. For content "abcab" and key "ab": the first search finds
        // 0, so offset becomes 2 and temp "cab"; the next finds 1, shifted to 3, so offset 5 and
        // temp is empty; then -1 stops the loop. Spans cover 0 to 2 and 3 to 5.
        do {
            findIndex = temp.indexOf(key);
            if (findIndex != -1) {
                findIndex += offset;
                indexList.add(findIndex);
                offset = findIndex + markLong;
                temp = content.substring(offset);
            }
        } while (findIndex != -1);

        SpannableString styledText = new SpannableString(content);
        Iterator<Integer> iterator = indexList.iterator();
        while (iterator.hasNext()) {
            Integer index = iterator.next();
            styledText.setSpan(new ForegroundColorSpan(mColor), index, index + markLong,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return styledText;
    }

    /**
     * 设置关键字颜色
     *
     * @param item UCSMessageItem
     * @param key  关键字
     */
    public void setSearchText(UCSMessageItem item, String key) {
        // Anything but a rich-text message, or one with no items, clears the view.
        if (item == null || item.getContent() == null ||
                !(item.getContent() instanceof UCSMessageRichText)) {
            setText(null);
            return;
        }
        UCSMessageRichText ucsMessageRichText = (UCSMessageRichText) item.getContent();
        ArrayList<UCSRichTextItem> ucsRichTextItems = ucsMessageRichText.getRichMessages();
        if (SDEmptyUtils.isEmpty(ucsRichTextItems)) {
            setText(null);
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        for (UCSRichTextItem ucsRichTextItem : ucsRichTextItems) {
            switch (ucsRichTextItem.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT:
                    //普通文本
                    List<Integer> indexList = new ArrayList<>();
                    int markLong = key.length();
                    int offset = 0;
                    int findIndex = 0;
                    // Where this item's text starts in the builder; match positions are relative
                    // to the item and are shifted by this value when the spans are set.
                    int start = spannableStringBuilder.length();
                    String content = ucsRichTextItem.getText().getText();
                    String temp = content;
                    // 空关键字会一直匹配到同一位置
                    if (markLong > 0) {
                        do {
                            findIndex = temp.indexOf(key);
                            if (findIndex != -1) {
                                findIndex += offset;
                                indexList.add(findIndex);
                                offset = findIndex + markLong;
                                temp = content.substring(offset);
                            }
                        } while (findIndex != -1);
                    }

                    //添加原字符

                    spannableStringBuilder.append(content);
                    //赋上关键字颜色
                    Iterator<Integer> iterator = indexList.iterator();
                    while (iterator.hasNext()) {
                        Integer index = iterator.next();
                        // Example: if earlier items left 4 characters and a 3-character key
                        // matches at 2 in this item, the span covers 6 to 9 of the builder.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(mColor), index + start, index + start + markLong,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    // Images appear as a localized label and are never searched.
                    spannableStringBuilder.append(getContext().getString(R.string.msg_type_pic));
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    // Placeholder character covered by the face's emoji span.
                    spannableStringBuilder.append(String.valueOf(2));
                    spannableStringBuilder.setSpan(ChatContentTextUtil.getEmojiSpan(ucsRichTextItem.getFace().getFaceId()),
                            spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    // Mentions become plain '@' plus nickname with no span, and the keyword is not
                    // matched inside them.
                    spannableStringBuilder.append("@");
                    spannableStringBuilder.append(ucsRichTextItem.getAt().getUserNick());
                    break;
            }
        }
        setText(spannableStringBuilder);
    }

}
