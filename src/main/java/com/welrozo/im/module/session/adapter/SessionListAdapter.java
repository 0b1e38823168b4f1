package com.welrozo.im.module.session.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.bubbleview.Badge;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.biz.verify.VerifyMsgListPresenter;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.entity.SessionListMsgDBEntity;

import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

public class SessionListAdapter extends BaseQuickAdapter<SessionListDBEntity, BaseViewHolderWithBadge> {

    private OnSessionListItemListener listener;

    public SessionListAdapter(int layoutResId, @Nullable List<SessionListDBEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderWithBadge helper, final SessionListDBEntity item) {
        QBadgeView badge = helper.bindTarget(R.id.mQBadgeViewDragLayout);
        if (null != badge) {
            final EasySwipeMenuLayout mEsmlSessionList = helper.getView(R.id.mEsmlSessionList);
            // 设置角标位置
            badge.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
            badge.setGravityOffset(16, 10, true);
            if (item.isRemind()) {
                badge.setBadgeBackgroundColor(mContext.getResources().getColor(com.welrozo.voip.R.color.bubble_view_red_bg));
            } else {
                badge.setBadgeBackgroundColor(mContext.getResources().getColor(com.welrozo.voip.R.color.bubble_view_blue_bg));
            }

            // 校验消息，单独处理未读数
            if (4 == item.getSessionItemType()) {
                VerifyMsgListPresenter presenter = new VerifyMsgListPresenter(null);
                if (presenter.hasUnread()) {
                    badge.setBadgeText("");
                } else {
                    badge.setBadgeNumber(0);
                }
            } else {
                badge.setBadgeNumber(item.getUnReadCount());
            }

            helper.setOnDragStateChangedListener(new BaseViewHolderWithBadge.OnDragStateChangedListener() {
                @Override
                public void onDragStateChanged(int dragState, Badge badge, View targetView, int clickPosition) {
                    // 拖动中禁止左滑菜单
                    if (1 == dragState) {
                        mEsmlSessionList.setCanLeftSwipe(false);
                    } else if (4 == dragState) {
                        mEsmlSessionList.setCanLeftSwipe(true);
                    } else if (5 == dragState) {
                        mEsmlSessionList.setCanLeftSwipe(true);
                        if (null != listener) {
                            listener.explosion(helper.getClickPosition(), item);
                        }
                    }
                }
            });
        }
        // 会话内容布局
        final RelativeLayout mLayoutSessionListContent = helper.getView(R.id.mLayoutSessionListContent);
        // 会话头像
        ImageView mIvSessionListAvatar = helper.getView(R.id.mIvSessionListAvatar);
        // 会话标题
        TextView mTvSessionListTitle = helper.getView(R.id.mTvSessionListTitle);
        ImageView iv_group_type_icon = helper.getView(R.id.iv_group_type_icon);
        // 内容
        TextView mTvSessionListContent = helper.getView(R.id.mTvSessionListContent);
        // 时间
        TextView mTvSessionListTime = helper.getView(R.id.mTvSessionListTime);
        // 滑动菜单按钮
        TextView mBtnSwipeMenu1 = helper.getView(R.id.mBtnSwipeMenu1);
        TextView mBtnSwipeMenu2 = helper.getView(R.id.mBtnSwipeMenu2);

        int sessionItemType = item.getSessionItemType();
        String sessionIcon = item.getAvatar();
        String sessionName = item.getTitle();
        if (3 == sessionItemType) {  // 文件传输助手
            GlideUtils.loadCircleImage(mIvSessionListAvatar, "", R.drawable.default_file_transfer);
            mTvSessionListTitle.setText(R.string.file_transfer_assistant);
        } else { // 头像逻辑
            int errorResId = optAvatarIconId(sessionItemType, item.getGroupType());
                GlideUtils.loadCircleImage(mIvSessionListAvatar ,
                        //对点对会话如果头像不存在使用用户名构造的渲染图
                        (1==sessionItemType&&SDTextUtil.isEmpty(sessionIcon))?sessionName:sessionIcon,
                        errorResId);
                if (!TextUtils.isEmpty(sessionName)) {
                    mTvSessionListTitle.setText(sessionName);
                } else {
                    mTvSessionListTitle.setText(String.valueOf(item.getSessionId()));
                }
        }

        if (2 == sessionItemType) {  // 群组才有groupType
            iv_group_type_icon.setImageDrawable(optGroupTypeIcon(item.getGroupType()));
        } else {
            iv_group_type_icon.setImageDrawable(null);
        }

        long refreshTime = item.getRefreshTime();// 会话的刷新时间
        long msgTime = 0;
        if (null != item.getLastMsg()) { // 最后一条消息的时间
            msgTime = item.getLastMsg().getMsgTime();
        }

        long timeString = UCSTextUtils.timeTo16LengthTime(msgTime > 0 ? msgTime : refreshTime);
        mTvSessionListTime.setText(TimeUtils.parseDate(timeString, 4));

        SessionListMsgDBEntity msg = item.getLastMsg();
        SessionListMsgDBEntity specialMsg = item.getSpecialMsg(); // 特殊标识
        CharSequence content = "";
        if(null != specialMsg && 1 == specialMsg.getSpecialType()) { // @了自己
            content = "<font color='red'>" + mContext.getString(com.welrozo.session.R.string.session_at_me) + "</font>";
        }
        Drawable msgStateIcon = null;
        if (null != msg && msg.getMsgTime() > 0) {
            if (msg.getMsgType() == UCSMessageType.MSG_TYPE_RECALL) { // 召回消息
                if (msg.getMsgSenderId() == UCSChat.getUid()) { // 是自己发的
                    content = UCSChatApplication.mContext.getString(R.string.session_message_you_recall_message);

                } else {
                    if (1 == sessionItemType) { // 对端发的
                        content = UCSChatApplication.mContext.getString(R.string.session_message_adverse_recall_message);

                    } else if (2 == sessionItemType) { // 群成员发的

                        String msgSenderName = msg.getMsgSenderName();
                        if (TextUtils.isEmpty(msgSenderName)) {
                            msgSenderName = String.valueOf(msg.getMsgSenderId());
                        }

                        content = UCSChatApplication.mContext.getString(R.string.session_message_user_recall_message, msgSenderName);
                    }
                }
            } else {
                if (2 == sessionItemType && UCSMessageType.MSG_TYPE_BIZ != msg.getMsgType()) {
                    if (msg.getMsgSenderId() == UCSChat.getUid()) { // 是自己发的，不显示@标记
                        content = "";
                    }

                    //如果群消息没名称 并且 消息发送者是自己 并且 当前登录用户信息不为空
                    String msgSenderName = msg.getMsgSenderName();
                    if (SDTextUtil.isEmpty(msgSenderName)
                            && msg.getMsgSenderId() == UCSChat.getUid()
                            && null != UCSChat.getUserInfoEntity()) {

                        msgSenderName = UCSChat.getUserInfoEntity().getNickName();
                    }

                    if (SDTextUtil.isEmpty(msgSenderName)) {
                        msgSenderName = String.valueOf(msg.getMsgSenderId());
                    }
                    content = formatText(content + msgSenderName + "\uff1a" + msg.getMsgContent());
                } else {
                    content = formatText(msg.getMsgContent());
                }
            }

            if (msg.getMsgSenderId() == UCSChat.getUid()) { // 是自己发的
                msgStateIcon = optMsgStateIcon(msg.getMsgState());
            }

        }

        // 列表界面文件传输助手无消息内容统一显示文本
        if (3 == sessionItemType && SDTextUtil.isEmpty(content.toString())) {
            mTvSessionListContent.setText(R.string.usernodeview_setmyDevicecomponent_text2);
            mTvSessionListContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mTvSessionListTime.setText("");
        } else {
            mTvSessionListContent.setText(content);
            mTvSessionListContent.setCompoundDrawablesWithIntrinsicBounds(msgStateIcon, null, null, null);
        }

        // 置顶
        if (item.isTop()) {// 置顶
            mLayoutSessionListContent.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
            mBtnSwipeMenu1.setText(mContext.getResources().getString(R.string.cancel_set_top));
        } else {
            mLayoutSessionListContent.setBackgroundColor(mContext.getResources().getColor(com.welrozo.voip.R.color.white));
            mBtnSwipeMenu1.setText(mContext.getResources().getString(R.string.set_top));
        }

        // 监听
        initContentListener(helper, item);

        mBtnSwipeMenu1.setOnClickListener(view -> { // 置顶或取消置顶
            if (null != listener) {
                listener.isTop(helper.getClickPosition(), item);
            }
        });
        mBtnSwipeMenu2.setOnClickListener(view -> { // 删除
            if (null != listener) {
                listener.del(helper.getClickPosition(), item);
            }
        });
    }

    private CharSequence formatText(String source){
        if(SDTextUtil.isEmpty(source)){
            return "";
        }
        return  Html.fromHtml(source, imageSource -> {
            int id = getResourceId(imageSource);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.face_unknown);
            if (id != 0) {
                drawable = mContext.getResources().getDrawable(id);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                }
            }
            return drawable;
        },null);
    }

    // 监听
    private void initContentListener(BaseViewHolderWithBadge helper, SessionListDBEntity item) {
        RelativeLayout mLayoutSessionListContent = helper.getView(R.id.mLayoutSessionListContent);
        int sessionItemType = item.getSessionItemType();
        int position = helper.getClickPosition();
        mLayoutSessionListContent.setOnClickListener(view -> {
            if (1 == sessionItemType) { // 单聊
                if (null != listener) {
                    listener.startToChat(position, item);
                }
            } else if (2 == sessionItemType) { // 群聊
                if (null != listener) {
                    listener.startToChat(position, item);
                }
            } else if (3 == sessionItemType) { // 文件传输助手
                if (null != listener) {
                    listener.startToChat(position, item);
                }
            } else if (4 == sessionItemType) { // 校验消息
                if (null != listener) {

                    UCSSession.getBizGroupDao().getBizGroupTableByRoleIdAndType((int) item.getSessionId(), item.getSessionType(), (flag, msg, obj) -> {
                        BizGroupTable table = obj;
                        if (null != table) {
                            listener.startToVerifyMsg(table.getGroupCode());
                        }
                    });
                }
            } else if (5 == sessionItemType) { // 公众号
                if (null != listener) {

                    UCSSession.getBizGroupDao().getBizGroupTableByRoleIdAndType((int) item.getSessionId(), item.getSessionType(), (flag, msg, obj) -> {
                        BizGroupTable table = obj;
                        if (null != table) {
                            listener.startToBIZ(table.getGroupCode());
                        }
                    });
                }
            } else if (6 == sessionItemType) { // 公众号订阅消息
                if (null != listener) {
                    listener.startToBIZ_SUB(item);
                }
            }
        });
    }

    private Drawable optGroupTypeIcon(int groupType){
        if (UCSGroupType.GROUP_TYPE_DEPT == groupType) {
            return mContext.getResources().getDrawable(R.drawable.tag_department);
        } else if (UCSGroupType.GROUP_TYPE_INNER == groupType) {
            return mContext.getResources().getDrawable(R.drawable.tag_internal);
        } else if (UCSGroupType.GROUP_TYPE_ALL == groupType) {
            return mContext.getResources().getDrawable(R.drawable.tag_org);
        } else {
            return null;
        }
    }

    private Drawable optMsgStateIcon(int msgState){
        if (1 == msgState) {
            return mContext.getResources().getDrawable(R.drawable.icon_message_send);
        } else if (2 == msgState) {
            return mContext.getResources().getDrawable(R.drawable.icon_message_failed);
        } else {
            return null;
        }
    }

    public void setSessionListItemListener(OnSessionListItemListener listener) {
        this.listener = listener;
    }

    private int getResourceId(String name) {
        try {
            Class<R.drawable> rclass = R.drawable.class;
            java.lang.reflect.Field field = rclass.getField(name);
            int resourceId = Integer.parseInt(field.get(null).toString());
            return resourceId;
        } catch (Exception e) {
        }
        return 0;
    }

    public interface OnSessionListItemListener {
        void startToChat(int position, SessionListDBEntity sessionListDBEntity);

        void isTop(int position, SessionListDBEntity sessionListDBEntity);

        void del(int position, SessionListDBEntity sessionListDBEntity);

        void startToBIZ(String groupCode); // 进入公众号

        void startToVerifyMsg(String groupCode); // 进入校验消息列表

        void startToBIZ_SUB(SessionListDBEntity sessionListDBEntity); // 进入公众号会话

        void explosion(int position, SessionListDBEntity sessionListDBEntity); // 回调爆炸
    }

    private int optAvatarIconId(int sessionItemType, int groupType) {
        int errorResId = R.drawable.img_notice;
        if (5 == sessionItemType) { // 公众号
            errorResId = R.drawable.img_notice;
        } else if (3 == sessionItemType) { // 文件助手
            errorResId = R.drawable.default_file_transfer;
        } else if (4 == sessionItemType) { // 校验消息
            errorResId = R.drawable.icon_sysmsg;
        } else if (2 == sessionItemType) { // 群组
            if (UCSGroupType.GROUP_TYPE_DEPT == groupType ||
                    UCSGroupType.GROUP_TYPE_MDEPT == groupType) { // 部门
                errorResId = R.drawable.icon_depart;
            } else if (UCSGroupType.GROUP_TYPE_ALL == groupType) { // 企业
                errorResId = R.drawable.icon_enter;
            } else {
                errorResId = R.drawable.face_group;
            }
        } else { // 对点，双人会话
            errorResId = R.drawable.face_male;
        }
        return errorResId;
    }
}
