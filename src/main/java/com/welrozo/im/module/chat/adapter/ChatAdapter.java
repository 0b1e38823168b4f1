/*
 * Drives the chat screen's message list. Each ChatMessage reports a view type that is a layout
 * resource id; getDefItemViewType passes it on, and onCreateDefViewHolder maps that id to a holder
 * class. There are separate holders for incoming ("from") and outgoing ("to") variants, plus
 * alert, system and unread-divider rows. Every holder is built with this adapter, so holders reach
 * the presenter, the chat intent, the two refresh callbacks and the multi-select set through it.
 * Binding is delegated wholesale: convert only hands the message and position to the holder's
 * bind.
 */
package com.welrozo.im.module.chat.adapter;

import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dao.OnRefreshBaseUIListener;
import com.welrozo.im.module.chat.dao.OnRefreshGroupUIListener;
import com.welrozo.im.module.chat.presenter.BaseChatPresenter;
import com.welrozo.im.module.chat.presenter.ChatPresenter;
import com.welrozo.im.module.chat.viewholder.AlertViewHolder;
import com.welrozo.im.module.chat.viewholder.FromAudioHolder;
import com.welrozo.im.module.chat.viewholder.FromCardViewHolder;
import com.welrozo.im.module.chat.viewholder.FromCombineViewHolder;
import com.welrozo.im.module.chat.viewholder.FromFileViewHolder;
import com.welrozo.im.module.chat.viewholder.FromLinkViewHolder;
import com.welrozo.im.module.chat.viewholder.FromLocationViewHolder;
import com.welrozo.im.module.chat.viewholder.FromRecallViewHolder;
import com.welrozo.im.module.chat.viewholder.FromTextViewHolder;
import com.welrozo.im.module.chat.viewholder.FromVideoViewHolder;
import com.welrozo.im.module.chat.viewholder.FromVoipViewHolder;
import com.welrozo.im.module.chat.viewholder.MyViewHolder;
import com.welrozo.im.module.chat.viewholder.SysViewHolder;
import com.welrozo.im.module.chat.viewholder.ToAudioViewHolder;
import com.welrozo.im.module.chat.viewholder.ToCardViewHolder;
import com.welrozo.im.module.chat.viewholder.ToCombineViewHolder;
import com.welrozo.im.module.chat.viewholder.ToFileViewHolder;
import com.welrozo.im.module.chat.viewholder.ToLinkViewHolder;
import com.welrozo.im.module.chat.viewholder.ToLocationViewHolder;
import com.welrozo.im.module.chat.viewholder.ToRecallViewHolder;
import com.welrozo.im.module.chat.viewholder.ToTextViewHolder;
import com.welrozo.im.module.chat.viewholder.ToVideoViewHolder;
import com.welrozo.im.module.chat.viewholder.ToVoipViewHolder;
import com.welrozo.im.module.chat.viewholder.UnknownViewHolder;
import com.welrozo.im.module.chat.viewholder.UnreadBelowViewHolder;

import java.util.Set;
import java.util.TreeSet;

/**
 * 会话界面 消息列表 适配器
 */

public class ChatAdapter extends MyQuickAdapter<ChatMessage, MyViewHolder> {

    /**
     * Held as the base type. getBaseChatPresenter returns it as is, while getChatPresenter returns
     * it only when it is the ChatPresenter subtype.
     */
    private BaseChatPresenter mChatPresenter = null;
    /**
     * Public and assigned only in the constructor here; holders built with this adapter can read
     * it directly through their adapter reference.
     */
    public ChatIntent mChatIntent = null;
    private OnRefreshGroupUIListener mOnRefreshUIListener;// 刷新群界面的回调
    private OnRefreshBaseUIListener mOnRefreshBaseUIListener;// 刷新界面的回调

    /**
     * This class never reads isShowMultiSelect or isRoaming; both start false and are public so
     * other code can toggle them.
     */
    public boolean isShowMultiSelect;//是否显示多选框
    /**
     * Stays null until getMultipleSelectMap is first called, so use the getter rather than this
     * field.
     */
    private Set<ChatMessage> mMultipleSelectMap;//多选的item
    public boolean isRoaming = false;//是否为漫游模式

    public ChatAdapter(ChatIntent chatIntent, BaseChatPresenter chatPresente) {
        mChatIntent = chatIntent;
        this.mChatPresenter = chatPresente;
    }

    /**
     * Creates the set on first use and returns that same instance afterwards. Because it is a
     * TreeSet, adding a ChatMessage needs it to be Comparable or a ClassCastException is thrown.
     * Order and membership follow compareTo, so two messages that compare equal count as one
     * selection.
     */
    public Set<ChatMessage> getMultipleSelectMap() {
        if (mMultipleSelectMap == null) {
            mMultipleSelectMap = new TreeSet<>();
        }
        return mMultipleSelectMap;
    }

    /**
     * Each case label is a layout resource id, so viewType names the layout that message kind
     * renders with; a new message kind needs a layout, a matching case and a holder class. Any id
     * with no case, including the 0 returned for a null message, falls to UnknownViewHolder, so
     * this method never returns null.
     */
    @Override
    protected MyViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        MyViewHolder viewHolder = null;
        switch (viewType) {
            case R.layout.chatting_item_alert: {
                viewHolder = new AlertViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_sys: {
                viewHolder = new SysViewHolder(viewGroup, this);
                break;
            }

            //来自对方

            case R.layout.chatting_item_from_text: {//来自对方的 文字
                viewHolder = new FromTextViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_file: {//来自对方的 文件
                viewHolder = new FromFileViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_voip: {//来自对方的voip语音视频会议
                viewHolder = new FromVoipViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_recall: {//来自对方的消息撤回
                viewHolder = new FromRecallViewHolder(viewGroup, this);
                break;
            }

            case R.layout.chatting_item_from_location: {
                viewHolder = new FromLocationViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_video: {
                viewHolder = new FromVideoViewHolder(viewGroup, this);
                break;
            }

            case R.layout.chatting_item_from_audio: {//来自对方的语音消息
                viewHolder = new FromAudioHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_combine: {//来自对方的合并消息
                viewHolder = new FromCombineViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_link: {//来自超级链接
                viewHolder = new FromLinkViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_from_card: {//来自于名片
                viewHolder = new FromCardViewHolder(viewGroup, this);
                break;
            }

            //发出去的 to 开头

            case R.layout.chatting_item_to_text: {//发出去的  文字
                viewHolder = new ToTextViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_file: {//发出去的文件
                viewHolder = new ToFileViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_recall: {//自己撤回 的消息
                viewHolder = new ToRecallViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_voip: {//发出去的 voip
                viewHolder = new ToVoipViewHolder(viewGroup, this);
                break;
            }

            case R.layout.chatting_item_to_location: {
                viewHolder = new ToLocationViewHolder(viewGroup, this);
                break;
            }

            // The unread divider is listed among the outgoing cases but is neither incoming nor
            // outgoing; case order in a switch has no effect on which branch runs.
            case R.layout.chatting_item_unread_below: {
                viewHolder = new UnreadBelowViewHolder(viewGroup, this);
                break;
            }

            case R.layout.chatting_item_to_video: {
                viewHolder = new ToVideoViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_audio: {//发出去的语音消息
                viewHolder = new ToAudioViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_combine: {
                viewHolder = new ToCombineViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_link: {//发出去的超级链接
                viewHolder = new ToLinkViewHolder(viewGroup, this);
                break;
            }
            case R.layout.chatting_item_to_card: {//发出去的名片
                viewHolder = new ToCardViewHolder(viewGroup, this);
                break;
            }
            default: {
                viewHolder = new UnknownViewHolder(viewGroup, this);
                break;
            }
        }

        return viewHolder;
    }

    /**
     * Reads the message at this position from getData(). A null entry yields 0, which is no layout
     * id and so ends in the default UnknownViewHolder.
     */
    @Override
    protected int getDefItemViewType(int position) {
        ChatMessage chatMessage = getData().get(position);
        int viewType = 0;
        if (chatMessage != null) {
            viewType = chatMessage.getViewType();
        }

        return viewType;
    }

    /**
     * The holder subclass chosen in onCreateDefViewHolder does all the rendering, so per-type
     * display changes belong in that holder's bind, not here.
     */
    @Override
    protected void convert(MyViewHolder helper, ChatMessage item, int position) {
        helper.bind(item, position);
    }

    public BaseChatPresenter getBaseChatPresenter() {
        return mChatPresenter;
    }

    /**
     * Returns null when the presenter is another BaseChatPresenter subtype or is null, so callers
     * must check the result before use.
     */
    public ChatPresenter getChatPresenter() {
        if (mChatPresenter instanceof ChatPresenter)
            return (ChatPresenter) mChatPresenter;
        return null;
    }

    // ----------------------------------------------------------
    // setting and getting ...
    public OnRefreshGroupUIListener getOnRefreshUIListener() {
        return mOnRefreshUIListener;
    }

    /**
     * The group listener is stored in mOnRefreshUIListener and read back via
     * getOnRefreshUIListener. Both listeners may stay null, and nothing in this class invokes
     * them.
     */
    public void setOnRefreshGroupUIListener(OnRefreshGroupUIListener onRefreshGroupUIListener) {
        this.mOnRefreshUIListener = onRefreshGroupUIListener;
    }

    public OnRefreshBaseUIListener getOnRefreshBaseUIListener() {
        return mOnRefreshBaseUIListener;
    }

    public void setOnRefreshBaseUIListener(OnRefreshBaseUIListener onRefreshUIListener) {
        this.mOnRefreshBaseUIListener = onRefreshUIListener;
    }

}
