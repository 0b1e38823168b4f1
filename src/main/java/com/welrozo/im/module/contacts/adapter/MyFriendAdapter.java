/*
 * Binds friends to rows with an online-status badge, an avatar, a nickname and a signature. A
 * friend whose number equals the logged-in uid is drawn as the file transfer assistant, with a
 * fixed icon and title and a tip built from the download URL string. For every other friend,
 * getUserStatue reads the cached status list and returns a device badge drawable, or 0 for no
 * badge.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<UCSFriendInfo, BaseViewHolder> {
    public MyFriendAdapter(@Nullable List<UCSFriendInfo> data) {
        super(R.layout.adapter_my_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSFriendInfo item) {
        ImageView ivStatus = helper.getView(R.id.iv_user_state);
        ImageView ivUserFace = helper.getView(R.id.iv_user_face);
        TextView tvUserSign = helper.getView(R.id.tv_user_sign);

        // This branch replaces the avatar, name and signature entirely, so none of the normal
        // friend fields are shown for this row.
        if (item.getFriendNumber() == UCSChat.getUid()) {// 文件传输助手
            // INVISIBLE keeps the badge's space so the row lines up with the others.
            ivStatus.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(ivUserFace, R.drawable.default_file_transfer);
            helper.setText(R.id.tv_user_name, R.string.file_transfer_assistant);
            tvUserSign.setVisibility(View.VISIBLE);
            tvUserSign.setText(UCSChatApplication.getContext().getString(R.string.file_tips,UCSChatApplication.getContext().getString(R.string.app_download_url)));
        } else {
            ivStatus.setVisibility(View.VISIBLE);
            int userStatue = getUserStatue(item.getFriendNumber());
            // 0 means no badge, so the image is cleared instead of loading a drawable from an
            // invalid id.
            if (userStatue == 0) {
                ivStatus.setImageDrawable(null);
            } else {
                ivStatus.setImageDrawable(mContext.getResources().getDrawable(userStatue));
            }

            // With an empty avatar the nickname is passed to GlideUtils instead, and face_male is
            // the placeholder.
            String userFaceName;
            if (SDTextUtil.isEmpty(item.getAvatar())) {
                userFaceName = item.getNickName();
            }else {
                userFaceName = item.getAvatar();
            }
            GlideUtils.loadCircleImage(ivUserFace, userFaceName, R.drawable.face_male);
            helper.setText(R.id.tv_user_name, item.getNickName());
            if (!SDTextUtil.isEmpty(item.getPersonalSignature())) {
                tvUserSign.setVisibility(View.VISIBLE);
                tvUserSign.setText(item.getPersonalSignature());
            } else {
                tvUserSign.setVisibility(View.GONE);
            }
        }
    }

    @DrawableRes
    private int getUserStatue(int userUid) {
        UCSUserStatus userStatus = UCSChat.getUserStatusListCache().getUserStatus(userUid);
        if (userStatus != null && userStatus.getStatus() != 0 && userStatus.getStatus() != 4) {//status：0:离线 1：在线 4：离开
            if (userStatus.getDeviceType() == 4) {
                return R.drawable.status_android;
            } else if (userStatus.getDeviceType() == 2) {
                return R.drawable.status_ios;
            } else if (userStatus.getDeviceType() == 1) {
                return  R.drawable.status_pc;
            }
        }
        return 0;
    }
}
