package com.welrozo.im.module.chat.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.widget.SelectableViewGroup;

/**
 * Wraps every inflated item layout in a SelectableViewGroup so multi-select can work around any
 * message layout.
 */
public class ChoosableChatViewHolder extends MyViewHolder {

    public ChoosableChatViewHolder(ViewGroup parent, int layoutId, ChatAdapter chatAdapter) {
        super(getView(parent, layoutId), chatAdapter);
    }

    private static View getView(ViewGroup parent, int layoutId) {
        // Inflated with a null root, so layout params from the item XML root are not applied; the
        // wrapper supplies sizing.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
        SelectableViewGroup selectableViewGroup = new SelectableViewGroup(parent.getContext());
        selectableViewGroup.addView(itemView);
        return selectableViewGroup;
    }

}
