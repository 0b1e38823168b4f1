/*
 * Provides an EditText with mentions. Each inserted mention is coloured and recorded as a Range
 * (id, text, from, to). Selection handling keeps the cursor out of the inside of a mention. The
 * TextWatcher shifts the stored ranges after each edit and removes a whole mention when one of its
 * characters is changed. When the message is sent, convertMetionString replaces each mention with
 * "@id " and resets the field. mRangeArrayList has to track the text offsets exactly, because
 * every feature here reads from it.
 */
package com.welrozo.im.module.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

@SuppressLint("AppCompatCustomView")
public class MentionEditText extends EditText {
    private ArrayList<Range> mRangeArrayList;
    private final String mMentionTextFormat = "[Mention:%s, %s]";
    private int mMentionTextColor;
    private boolean mIsSelected;
    private Range mLastSelectedRange;

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private Runnable mAction;

    /**
     * The move to the end is posted so that it runs after the new text is in place. One Runnable
     * is created and reused for every call.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (mAction == null)
            mAction = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        post(mAction);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mLastSelectedRange != null && mLastSelectedRange.isEqual(selStart, selEnd)) {
            return;
        }

        // A selection that ends exactly at the end of a mention clears mIsSelected. The
        // containment check includes both edges.
        Range isFullyRange = getRangeOfClosestMentionString(selStart, selEnd);
        if (isFullyRange != null && isFullyRange.to == selEnd) {
            mIsSelected = false;
        }

        // Only a boundary strictly inside a mention counts. A cursor sitting exactly on from or to
        // is left where it is, which also stops the setSelection calls below from setting off
        // further corrections.
        Range closestRange = getRangeOfNearbyMentionString(selStart, selEnd);
        Range tmpRange = closestRange;
        if (tmpRange == null) {
            return;
        }

        // A bare cursor inside a mention jumps to the nearer edge. For a mention from 5 to 10, a
        // cursor at 7 goes to 5 and a cursor at 8 goes to 10.
        if (selStart == selEnd) {
            int newPosition = tmpRange.getAnchorPosition(selStart);
            setSelection(newPosition);
            return;
        }

        // A selection that cuts into a mention is widened to cover the whole mention, first at the
        // end and then at the start.
        if (selEnd < tmpRange.to) {
            setSelection(selStart, tmpRange.to);
        }

        if (selStart > tmpRange.from) {
            setSelection(tmpRange.from, selEnd);
        }
    }

    /**
     * 设置@颜色
     *
     * @param color
     */
    public void setMentionTextColor(int color) {
        mMentionTextColor = color;
    }


    /**
     * 插入带@的输入
     *
     * @param id
     * @param text
     */
    public void mentionUser(long id, String text) {
        // The insert fires the TextWatcher before the new Range is added, so only the existing
        // ranges get shifted. The new range is added afterwards with offsets that are already
        // final.
        Editable editable = this.getText();
        int start = this.getSelectionStart();
        int end = start + text.length();
        editable.insert(start, text);
        // With EXCLUSIVE_EXCLUSIVE, text typed right at either edge does not take on the mention
        // colour.
        editable.setSpan(new ForegroundColorSpan(mMentionTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRangeArrayList.add(new Range(id, text, start, end));
    }

    public String convertMetionString() {
        String baseText = getText().toString();
        if (mRangeArrayList.isEmpty()) {
            return baseText;
        }
        StringBuilder sb = new StringBuilder(baseText);
        StringBuilder tmp = new StringBuilder("");
        Collections.sort(mRangeArrayList);
        int index = 0;
        for (Range range : mRangeArrayList) {
            if (index < range.from) {
                tmp.append(sb.substring(index, range.from));
            }
            tmp.append("@").append(range.id).append(" ");
            index = range.to;
        }
        if (index < sb.length()) {
            tmp.append(sb.substring(index));
        }
        clear();
        return tmp.toString();
    }

    /**
     * The ranges are emptied before the text, so the TextWatcher finds nothing to shift or delete
     * during the reset.
     */
    public void clear() {
        mRangeArrayList.clear();
        setText("");
    }

    private OnMentionInputListener mOnMentionInputListener;

    public void setOnMentionInputListener(OnMentionInputListener listener) {
        mOnMentionInputListener = listener;
    }


    private void init() {
        mRangeArrayList = new ArrayList<>();
        mMentionTextColor = Color.RED;
        addTextChangedListener(new MentionTextWatcher());
    }

    /**
     * Returns the first range that holds the selection, counting both edges as inside.
     */
    private Range getRangeOfClosestMentionString(int start, int end) {
        if (mRangeArrayList == null) {
            return null;
        }

        for (Range range : mRangeArrayList) {
            if (range.contains(start, end)) {
                return range;
            }
        }
        return null;
    }

    /**
     * Returns the first range that has either selection boundary strictly inside it.
     */
    private Range getRangeOfNearbyMentionString(int start, int end) {
        if (mRangeArrayList == null) {
            return null;
        }

        for (Range range : mRangeArrayList) {
            if (range.isWrappedBy(start, end)) {
                return range;
            }
        }
        return null;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * Turns a one-character backward delete from the input method into DEL key down and up events,
     * so it goes through the key-event path. It returns true only if both events are accepted.
     */
    private class HackInputConnection extends InputConnectionWrapper {
        private EditText editText;

        private HackInputConnection(InputConnection target, boolean mutable, MentionEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // 单字符向前删除转为 DEL 按键事件
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }

            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * Set while beforeTextChanged is running, so that a nested call returns at once. The finally
     * block resets it on every exit path, early return included.
     */
    boolean isWatcher = false;
    private class MentionTextWatcher implements TextWatcher {
        private Range mPendingRange;
        private int mPendingStart;
        private int mPendingAfter;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            try {
                if(isWatcher)
                    return;
                isWatcher = true;

                Editable editable = getText();
                //屏蔽修改范围在最后的情况
                if (start >= editable.length())
                    return;

                int end = start + count;
                // The change in length. For example, inserting "ab" at 2 gives +2 for every range
                // that starts at or after 2.
                int spanShift = after - count;
                Iterator<Range> iterator = mRangeArrayList.iterator();
                while (iterator.hasNext()) {
                    Range range = iterator.next();
                    // A change of exactly one character inside a mention (a delete or a replace)
                    // removes that mention. Its colour spans are stripped and the rest of its text
                    // is left for afterTextChanged to delete.
                    if (range.isWrapped(start, end) && count == 1) {
                        //to delete
                        if (start != end && !mRangeArrayList.isEmpty()) {
                            ForegroundColorSpan[] colorSpans = editable.getSpans(start, end, ForegroundColorSpan.class);
                            for (ForegroundColorSpan colorSpan : colorSpans) {
                                editable.removeSpan(colorSpan);
                            }
                        }

                        iterator.remove();

                        if (range.from < range.to) {
                            mPendingRange = range;
                            mPendingStart = start;
                            mPendingAfter = after;
                        }

                        continue;
                    }

                    if (range.from >= end) {
                        range.setOffset(spanShift);
                    }
                }
            }finally {
                isWatcher = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when a single character is added and that character is '@'.
            if (count == 1 && !TextUtils.isEmpty(s) && '@' == s.toString().charAt(start)) {
                if (mOnMentionInputListener != null) {
                    mOnMentionInputListener.onMentionCharacterInput();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The rest of a mention hit by a one-character change is removed once that change is
            // applied; the nested deletes shift later ranges.
            if (mPendingRange != null) {
                Range range = mPendingRange;
                mPendingRange = null;
                // The tail is deleted first so that range.from and mPendingStart still point at
                // the right places. For a mention from 5 to 10 with a backspace at 6, this removes
                // 6 to 9, then 5 to 6. mPendingRange is cleared first so these nested deletes do
                // not run this step again.
                s.delete(mPendingStart + mPendingAfter, range.to - 1 + mPendingAfter);
                s.delete(range.from, mPendingStart);
            }
        }
    }

    private class Range implements Comparable {
        long id;
        String name;
        int from;
        int to;

        private Range(long id, String name, int from, int to) {
            this.id = id;
            this.name = name;
            this.from = from;
            this.to = to;
        }

        /**
         * Same inclusive test as contains: [start,end] lies within [from,to].
         */
        private boolean isWrapped(int start, int end) {
            return (from <= start && to >= end);
        }

        /**
         * True when either position lies strictly between from and to.
         */
        private boolean isWrappedBy(int start, int end) {
            return (start > from && start < to)
                    || (end > from && end < to);
        }

        private boolean contains(int p1, int p2) {
            return from <= p1 && to >= p2;
        }

        /**
         * Matches the range in either direction, so a reversed selection also counts.
         */
        private boolean isEqual(int start, int end) {
            return (from == start && to == end) || (from == end && to == start);
        }

        private int getAnchorPosition(int position) {
            int relativeFrom = position - from;
            int relativeTo = to - position;
            int ret;
            // A tie goes to the end edge.
            if (relativeFrom - relativeTo >= 0) {
                ret = to;
            } else {
                ret = from;
            }
            // Clamps to the outer view's text length; a mention ending at the text end anchors at
            // the text end.
            if (ret > length()) {
                ret = length();
            }
            return ret;
        }

        private void setOffset(int size) {
            from += size;
            to += size;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            // Orders ranges by start offset, ascending.
            return from - ((Range) o).from;
        }
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput();
    }
}
