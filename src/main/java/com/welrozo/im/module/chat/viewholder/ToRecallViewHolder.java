/*
 * Row for a recalled message that shows a fixed notice string and an optional re-edit link. bind
 * asks isEnableReCallMessage whether re-editing applies to the current mItemData. If it does, the
 * link is shown, and clicking it posts an AddTextToEditEvent carrying the recalled text through
 * SDEventManager. If not, the link is hidden and its listener is cleared.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.event.AddTextToEditEvent;
import com.welrozo.im.utils.CustomVersionUtil;

public class ToRecallViewHolder extends MyViewHolder {
    @BindView(R.id.mTVContent)
    TextView mTVContent;
    @BindView(R.id.mTVReedit)
    TextView mTVReedit;

    public ToRecallViewHolder(ViewGroup parent, ChatAdapter adapter) {
        super(parent, R.layout.chatting_item_to_recall, adapter);
    }

    @Override
    public void bind(ChatMessage itemData, int position) {
        super.bind(itemData, position);
        mTVContent.setText(R.string.session_message_you_recall_message);
        boolean isReEdit = isEnableReCallMessage();
        // The listener stays null when re-editing is off, so the setOnClickListener call below
        // also removes any listener left by an earlier bind of this holder.
        View.OnClickListener onClickListener = null;
        if (isReEdit) {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddTextToEditEvent event = new AddTextToEditEvent();
                    // The text is read from mItemData at click time, not captured during bind, so
                    // it comes from whatever message the holder holds when tapped.
                    event.setText(mItemData.getLocalRecallMessageText());
                    SDEventManager.post(event);
                }
            };
        }
        mTVReedit.setVisibility(isReEdit ? View.VISIBLE : View.GONE);
        mTVReedit.setOnClickListener(onClickListener);
    }

    /**
     * 是否允许重新编辑
     */
    private boolean isEnableReCallMessage() {
        boolean isReEdit = false;
        // All conditions must hold. The message time must be strictly later than the edit cutoff
        // from CustomVersionUtil, so a time equal to the cutoff fails. A local recall text must
        // exist, the adapter must not be in roaming mode, and the feature switch must be on. For
        // example, a recent message with an empty recall text still cannot be re-edited.
        if ((mItemData.getTime() > CustomVersionUtil.getRecallMessageEditTime())
                && !SDTextUtil.isEmpty(mItemData.getLocalRecallMessageText())
                && !mChatAdapter.isRoaming && CustomVersionUtil.isEnableRecallEditMessage()) {
            isReEdit = true;
        }
        return isReEdit;
    }
}
