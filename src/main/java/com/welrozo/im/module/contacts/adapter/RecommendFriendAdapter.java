/*
 * Binds recommended users as rows with a read-state background, an avatar, an action button and
 * three text lines. The three colours are resolved once in the constructor. Taps on the button and
 * on the whole row are reported through child-click listeners.
 */
package com.welrozo.im.module.contacts.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import java.util.List;

public class RecommendFriendAdapter extends BaseQuickAdapter<RecommendUserInfo,BaseViewHolder>{

    @ColorInt
    private int colorWhite,color33,colorGray;

    public RecommendFriendAdapter(Context context, @Nullable List<RecommendUserInfo> data) {
        super(R.layout.adapter_recommend_friend, data);
        color33 = context.getResources().getColor(R.color.color_333333);
        colorWhite = context.getResources().getColor(com.welrozo.voip.R.color.white);
        colorGray  = context.getResources().getColor(R.color.gray_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendUserInfo item) {
        // Rows not yet read get the gray background, and read rows get white.
        RelativeLayout rlRecommend = helper.getView(R.id.rl_recommend);
        if(item.isHasRead()){
            rlRecommend.setBackgroundColor(colorWhite);
        } else {
            rlRecommend.setBackgroundColor(colorGray);
        }
        // When the avatar is empty, the alias name is passed to the loader in its place, with the
        // default avatar as the placeholder.
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_friend_avatar),
                SDTextUtil.isEmpty(item.getAvatar())?item.getAliaName():item.getAvatar(),R.drawable.improve_info_default_avatar);

        TextView tvOperation = helper.getView(R.id.tv_item_operation);
        // Friendship is checked before the sent flag, so a friend with a sent request still shows
        // the disabled "has added". A sent request gives a selected "send again", and any other
        // user gets an "add" label in white.
        if(item.isMyFriend()){
            tvOperation.setEnabled(false);
            tvOperation.setSelected(false);
            tvOperation.setText(R.string.has_added);
            tvOperation.setTextColor(color33);
        } else if(item.isHasSend()){
            tvOperation.setEnabled(true);
            tvOperation.setSelected(true);
            tvOperation.setTextColor(color33);
            tvOperation.setText(R.string.send_again);
        } else {
            tvOperation.setEnabled(true);
            tvOperation.setSelected(false);
            tvOperation.setText(R.string.add);
            tvOperation.setTextColor(colorWhite);
        }

        helper.setText(R.id.tv_phone_name,item.getAliaName());
        // An empty nickname clears the line, so a reused row does not show an earlier one.
        // Otherwise the nickname goes through the format string.
        if (SDTextUtil.isEmpty(item.getNickName())) {
            helper.setText(R.id.tv_nick_name, "");
        } else {
            helper.setText(R.id.tv_nick_name, mContext.getString(R.string.format_nickname_with, item.getNickName()));
        }
        helper.setText(R.id.tv_phone_number,item.getMobile());

        // Both the button and the whole row report taps, so the handler has to tell them apart by
        // view id.
        helper.addOnClickListener(R.id.tv_item_operation);
        helper.addOnClickListener(R.id.rl_recommend);
    }
}
