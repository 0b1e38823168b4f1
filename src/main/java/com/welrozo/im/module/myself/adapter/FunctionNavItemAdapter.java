/*
 * Binds one FunctionItem to the shared menu image and title views and, on tap, opens its access
 * URL through InternalProtocolHelper.
 */
package com.welrozo.im.module.myself.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.myself.bean.FunctionItem;
import com.welrozo.im.utils.helper.InternalProtocolHelper;

import java.util.List;

public class FunctionNavItemAdapter extends BaseQuickAdapter<FunctionItem, BaseViewHolder> {
    FunctionNavItemAdapter(int resId, @Nullable List<FunctionItem> functionItems) {
        super(resId, functionItems);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FunctionItem functionItem) {
        //这里都是自定义的id，布局中也是自己定义的控件，根当前项进行桥接就行
        if (!functionItem.appLogoUrl.startsWith("http")) {
            baseViewHolder.setImageResource(R.id.menu_img, SDResourcesUtil.getMipmapResIdByName(UCSChatApplication.mContext, functionItem.appLogoUrl));
        } else {
            GlideUtils.loadImage((ImageView) baseViewHolder.getView(R.id.menu_img), functionItem.appLogoUrl);
        }
        // Logs the access URL each time a row is bound.
        UCSLogUtils.d(functionItem.appAccessUrl);
        baseViewHolder.setText(R.id.menu_text_title, functionItem.appName);

        // The whole row is clickable. The listener is reset on each bind so a recycled row opens
        // the current item, and an empty URL means no action.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (!SDTextUtil.isEmpty(functionItem.appAccessUrl)) {
                InternalProtocolHelper.executeProtocol(mContext, functionItem.appAccessUrl);
            }
        });
    }
}
