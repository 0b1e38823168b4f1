/*
 * Adapter for record rows: it maps each ChatMessage's message type to a view-holder class and
 * binds the message at each position. It also owns a lazily created map of user public infos that
 * the view holders read and fill. When a holder fetches a missing user, it adds the result to the
 * map and calls notifyDataSetChanged, so every row rebinds with the cached name and avatar.
 */
package com.welrozo.im.module.record.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.record.viewholder.BaseRecordViewHolder;
import com.welrozo.im.module.record.viewholder.RecordLinkViewHolder;
import com.welrozo.im.module.record.viewholder.RecordLocationViewHolder;
import com.welrozo.im.module.record.viewholder.RecordOutlineViewHolder;
import com.welrozo.im.module.record.viewholder.RecordRickTextViewHolder;
import com.welrozo.im.module.record.viewholder.RecordUserCardViewHolder;
import com.welrozo.im.module.record.viewholder.RecordVideoViewHolder;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

import java.util.ArrayList;
import java.util.List;

public class ChatRecordAdapter extends RecyclerView.Adapter<BaseRecordViewHolder> {
    /**
     * Cached at setData and 0 before it, so getData's null list is never indexed by the
     * RecyclerView.
     */
    private int mSize = 0;
    private List<ChatMessage> mList;

    public ChatRecordAdapter() {
    }

    /**
     * Created on first access and keyed by user number. Rows look up sender ids here and store
     * fetched infos.
     */
    public ArrayMap<Integer, UCSUserPublicInfo> getPublicInfos() {
        if (mArrayMap == null) {
            mArrayMap = new ArrayMap<>();
        }
        return mArrayMap;
    }

    private ArrayMap<Integer, UCSUserPublicInfo> mArrayMap;

    @NonNull
    @Override
    public BaseRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecordViewHolder baseViewHolder;
        // viewType is the message type returned by getItemViewType. Forward, audio, file and any
        // unlisted type share the outline holder.
        switch (viewType) {
            case UCSMessageType.MSG_TYPE_LOCATION:
                // 位置
                baseViewHolder = new RecordLocationViewHolder(parent, this);
                break;
            case UCSMessageType.MSG_TYPE_LINK:
                // 链接
                baseViewHolder = new RecordLinkViewHolder(parent, this);
                break;
            case UCSMessageType.MSG_TYPE_RICH_TEXT:
                // 图文消息
                baseViewHolder = new RecordRickTextViewHolder(parent, this);
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                // 视频
                baseViewHolder = new RecordVideoViewHolder(parent, this);
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM:
                // 个人名片
                baseViewHolder = new RecordUserCardViewHolder(parent, this);
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
            default:
                // 其它按纯文本处理
                baseViewHolder = new RecordOutlineViewHolder(parent, this);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecordViewHolder baseViewHolder, int position) {
        baseViewHolder.bind(getData().get(position));
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getMessageType();
    }

    public List<ChatMessage> getData() {
        return mList;
    }

    /**
     * A null list becomes an empty one, and the list is stored by reference. Observers are not
     * notified, so callers must attach or notify afterwards.
     */
    public void setData(List<ChatMessage> entityList) {
        if (entityList == null) {
            entityList = new ArrayList<>();
        }
        mList = entityList;
        mSize = entityList.size();
    }
}
