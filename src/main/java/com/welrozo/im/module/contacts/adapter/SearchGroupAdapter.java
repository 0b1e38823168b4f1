/*
 * Binds public group search results as rows showing the name, a synopsis, the group number and a
 * round avatar. Groups with no synopsis show a default text that is read once when the adapter is
 * created.
 */
package com.welrozo.im.module.contacts.adapter;

import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;

import java.util.List;

public class SearchGroupAdapter extends BaseQuickAdapter<UCSGroupPublicInfo, BaseViewHolder> {
    /**
     * This text is taken from the application-wide context rather than from a context passed in.
     */
    private final String defaultClanSynopsis;

    public SearchGroupAdapter(List<UCSGroupPublicInfo> groupPublicInfoList) {
        super(R.layout.adapter_search_group_item, groupPublicInfoList);
        defaultClanSynopsis = UCSChatApplication.mContext.getString(R.string.searchgroupadapter_var_defaultclansynopsis);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSGroupPublicInfo item) {
        helper.setText(R.id.text_group_name, item.getName());
        // An empty synopsis is replaced by the default text, so the row never shows a blank line.
        if (SDTextUtil.isEmpty(item.getSynopsis())) {
            helper.setText(R.id.text_group_synopsis, defaultClanSynopsis);
        } else {
            helper.setText(R.id.text_group_synopsis, item.getSynopsis());
        }
        // Concatenating with an empty string turns the number into text, so the text overload of
        // setText is used.
        helper.setText(R.id.text_gid, "" + item.getGroupNumber());
        ImageView imageView = helper.getView(R.id.image_face);
        GlideUtils.loadCircleImage(imageView, item.getAvatar(), R.drawable.face_group);
    }
}
