/*
 * Binds each FunctionGroup to a row layout that holds a vertical RecyclerView of its items,
 * rendered by FunctionNavItemAdapter. fillData binds a single item into caller-supplied image,
 * title and click-area ids, using the same logo and click rules as the item adapter.
 */
package com.welrozo.im.module.myself.adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDResourcesUtil;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.myself.bean.FunctionGroup;
import com.welrozo.im.module.myself.bean.FunctionItem;
import com.welrozo.im.utils.helper.InternalProtocolHelper;

import java.util.List;

public class FunctionNavGroupAdapter extends BaseQuickAdapter<FunctionGroup, BaseViewHolder> {
    public FunctionNavGroupAdapter(List<FunctionGroup> functionItems) {
        super(R.layout.item_function_nav, functionItems);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FunctionGroup functionItem) {
        // For a group with no apps this may be null, as getFunctionItems returns, and it is passed
        // on to the item adapter unchanged.
        List<FunctionItem> functionItemList = functionItem.getFunctionItemList();
        //这里都是自定义的id，布局中也是自己定义的控件，根当前项进行桥接就行
        RecyclerView rvFunctionGroup = baseViewHolder.getView(R.id.mRVFunctionGroup);
        // A new layout manager and item adapter are created on every bind, so a recycled row never
        // keeps the previous group's items.
        rvFunctionGroup.setLayoutManager(new LinearLayoutManager(mContext));

        FunctionNavItemAdapter functionNavItemAdapter =
                new FunctionNavItemAdapter(
                        R.layout.item_function_bar, functionItemList);

        rvFunctionGroup.setAdapter(functionNavItemAdapter);
    }

    private void fillData(BaseViewHolder baseViewHolder, FunctionItem functionItem, int imgId, int titleId, int areaId) {
        // A logo value not starting with "http" is treated as a mipmap name; "https" values also
        // match the prefix and go to Glide.
        if (!functionItem.appLogoUrl.startsWith("http")) {
            baseViewHolder.setImageResource(imgId, SDResourcesUtil.getMipmapResIdByName(UCSChatApplication.mContext, functionItem.appLogoUrl));
        } else {
            GlideUtils.loadImage((ImageView) baseViewHolder.getView(imgId), functionItem.appLogoUrl);
        }
        baseViewHolder.setText(titleId, functionItem.appName);
        // When the resource flag is set, the title is forced to white for this layout.
        if (mContext.getResources().getBoolean(R.bool.isFontLightingColor)) {
            baseViewHolder.setTextColor(titleId, Color.WHITE);
        }
        // The listener is replaced on each bind so it targets the current item; an empty access
        // URL makes the tap do nothing.
        baseViewHolder.getView(areaId).setOnClickListener(v -> {
            if (!SDTextUtil.isEmpty(functionItem.appAccessUrl)) {
                InternalProtocolHelper.executeProtocol(mContext, functionItem.appAccessUrl);
            }
        });
    }
}
