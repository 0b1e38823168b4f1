/*
 * Base row for the record list: it inflates the given layout, binds the head, nickname and time
 * views, then runs the initView, initData and initListener hooks that subclasses override. bind
 * stores the message, shows its time and calls showHead. showHead takes the nickname and avatar
 * from the adapter's public-info map. When the sender is missing there, it fetches the info,
 * caches it in the map and refreshes the whole list so the row rebinds.
 */
package com.welrozo.im.module.record.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.TimeUtils;

public class BaseRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.mIVHead)
    ImageView mIVHead;
    @BindView(R.id.mTVNickName)
    TextView mTVNickName;
    @BindView(R.id.mTVMsgTime)
    TextView mTVMsgTime;
    ChatRecordAdapter mChatRecordAdapter;

    private ChatMessage item;
    /**
     * A null item is stored and nothing is shown, so the time, name and head views keep what they
     * last displayed.
     */
    public void bind(ChatMessage item) {
        this.item = item;
        if (item == null) {
            return;
        }
        mTVMsgTime.setText(TextUtil.getFliteStr(TimeUtils.getyymmddhhmm(getItemData().getTime())));
        showHead();
    }

    protected ChatMessage getItemData(){
        return item;
    }

    /**
     * Views are bound before the hooks run, so overrides of initView, initData and initListener
     * can use both base and subclass fields.
     */
    public BaseRecordViewHolder(ViewGroup viewGroup, int viewResID, ChatRecordAdapter adapter) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(viewResID, viewGroup, false));
        this.mChatRecordAdapter = adapter;
        ButterKnife.bind(this, itemView);
        initView();
        initData();
        initListener();
    }

    /**
     * 显示昵称与头像，本地没有用户信息时异步获取后刷新列表
     */
    protected void showHead() {
        // 头像名称
        UCSUserPublicInfo userPublicInfo = mChatRecordAdapter.getPublicInfos().get(getItemData().getFromId());

        // Without cached info, the name falls back to the numeric sender id; sender 42 shows "42".
        mTVNickName.setText(userPublicInfo == null ? String.valueOf(getItemData().getFromId()) : userPublicInfo.getNickName());
        // INVISIBLE rather than GONE keeps the head's space, so names line up. Rows with hidden
        // heads never start a fetch.
        if (!getItemData().isShowHead()) {
            mIVHead.setVisibility(View.INVISIBLE);
        } else {
            mIVHead.setVisibility(View.VISIBLE);
            String mHeadLoad = null;
            if (userPublicInfo != null) {
                // Prefers the avatar; an empty avatar passes the nickname to loadCircleImage
                // instead. No info means null, which shows the face_male placeholder.
                mHeadLoad = SDTextUtil.isEmpty(userPublicInfo.getAvatar()) ? userPublicInfo.getNickName() : userPublicInfo.getAvatar();
            }
            GlideUtils.loadCircleImage(mIVHead, mHeadLoad, R.drawable.face_male);
            if (userPublicInfo != null) {
                return;
            }
            // Each uncached row with a visible head sends its own request. The info is stored
            // under getUserNumber, and notifyDataSetChanged makes rows find it and skip fetching.
            // A failure or exception leaves the numeric name.
            UCSAccount.getPublicInfo(null, getItemData().getFromId(), new IResultReceiver<PublicInfoResponse>() {
                @Override
                public void complete(PublicInfoResponse result) {
                    // Skips the update when the holder's head view or adapter reference has been
                    // cleared.
                    if ((mIVHead == null || mChatRecordAdapter == null)) {
                        return;
                    }
                    if (result.isSuccess()) {
                        UCSUserPublicInfo userPublicInfo = result.getResult().getResult();
                        if (userPublicInfo == null) {
                            return;
                        }
                        mChatRecordAdapter.getPublicInfos().put(userPublicInfo.getUserNumber(),
                                userPublicInfo);
                        mChatRecordAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    protected void initView() {

    }

    protected void initData() {

    }

    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {

        return false;
    }
}
