/*
 * Converts chat content between three forms: lists of UCSRichTextItem, inline tag text (face tags
 * like "&<img>12<img>&", mention tags "@" plus eight digits or "@-1" for all members), and
 * spannable text that draws faces and mentions as images and makes web addresses and number runs
 * clickable. On the sending side, insertSmileySpannable and insertAtSpannable put tag text under
 * image spans into an EditText, and parseInputToRichTextItem later splits that text into items. On
 * the receiving side, getTextSpan, getSimpleContent and setCombineSpan build display text.
 * getRecallMessageText turns a message into JSON, and insetRecallMessageText restores that JSON
 * into the editor through disPlayMsg, rebuilding the same tags. Everything is static; shared state
 * is limited to the pattern constants, the Smileyhelper singleton and the application context.
 */
package com.welrozo.im.module.chat.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.calnotra.util.RegexUtils;
import cn.brameto.activity.R;

import com.brameto.base.utils.JSONUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.bean.Smiley;
import com.welrozo.im.module.chat.event.AtEvent;
import com.welrozo.im.module.chat.span.ATMySpan;
import com.welrozo.im.module.chat.span.ATUserClickableSpan;
import com.welrozo.im.module.chat.span.HttpURLSpan;
import com.welrozo.im.module.chat.span.NumberSpan;
import com.welrozo.im.module.chat.utils.emoji.DynaImageSpan;
import com.welrozo.im.module.chat.utils.emoji.Smileyhelper;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.message.UCSAtMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSFaceMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSTextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;

/**
 * All members are static and no mutable fields exist. Face images come from the Smileyhelper
 * singleton, and resources come from the context held by UCSChatApplication.
 */
public class ChatContentTextUtil {


    private static final String TAG = ChatContentTextUtil.class.getName();

    /**
     * Loose web-address pattern: a letter run ending in "://" or a word followed by a dot, then
     * any run of URL characters, ending on a character that can close a URL. Inside ALL it
     * supplies groups 1 through 4.
     */
    private static final String URL = "([a-zA-z]+(://)|([a-zA-z]+\\.))[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&#@/%=~_|]";//匹配网站的正则
    private static final String URL2 = "([hH][tT]{2}[pP]:\\/\\/|[hH][tT]{2}[pP][sS]:\\/\\/|[wW]{3}\\.)[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&#@/%=~_|]";//匹配网站的正则
    private static final String SIMBANUMBER1 = "[+]?[0-9]{8,16}";//纯数字正则
    private static final String SIMBANUMBER2 = "([+]?[0-9]{2,3})?[0-9]{3,8}(([\\u3000\\u0020\\-][0-9]{3,8}){0,2})([0-9]{7,8})?";//简化包含数字和区号的正则
    /**
     * Holds the same run as NUMBER_ALL2 as its only group, wrapped in lazy any-character parts so
     * each find starts at the current scan position; getTextSpan reads group 1.
     */
    private static final String NUMBER_ALL = "[\\w\\W]*?([\\+]*[0-9\\-\\ \\(\\)]{8,20})[\\w\\W]*?";//宽泛数字适配正则
    /**
     * A run of 8 to 20 digits, hyphens, spaces or parentheses, optionally preceded by plus signs;
     * because the space is in the class, a match can start or end on a space.
     */
    private static final String NUMBER_ALL2 = "([\\+]*[0-9\\-\\ \\(\\)]{8,20})";//全面的数字
    /**
     * Group 1 is the whole web address, group 2 its prefix, group 3 the number run and group 4 the
     * run inside it.
     */
    private static final String URLANDNUMBER = "(" + URL2 + ")|(" + NUMBER_ALL2 + ")";//web地址和数字的组合正则
    private static final String ATUSER = "@[0-9]{8}";

    /**
     * Anchored form used with matches() to accept only an exact mention tag, "@" and exactly eight
     * digits, so "@-1" fails it and falls to the at-all id.
     */
    private static final String AT = "^@[0-9]{8}$";
    /**
     * Id for the at-all mention, used in the "@-1" tag text and passed to AtEvent and
     * ATUserClickableSpan.
     */
    private static final int AT_ALL_USER_ID = -1;
    private static final String AT_ALL = "@-1";
    private static final String AT1 = "@[0-9]{8}";
    /**
     * Read from string resources during class initialization, so the application context must be
     * available before this class is first used; the text is inserted into AT2 and ALL as regex
     * source.
     */
    private static final String ATALL = UCSChatApplication.getContext().getString(R.string.at_all_member);
    private static final String AT2 = "(@[0-9]{8})|(" + ATALL + ")";
    private static final String AT_2 = "(@[0-9]{8})|(@-1)";
    /**
     * Tokenizer for outgoing text: a face tag, an eight-digit mention, or the at-all tag "@-1".
     * The empty group after the face tag matches nothing and only shifts group numbers.
     */
    private static final String ALL_2 = "(&<img>[0-9]{1,5}<img>&())|(@[0-9]{8})|(@-1)";
    /**
     * Display pattern. Group 1 is the web address (its inner groups are 2 to 4), group 5 the face
     * tag, group 6 the localized at-all text and group 7 an eight-digit mention; getTextSpan reads
     * groups 1 and 6.
     */
    private static final String ALL = "(" + URL + ")|(&<img>[0-9]{1,5}<img>&)|(" + ATALL + ")|(@[0-9]{8})";
    /**
     * Group 1 is a mention tag and group 2 a face tag, as getChatEditSpan reads them.
     */
    private static final String SIMPLE_ALL = "(@[0-9]{8})|(&<img>[0-9]{1,5}<img>&)";
    /**
     * Face tags have the form "&<img>id<img>&" with a one to five digit id; callers cut the
     * markers off by length to get the id.
     */
    private static final String IMGSTART = "&<img>";
    private static final String IMGEND = "<img>&";
    private static final String EMOJI = "&<img>[0-9]{1,5}<img>&";
    private static final String EMOJI_2 = "&<img>[0-9]{1,5}<img>&()";

    //ui上 处理网址span和web地址span的再设置
    public static void setCombineSpan(UCSMessageRichText chatRichText, SpannableStringBuilder text) {
        // Appends every rich item to the caller's builder rather than replacing its content, and
        // returns without change when either argument is null.
        if (text == null || chatRichText == null) {
            return;
        }
        ArrayList<UCSRichTextItem> richTextItems = chatRichText.getRichMessages();
        for (UCSRichTextItem item : richTextItems) {
            switch (item.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE: // 表情
                    // A face becomes one placeholder character, and the emoji image span is set
                    // over exactly that last appended character, so the picture is shown in its
                    // place.
                    text.append(String.valueOf(2));
                    int len = text.length();
                    text.setSpan(getEmojiSpan(item.getFace().getFaceId()), len - 1, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT: // @
                    text.append("@");
                    // Mentions appear here as plain "@nick" text without a span, unlike in the
                    // editor, where mentions use image spans.
                    text.append(item.getAt().getUserNick());
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT: // 文本
                    text.append(item.getText().getText());
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE: // 图片
                    text.append(UCSChatApplication.getContext().getString(R.string.msg_type_pic));
                    break;
            }
        }
    }

    /**
     * Makes each listed name clickable in a tip line. Each map entry pairs a name to look for in
     * content with a user id written as decimal text. Only the first occurrence of each name gets
     * a span, and names that are not found are skipped. A click parses the id with Long.parseLong,
     * so a non-numeric value throws at click time. The link takes the view's current text colour
     * and has no underline.
     */
    public static SpannableStringBuilder setTipsClickContentSpan(String content, Set<Map<String, String>> userNameidSet, final TextView textView
            , final ATUserClickableSpan.AtOnclickListener atOnclickListener) {
        SpannableStringBuilder span = new SpannableStringBuilder(content);
        for (Map<String, String> stringStringMap : userNameidSet) {
            for (Map.Entry<String, String> ent : stringStringMap.entrySet()) {
                final String key = ent.getKey();
                final String value = ent.getValue();
                int start = content.indexOf(key);
                if (start < 0) {
                    continue;
                }
                ClickableSpan clickSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        atOnclickListener.onClick(key, Long.parseLong(value));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getCurrentTextColor());
                        ds.setUnderlineText(false);
                    }

                };
                span.setSpan(clickSpan, start, start + key.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }

        // A ClickableSpan only receives touches when the TextView uses LinkMovementMethod; the
        // transparent hint colour is applied to the passed view as a side effect.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHintTextColor(textView.getResources().getColor(
                android.R.color.transparent));
        return span;
    }

    /**
     * Adds link spans for web addresses and number runs to the given builder in place and returns
     * the same instance. It scans the whole builder, so a call made after more text is appended
     * also revisits earlier text. Example: in "call 010-12345678" the number run starts at the
     * space, because the space is in its character class, which gives the 13-character span "
     * 010-12345678".
     */
    public static SpannableStringBuilder patchUrlAndNumber(SpannableStringBuilder text, boolean isLeft) {

        Pattern patternWebAndNum = Pattern.compile(URLANDNUMBER);
        Matcher m = patternWebAndNum.matcher(text);

        // The first find only probes; reset rewinds the matcher so the loop below starts again
        // from the first match.
        if (m.find()) {
            m.reset();
        }
        while (m.find()) {


            // Following URLANDNUMBER, group 1 is the web address and group 3 the number run; only
            // the alternative that matched is non-null.
            String url = m.group(1);//web 1 , number 3
            String number = m.group(3);//web 1 , number 3

            if (url != null) {
                int start = m.start(1);
                int end = m.end(1);
                HttpURLSpan urlSpan = new HttpURLSpan(url);
                // When isLeft is false the link colour is set to white from resources; otherwise
                // the span keeps its own colour.
                if (!isLeft) {
                    urlSpan.setSpanColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));

                }
                text.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            if (number != null) {
                int start = m.start(3);
                int end = m.end(3);
                NumberSpan urlSpan = new NumberSpan(number) {
                    @Override
                    public void onClick(View widget) {
                        super.onClick(widget);
                    }
                };

                if (!isLeft) {
                    urlSpan.setSpanColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));

                }
                text.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return text;
    }


    /**
     * Builds the display span for received text: web addresses, the localized at-all text and
     * number runs become clickable spans. Web addresses are handled first and their ranges
     * recorded, so the later number scan skips digits inside them. isRoaming disables the at-all
     * click, and isLeft false turns link colours white. A RuntimeException from matching or
     * setting spans is printed, and the builder is still returned, possibly with only some spans
     * set.
     */
    public static SpannableStringBuilder getTextSpan(String data, final boolean isRoaming, boolean isLeft) {
        SpannableStringBuilder builder = new SpannableStringBuilder(data);

        Pattern patternWeb = Pattern.compile(ALL);
        Matcher m = patternWeb.matcher(builder);

        Pattern patternNum = Pattern.compile(NUMBER_ALL);
        Matcher n = patternNum.matcher(builder);

        Pattern pattern = Pattern.compile(AT2);
        Matcher mATALL = pattern.matcher(builder);

        //数字和web地址相关Span

        boolean isSpan = false;
        // The || stops at the first matcher that finds something, but all three are reset
        // afterwards, so every matcher restarts from the beginning.
        if (m.find() || n.find() || mATALL.find()) {
            m.reset();
            n.reset();
            mATALL.reset();
        }
        ArrayList<Integer[]> ranges = new ArrayList<Integer[]>();
        try {

            while (m.find()) {

                int i = m.groupCount();
                // Group numbers follow ALL: 1 is the web address and 6 the at-all text.
                String web = m.group(1);
                String atall = m.group(6);

                if (web != null) {
                    boolean temp = setUrlSpan(m, data, web, ranges, builder, isLeft);
                    if (!isSpan) {
                        isSpan = temp;
                    }
                }
                if (atall != null) {
                    int start = m.start(6);
                    int end = m.end(6);
                    // An at-all match that touches a recorded web-address range gets no span.
                    if (isInclude(ranges, start, end)) {
                        continue;
                    }
                    NumberSpan urlSpan = new NumberSpan(atall) {
                        @Override
                        public void onClick(View widget) {

                            if (isRoaming) {
                                return;
                            }
                            // A click posts an AtEvent on the default EventBus carrying the at-all
                            // name and AT_ALL_USER_ID for both id values.
                            EventBus.getDefault().post(new AtEvent(UCSChatApplication.getContext().getString(R.string.at_all_member), (long) AT_ALL_USER_ID, (long) AT_ALL_USER_ID));
                        }
                    };
                    if (!isLeft) {
                        urlSpan.setSpanColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));
                    }
                    if (!isSpan) {
                        isSpan = true;
                    }
                    // The matched text is replaced by the resource string before the span is set
                    // over the original start and end offsets.
                    builder.replace(start, end, UCSChatApplication.mContext.getString(R.string.at_all_member));
                    builder.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            }
            while (n.find()) {
                // NUMBER_ALL has a single group, so this loop runs once per match with i equal to
                // 1.
                int group = n.groupCount();
                for (int i = 1; i <= group; i++) {
                    String data2 = n.group(i);
                    if (data2 != null && data2.length() >= 6) {
                        if (!isSpan) {
                            isSpan = true;
                        }
                        int start = n.start(i);
                        int end = n.end(i);
                        // A run that touches a web-address range is skipped; continue moves to the
                        // next group, which ends the loop for this match.
                        if (isInclude(ranges, start, end)) {
                            continue;
                        } else {
                            boolean isNum = false;
                            // An eight-character run directly after "@" in the original text is a
                            // mention tag such as "@12345678", so the loop breaks without adding a
                            // number span.
                            if (data2 != null && data2.trim().length() == 8 && start >= 1) {

                                String preS = data.substring(start - 1, start);
                                if (preS != null && preS.equals("@")) {


                                    break;
                                }


                            }
                            if (!isNum) {
                                NumberSpan urlSpan = new NumberSpan(data2) {
                                    @Override
                                    public void onClick(View widget) {
                                        super.onClick(widget);
                                    }
                                };
                                if (!isLeft) {

                                    urlSpan.setSpanColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));

                                }
                                builder.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            break;
                        }

                    }
                }
            }


        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        return builder;

    }

    private static boolean setUrlSpan(Matcher m, String data, String web, List<Integer[]> ranges, SpannableStringBuilder builder, boolean isLeft) {
        int start = m.start(1);
        int end = m.end(1);
        if (end + 6 < data.length()) {
            String strst = data.substring(end - 1, end + 5);
            if (IMGSTART.equals(strst)) {
                return false;
            }
        }

        ranges.add(new Integer[]{start, end});

        HttpURLSpan urlSpan = new HttpURLSpan(web);
        if (!isLeft) {
            urlSpan.setSpanColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));
        }
        ranges.add(new Integer[]{start, end});
        builder.setSpan(urlSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return true;
    }



    /**
     * Reports whether start or end falls inside any recorded {start, end} pair, with both bounds
     * inclusive; malformed entries are ignored. Example: with {10, 25} recorded, a run from 25 to
     * 33 counts as included because 25 equals the stored end, while a run from 26 to 33 does not.
     */
    public static boolean isInclude(List<Integer[]> ranges, int start, int end) {

        for (Integer[] ends : ranges) {
            if (ends == null || ends.length != 2) {
                continue;
            }
            if (start >= ends[0] && start <= ends[1]) {
                return true;
            }
            if (end >= ends[0] && end <= ends[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an image span for a face id; both paths create a new span. A known id uses the
     * drawable named by its smiley, scaled with integer division to two thirds of its intrinsic
     * size (a 50 by 50 image gets 33 by 33 bounds). If that name resolves to no resource, the
     * face_unknown drawable is used instead. An unknown id uses emoji_0, scaled the same way.
     */
    public static DynaImageSpan getEmojiSpan(int index) {

        Smiley smiley = Smileyhelper.getInstance().getSmileyMap().get(index);
        Drawable draw = UCSChatApplication.mContext.getResources().getDrawable(R.drawable.face_unknown);
        if (smiley != null) {
            int rsid;
            rsid = SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.mContext, Smileyhelper.getInstance().getSmileyMap().get(index).getName());
            if (rsid != 0) {
                draw = UCSChatApplication.mContext.getResources().getDrawable(rsid);
                draw.setBounds(0, 0, draw.getIntrinsicWidth() * 2 / 3, draw.getIntrinsicHeight() * 2 / 3);
            }

            DynaImageSpan mSpan = new DynaImageSpan(draw);
            return mSpan;
        }

        draw = UCSChatApplication.mContext.getResources().getDrawable(R.drawable.emoji_0);
        draw.setBounds(0, 0, draw.getIntrinsicWidth() * 2 / 3, draw.getIntrinsicHeight() * 2 / 3);
        DynaImageSpan mSpan = new DynaImageSpan(draw);
        return mSpan;
    }

    public static String getCopyText(ChatMessage chatMessage) {
        StringBuilder copyText = new StringBuilder();
        if (!checkMessageCopy(chatMessage)) {
            return copyText.toString();
        }
        ArrayList<UCSRichTextItem> list = chatMessage.getChatRichText().getRichMessages();
        for (UCSRichTextItem item : list) {
            switch (item.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT: // 文本
                    copyText.append(item.getText().getText());
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT: // @
                    copyText.append("@");
                    copyText.append(item.getAt().getUserNick());
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE: // 表情

                    copyText.append(Smileyhelper.getInstance().smileyId2Text(item.getFace().getFaceId()));
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE: // 图片
                    copyText.append(UCSChatApplication.getContext().getString(R.string.msg_type_pic));
                    break;
            }
        }
        return copyText.toString();
    }

    /**
     * Copy and recall both need a rich-text body with at least one item that is not an image; a
     * null body, an empty list or an image-only list returns false.
     */
    private static boolean checkMessageCopy(ChatMessage chatMessage) {
        UCSMessageRichText richText = chatMessage.getChatRichText();
        if (richText == null) {
            return false;
        }
        if (SDTextUtil.isEmptyList(richText.getRichMessages())) {
            return false;
        } else {
            if (isOnlyImageByRichTextItemList(richText.getRichMessages())) {
                return false;
            }
        }
        return true;
    }
    /**
     * Returns true when no item has a type other than image, which includes an empty list;
     * checkMessageCopy rules out the empty case beforehand.
     */
    public static boolean isOnlyImageByRichTextItemList(ArrayList<UCSRichTextItem> list) {
        for (UCSRichTextItem item : list) {

            if (item.getValueType() != UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                return false;
            }
        }
        return true;
    }

    public static ATUserClickableSpan getATSpannable(Context context, int userId, String atShowName, float textSize
            , final ColorStateList textColorStateList, final ATUserClickableSpan.AtOnclickListener atOnclickListener) {
        if (TextUtils.isEmpty(atShowName)) {
            return null;
        }
        String startString = "@" + atShowName + " ";
        View view = createTextView(context, startString, textSize, textColorStateList);
        Drawable drawable = convertViewToDrawable(view);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        ATUserClickableSpan span = new ATUserClickableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE, atShowName, userId, atOnclickListener);
        return span;
    }

    /**
     * Same rendering for the at-all mention. The drawn text is the at_all_member string, while the
     * span carries the all_member string and AT_ALL_USER_ID.
     */
    public static ATUserClickableSpan getAllATSpannable(Context context, float textSize
            , final ColorStateList textColorStateList, final ATUserClickableSpan.AtOnclickListener atOnclickListener) {
        String startString = UCSChatApplication.mContext.getString(R.string.at_all_member);
        View view = createTextView(context, startString, textSize,
                textColorStateList);
        Drawable drawable = convertViewToDrawable(view);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        ATUserClickableSpan span = new ATUserClickableSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE, context.getString(R.string.all_member), (long) AT_ALL_USER_ID, atOnclickListener);
        return span;
    }

    /**
     * Builds an off-screen single-line label, at most 18 ems wide, and appends a trailing space to
     * the text. The size is set in pixels, which matches callers passing TextView.getTextSize();
     * the colour is taken from chat_highlight_text_color.
     */
    private static TextView createTextView(Context context, String text, float textSize,
                                           ColorStateList textColorStateList) {
        TextView textView = new TextView(context);
        textView.setText(text + " ");
        textView.setMaxEms(18);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textView.getResources().getColor(R.color.chat_highlight_text_color));

        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                null);
        textView.setCompoundDrawablePadding(5);

        return textView;
    }

    private static Drawable convertViewToDrawable(View view) {
        // A zero UNSPECIFIED spec lets the view take its natural size. Measure and layout must run
        // before drawing, because a new view has zero size until then.
        int spec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(b);
        c.translate(-view.getScrollX(), -view.getScrollY());

        view.draw(c);

        // The drawable is made from a copy of the drawing cache, taken before destroyDrawingCache
        // releases the cached bitmap; the copy is mutable and uses ARGB_4444.
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_4444, true);
        view.destroyDrawingCache();

        BitmapDrawable bmpDrawable = new BitmapDrawable(view.getResources(),
                viewBmp);
        return bmpDrawable;
    }

    /**
     * 插入表情 SpannableString
     *
     * @param rid 表情id
     */

    public static void insertSmileySpannable(int rid, EditText editText) {
        // Inserts the face tag for rid at the cursor and covers it with a 17dp image span. The
        // editor then shows a picture, while its text keeps the tag that parseInputToRichTextItem
        // later turns into a face item. Example: rid 12 gives "&<img>12<img>&", 14 characters;
        // with the cursor at 5, the span covers 5 to 19 and the cursor moves to 19. Any exception
        // is printed; if it occurs after the insert, the tag stays as plain text.
        try {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            editable.insert(start, IMGSTART + String.valueOf(rid) + IMGEND);

            // Copying the editable into a SpannableString keeps the spans already present, so
            // earlier faces and mentions survive setText.
            SpannableString spannableString = new SpannableString(editable);
            String faceName = Smileyhelper.getInstance().getSmileyMap().get(rid).getName();
            int resId = SDResourcesUtil.getDrawableResIdByName(UCSChatApplication.getContext(),faceName);
            Drawable drawable =UCSChatApplication.getContext().getResources().getDrawable(resId);
            drawable.setBounds(0, 0, SDSizeUtils.dp2px(17.0F), SDSizeUtils.dp2px(17.0F));
            DynaImageSpan dynaImageSpan = new DynaImageSpan(drawable);

            spannableString.setSpan(dynaImageSpan, start, start + (IMGSTART + String.valueOf(rid) + IMGEND).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            editText.setText(spannableString);
            editText.setSelection(start + String.valueOf(rid).length() + IMGSTART.length() + IMGEND.length());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /***
     * 消息列表用，不做超链接，把标签文本更换为 图片标签;
     *
     * @param content
     * @return
     */
    public static SpannableStringBuilder getSimpleContent(String content) {
        // Null or empty content returns an empty builder.
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }
        int maxSpanNum = 50;
        SpannableStringBuilder span;
        // Only the first 300 characters are kept, then trimmed; a face tag cut by this limit no
        // longer matches and stays as text.
        if (content.length() > 300) {

            content = content.substring(0, 300);
        }
        span = new SpannableStringBuilder(content.trim());
        Pattern pattern = Pattern.compile(EMOJI);
        Matcher m = pattern.matcher(span);
        try {
            int endNum = 0;

            // At most maxSpanNum (50) face tags are replaced by images; after the fiftieth, the
            // builder is returned and later tags remain as tag text.
            while (m.find()) {

                String group = m.group();
                if (group != null) {
                    endNum++;
                    int start = m.start();
                    int end = m.end();
                    // The id is what lies between the markers, at most five digits, so
                    // Integer.valueOf cannot overflow.
                    String emoji = group.substring(IMGSTART.length(), group.length() - IMGEND.length());
                    if (RegexUtils.isNumeric(emoji)) {
                        DynaImageSpan spanEmoji = getEmojiSpan(Integer.valueOf(emoji));
                        if (spanEmoji != null) {
                            span.setSpan(spanEmoji, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (endNum >= maxSpanNum) {
                        return span;
                    }

                }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        return span;
    }


    /**
     * 获取会话编辑状态span
     *
     * @param content
     * @param member
     * @param editText
     * @return
     */
    public static SpannableStringBuilder getChatEditSpan(String content, UCSGroupMember member, TextView editText, ColorStateList textColorStateList) {
        // Re-applies spans to a draft shown in an editor. Face tags get emoji images. Every
        // eight-digit mention is drawn from the one member passed in, using its user number and
        // show name whatever digits the tag holds, and with no click listener. A RuntimeException
        // is printed, and the builder is returned with the spans set so far.
        SpannableStringBuilder span = new SpannableStringBuilder(content);

        Pattern pattern = Pattern.compile(SIMPLE_ALL);
        Matcher m = pattern.matcher(span);
        try {
            while (m.find()) {
                String at = m.group(1);

                String emoji = m.group(2);
                if (at != null) {
                    int start = m.start(1);
                    int end = m.end(1);
                    at.substring(1, 9);
                    ATUserClickableSpan span2 = getATSpannable(editText.getContext(), member.getUserNumber(), member.getMemberShowName(), editText.getTextSize(), textColorStateList, null);
                    if (span2 != null) {
                        span.setSpan(span2, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                if (emoji != null) {
                    int start = m.start(2);
                    int end = m.end(2);
                    String faceID = emoji.substring(IMGSTART.length(), emoji.length() - IMGEND.length());
                    if (RegexUtils.isNumeric(faceID)) {

                        DynaImageSpan spanEmoji = getEmojiSpan(Integer.valueOf(faceID));
                        if (spanEmoji != null) {
                            span.setSpan(spanEmoji, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        return span;
    }


    /**
     * Formats the at_my_remind string with s and sets it on the view. An ATMySpan covers as many
     * leading characters as at_my_text has, so the span lines up only when the formatted reminder
     * begins with that text. Exceptions are printed.
     */
    public static void insertAtMySpannable(TextView textView, String s) {
        try {
            s = UCSChatApplication.mContext.getString(R.string.at_my_remind, s);
            String at = UCSChatApplication.mContext.getString(R.string.at_my_text);

            SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
            ATMySpan atMySpan = new ATMySpan(at);
            spannableString.setSpan(atMySpan, 0, at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /***
     * 简单的通过正则表达 分解出 emoji 和 at  到生成发送RichTextItem
     *
     * @param inputString
     * @return
     */
    public static ArrayList<UCSRichTextItem> parseInputToRichTextItem(String inputString, int userId, SparseArray<String> nickMap) {
        // Splits editor text into rich items for sending. Text between tokens becomes text items.
        // A face tag becomes a face item with its id and, as remark, its Smileyhelper text. A
        // mention tag becomes an at item whose nick comes from nickMap when one is given. Example:
        // "hi&<img>3<img>&@12345678 ok" yields text "hi", face 3, at 12345678 and text " ok".
        // Empty input yields one text item holding the empty string.
        ArrayList<UCSRichTextItem> list = new ArrayList<>();
        Pattern p = Pattern.compile(ALL_2);
        Matcher matcher = p.matcher(inputString);
        int state = 0;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //下一个匹配的start和上一个匹配的end 直接有一部分文本区域，这部分当做一个text message掺入到数组
            if ((start - state) > 0) {
                String textPart = inputString.substring(state, start);
                UCSTextMessage textMessage = new UCSTextMessage();
                textMessage.setText(textPart);

                UCSRichTextItem item = new UCSRichTextItem();
                item.setText(textMessage);
                item.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_TEXT);
                list.add(item);
            }
            String matchStr = matcher.group();

            Pattern faceP = Pattern.compile(EMOJI_2);
            Matcher faceMatcher = faceP.matcher(matchStr);

            Pattern atp = Pattern.compile(AT_2);
            Matcher atMatcher = atp.matcher(matchStr);

            // The token is tested again against each alternative with matches() to find out which
            // kind ALL_2 matched.
            if (faceMatcher.matches()) {

                UCSFaceMessage faceMessage = new UCSFaceMessage();
                faceMessage.setFaceId(getFaceIdByString(matchStr));
                faceMessage.setRemark(Smileyhelper.getInstance().smileyId2Text(faceMessage.getFaceId()));

                UCSRichTextItem item = new UCSRichTextItem();
                item.setFace(faceMessage);
                item.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_FACE);
                list.add(item);
            } else if (atMatcher.matches()) {
                UCSAtMessage atmsg = new UCSAtMessage();

                // "@-1" fails the eight-digit AT check, so getAtUserIdByString returns
                // AT_ALL_USER_ID for it.
                int atUserId = (int) getAtUserIdByString(matchStr);
                atmsg.setUserId(atUserId);
                if (nickMap != null) {
                    atmsg.setUserNick(nickMap.get(atUserId));
                }
                UCSRichTextItem item = new UCSRichTextItem();
                item.setAt(atmsg);
                item.setValueType(UCSRichTextItemType.RICH_ITEM_TYPE_AT);
                list.add(item);
            }

            state = end;

        }
        //处理后续文本区域
        String textPart = inputString.substring(state);
        if (!"".equals(textPart)) {
            UCSTextMessage textMessage = new UCSTextMessage();
            textMessage.setText(textPart);

            UCSRichTextItem item = new UCSRichTextItem();
            item.setText(textMessage);
            list.add(item);
        }
        if (list.size() == 0) {
            UCSTextMessage textMessage = new UCSTextMessage();
            textMessage.setText(inputString);
            UCSRichTextItem item = new UCSRichTextItem();
            item.setText(textMessage);
            list.add(item);
        }
        return list;
    }

    /**
     * Cuts out the digits between the markers; one to five digits always fit in an int. Returns -1
     * when the text is not a whole face tag.
     */
    private static int getFaceIdByString(String data) {
        Pattern faceP = Pattern.compile(EMOJI);
        Matcher faceMatcher = faceP.matcher(data);

        if (faceMatcher.matches()) {

            int start = IMGSTART.length();
            int end = data.length() - IMGEND.length();
            String faceID = data.substring(start, end);
            return Integer.parseInt(faceID);

        }
        return -1;
    }

    /**
     * Reads the eight digits after "@"; the largest value, 99999999, fits in an int. Any other
     * text, including "@-1", gives AT_ALL_USER_ID.
     */
    private static long getAtUserIdByString(String data) {
        Pattern atp = Pattern.compile(AT);
        Matcher atMatcher = atp.matcher(data);

        if (atMatcher.matches()) {
            int start = 1;
            int end = data.length();
            String result = data.substring(start, end);
            return Integer.parseInt(result);
        }
        return AT_ALL_USER_ID;
    }

    /**
     * 用于消息撤回重新编辑
     *
     * @param editText
     */
    public static void insetRecallMessageText(EditText editText, String data) {

        // JSON 转换;
        if (SDTextUtil.isEmpty(data)) {
            return;
        }
        // Parses the JSON produced by getRecallMessageText back into rich text; disPlayMsg returns
        // without change if the result is null.
        UCSMessageRichText chatRichText = JSONUtils.fromJson(data, UCSMessageRichText.class);
        disPlayMsg(chatRichText, editText);


    }

    public static void disPlayMsg(UCSMessageRichText chatRichText, EditText editText) {
        if (chatRichText == null) {
            return;
        }
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(editText.getEditableText());
        int size = chatRichText.getRichMessages().size();
        for (int pos = 0; pos < size; pos++) {
            UCSRichTextItem item = chatRichText.getRichMessages().get(pos);
            switch (item.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT: // @
                    initATUI(builder, item, editText.getTextSize());
                    break;

                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE: // 表情

                    String emojiString = IMGSTART + String.valueOf(item.getFace().getFaceId()) + IMGEND;
                    builder.append(emojiString);

                    builder.setSpan(getEmojiSpan(item.getFace().getFaceId()), builder.length() - emojiString.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT: // 文本
                    builder.append(item.getText().getText());
                    // Each text item runs patchUrlAndNumber again over the whole builder with
                    // left-side colours, so earlier text is scanned again too.
                    builder = ChatContentTextUtil.patchUrlAndNumber(builder, true);
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE: // 图片
                    builder.append(UCSChatApplication.getContext().getString(R.string.msg_type_pic));
                    break;

            }
        }
        editText.setText(builder);
    }

    private static void initATUI(SpannableStringBuilder builder, UCSRichTextItem item, float textSize) {
        UCSAtMessage atInfo = item.getAt();
        // The tag text is "@" plus the id, such as "@12345678", or "@-1" for at-all, which are the
        // forms ALL_2 recognises.
        String atValue = "@" + atInfo.getUserId();
        builder.append(atValue);

        if (atInfo.getUserId() == AT_ALL_USER_ID) {
            initATALLUI(builder, textSize, atValue.length());
        } else {
            initATUserUI(builder, atInfo, textSize, atValue.length());
        }
    }

    /**
     * Covers the last atValueLength characters, the tag just appended, with the at-all image span;
     * no colour list or listener is given.
     */
    private static void initATALLUI(SpannableStringBuilder builder, float textSize, int atValueLength) {
        int len = builder.length();
        builder.setSpan(getAllATSpannable(UCSChatApplication.mContext, textSize, null, null)
                , len - atValueLength, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same for a single user; when the nick is empty, getATSpannable returns null and the tag
     * stays plain text.
     */
    private static void initATUserUI(SpannableStringBuilder builder, UCSAtMessage atInfo, float textSize, int atValueLength) {
        int len = builder.length();
        ATUserClickableSpan span2 = getATSpannable(UCSChatApplication.mContext, atInfo.getUserId(), atInfo.getUserNick(), textSize, null, null);
        if (span2 != null) {
            builder.setSpan(span2, len - atValueLength, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /***
     * 返回消息撤回显示内容
     *
     * @param chatMessage
     * @return
     */
    public static String getRecallMessageText(ChatMessage chatMessage) {
        // Serializes the rich text to JSON so a recalled message can be edited again. Returns an
        // empty string when checkMessageCopy rejects the message, and insetRecallMessageText then
        // ignores it.
        StringBuilder copyText = new StringBuilder();
        if (!checkMessageCopy(chatMessage)) {
            return copyText.toString();
        }
        UCSMessageRichText chatRichText = chatMessage.getChatRichText();
        return JSONUtils.toJson(chatRichText);
    }

    public static void insertAtSpannable(EditText mEditText, int userId, String userNick) {
        if (userId <= 0 && userId != AT_ALL_USER_ID) {
            return;
        }
        try {
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            String str;
            ATUserClickableSpan span;
            if (userId > 0) {
                str = " " + "@" + userId + " ";
                editable.insert(start, str);

                ColorStateList textColorStateList = mEditText.getContext().getResources().getColorStateList(com.welrozo.voip.R.color.black);
                span = getATSpannable(mEditText.getContext(), userId, userNick, mEditText.getTextSize(), textColorStateList, null);
            } else {
                str = " " + "@-1" + " ";
                editable.insert(start, str);
                ColorStateList textColorStateList = mEditText.getContext().getResources().getColorStateList(com.welrozo.voip.R.color.black);
                span = getAllATSpannable(mEditText.getContext(), mEditText.getTextSize(), textColorStateList, null);

            }

            // As in insertSmileySpannable, copying the editable keeps existing spans before
            // setText replaces the content.
            SpannableString spannableString = new SpannableString(editable);

            spannableString.setSpan(span, start, start + (str).length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            mEditText.setText(spannableString);
            mEditText.setSelection(start + str.length());

            //设置焦点
            mEditText.requestFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null for every message.
     */
    public static String convertAtTag(ChatMessage msg) {
        return null;
    }

}
