/*
 * Binds stored login-history records to account rows that show a nickname, the password-login
 * account and a round avatar. convert works from the record's attached user info. Without it, the
 * row shows the uid and a bundled default face. With it, an empty nickname falls back to the uid,
 * and the avatar is loaded from the URL or, if there is none, from the nickname.
 */
package com.welrozo.im.module.account.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.account.storage.db.entity.UserInfoDBEntity;

import java.util.List;

/**
 * 描    述：历史账号list适配器
 */
public class HistoryAccountListAdapter extends BaseQuickAdapter<LoginInfoDBEntity, BaseViewHolder> {

    public HistoryAccountListAdapter(int layoutResId, @Nullable List<LoginInfoDBEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginInfoDBEntity item) {
        ImageView avatarImageView = helper.getView(R.id.mIvAccountHistoryAvatar);
        UserInfoDBEntity userInfoDBEntity = item.getUserInfoDBEntity();
        // With no user info attached, the uid stands in for the nickname, and the early return
        // skips both the URL path and the nickname image path.
        if (userInfoDBEntity == null) {
            helper.setText(R.id.mTvAccountHistoryNickName, String.valueOf(item.getUid()));
            helper.setText(R.id.mTvAccountHistoryJobNum, item.getAccountPwdLoginAccount());

            //加载本地默认头像
            GlideUtils.loadCircleImage(avatarImageView, Integer.valueOf(R.drawable.face_male));
            return;
        }
        String nickName = userInfoDBEntity.getNickName();
        String avatar = userInfoDBEntity.getAvatar();
        helper.setText(R.id.mTvAccountHistoryJobNum, item.getAccountPwdLoginAccount());
        if (TextUtils.isEmpty(nickName)) {
            helper.setText(R.id.mTvAccountHistoryNickName, String.valueOf(item.getUid()));
        } else {
            helper.setText(R.id.mTvAccountHistoryNickName, nickName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.loadCircleImage(avatarImageView, avatar, R.drawable.face_male);
        } else {
            // When there is no avatar URL, the nickname is passed to loadNickNameImage together
            // with two colour resources from another module's R class; the nickname may be empty
            // here.
            GlideUtils.loadNickNameImage(avatarImageView, nickName, R.drawable.face_male,
                    com.welrozo.voip.R.color.avatar_bg, com.welrozo.voip.R.color.avatar_text_bg);
        }
    }
}
