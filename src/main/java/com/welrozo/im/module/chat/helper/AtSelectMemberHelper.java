/*
 * Watches a group chat input for @-mentions by comparing each new text length with the one seen on
 * the previous call. Growth that leaves "@" right before the cursor hides the keyboard and opens
 * the group member picker. A shrink instead asks checkExistMix for a piece ending at the cursor to
 * delete in one go. lengthB carries state across calls, so one instance must see every change of
 * one input for the comparison to hold.
 */
package com.welrozo.im.module.chat.helper;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.brameto.base.utils.SDKeyboardUtils;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.group.GroupMembersActivity;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

public class AtSelectMemberHelper {
    public static final String AT = "@";
    /**
     * Text length seen at the end of the previous afterTextChanged call; it is 0 before the first
     * call.
     */
    public int lengthB = 0;
    /**
     * Cursor position recorded when the member picker was last opened.
     */
    protected int mLastSelection = 0;

    public void afterTextChanged(EditText editText, Editable s, ChatIntent mChatIntent) {
        if (mChatIntent == null) {
            return;
        }

        // 2 = group session
        if (mChatIntent.getSessionType() != UCSSessionType.GROUP) {
            return;
        }

        String text = s.toString();
        int selectionEnd = editText.getSelectionEnd();
        // Example: lengthB 2 and "hi" becomes "hi@" with the cursor at 3; 2 < 3 and the prefix
        // ends with "@", so the picker opens. The cast needs the EditText's context to be an
        // Activity.
        if (boolToChooseMan(mChatIntent.getSessionType(), text, editText.getSelectionEnd())) {
            SDKeyboardUtils.hideSoftInput((Activity)editText.getContext());
            GroupMembersActivity.startThisActivity(editText.getContext(),
                    0, mChatIntent.getSessionId(), mChatIntent.getSessionName(), 2);
        } else if (lengthB > text.length()) {
            String str = checkExistMix(mChatIntent.getSessionType(), text, selectionEnd);
            if (!TextUtils.isEmpty(str)) {
                String prefix = text.subSequence(0, selectionEnd).toString();
                // If a non-empty string comes back, that many characters ending at the cursor are
                // cut out. For "ab@Tom" with the cursor at 6 and "@Tom" returned, the text becomes
                // "ab" with the cursor at 2.
                prefix = prefix.substring(0, prefix.length() - str.length());

                String text2 = prefix + text.substring(selectionEnd, text.length());
                editText.setText(text2);
                Selection.setSelection(editText.getText(), prefix.length());
            }
        }
        lengthB = text.length();
    }

    public boolean boolToChooseMan(int sessionType, String text, int selectionEnd) {
        if (sessionType == UCSSessionType.GROUP) {
            // selectionEnd must lie between 0 and text.length(), or substring throws.
            String prefix = text.substring(0, selectionEnd);
            if (lengthB < text.length() && prefix.endsWith(AT)) {
                this.mLastSelection = selectionEnd;
                return true;
            }
        }
        return false;
    }

    private String checkExistMix(int sessionType, String text, int selectionEnd) {
        if (sessionType != UCSSessionType.GROUP) {
            return "";
        }
        String prefix = text.substring(0, selectionEnd);

        if (!TextUtils.isEmpty(text) && prefix.contains(AT)) {
            return "";
        }
        return "";
    }
}
