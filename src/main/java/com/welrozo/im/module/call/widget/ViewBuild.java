/*
 * Static helpers that bind a ContactItemInfo to a contact-detail list row, creating the row and
 * its view holder on first use and reusing the holder kept in the view's tag afterwards.
 * buildItem_ContactItemInfoView picks which icons show from the item's numeric type, formats
 * content for some types and wires the icon clicks. buildItem_myUnitInfoView binds a simpler row
 * with title, content and an optional arrow. Each returns the view for the adapter to use.
 */
package com.welrozo.im.module.call.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.adapter.ContacItemInfoAdapter;
import com.welrozo.im.utils.CheckNumberUtils;
import com.welrozo.im.utils.CommonUtil;

public class ViewBuild {
    //构建联系人详情条目
    public static View buildItem_ContactItemInfoView(View view, ContacItemInfoAdapter.ContactItemInfo contactItemInfo, Context context, boolean skipActionIcons) {
        ContacItemInfoAdapter.ContactItemInfoViewHolder ciiVH = null;

        if (view == null) {
            view = View.inflate(context, R.layout.item_contactiteminfo_a, null);
            ciiVH = new ContacItemInfoAdapter.ContactItemInfoViewHolder();//定义VH布局
            ciiVH.setCompany((LinearLayout) view.findViewById(R.id.item_contactiteminfo_ll_company));
            ciiVH.setIv_1((ImageView) view.findViewById(R.id.item_contactiteminfo_iv_1));
            ciiVH.setIv_2((ImageView) view.findViewById(R.id.item_contactiteminfo_iv_2));
            ciiVH.setIv_0((ImageView) view.findViewById(R.id.item_contactiteminfo_iv_0));
            ciiVH.setIv_3((ImageView) view.findViewById(R.id.item_contactiteminfo_iv_3));
            ciiVH.setTv_content((TextView) view.findViewById(R.id.item_contactiteminfo_tv_content));
            ciiVH.setTv_title((TextView) view.findViewById(R.id.item_contactiteminfo_tv_title));
            ciiVH.setTv_company((TextView) view.findViewById(R.id.item_contactiteminfo_tv_companyname));
            view.setTag(ciiVH);
        } else {
            ciiVH = (ContacItemInfoAdapter.ContactItemInfoViewHolder) view.getTag();
        }

        if (contactItemInfo != null) {
            int setType = contactItemInfo.getType();
            // Types 2, 6, 7 and 9 show iv_1 and iv_2 and hide iv_0, unless skipActionIcons, which
            // leaves them as they were; type 3 shows only iv_0; 4, 5 and 8 hide those three and
            // show iv_3 only for department-name items; any other type hides all four.
            switch (setType) {
                case 2:
                case 6:
                case 7:
                case 9:
                    if (!skipActionIcons) {
                        ciiVH.getIv_1().setVisibility(View.VISIBLE);
                        ciiVH.getIv_2().setVisibility(View.VISIBLE);
                        ciiVH.getIv_0().setVisibility(View.GONE);

                    }
                    break;
                case 3:
                    ciiVH.getIv_1().setVisibility(View.GONE);
                    ciiVH.getIv_2().setVisibility(View.GONE);
                    ciiVH.getIv_0().setVisibility(View.VISIBLE);
                    break;
                case 4:
                case 5:
                case 8:
                    ciiVH.getIv_1().setVisibility(View.GONE);
                    ciiVH.getIv_2().setVisibility(View.GONE);
                    ciiVH.getIv_0().setVisibility(View.GONE);
                    if (contactItemInfo.isDepartName) {
                        ciiVH.getIv_3().setVisibility(View.VISIBLE);
                    } else {
                        ciiVH.getIv_3().setVisibility(View.GONE);
                    }
                    break;
                default:
                    ciiVH.getIv_0().setVisibility(View.GONE);
                    ciiVH.getIv_1().setVisibility(View.GONE);
                    ciiVH.getIv_2().setVisibility(View.GONE);
                    ciiVH.getIv_3().setVisibility(View.GONE);
                    break;
            }
            // Types 0, 1, 2, 6, 7 and 9 are passed through CheckNumberUtils.checkNumber with
            // false; every other type shows the content unchanged.
            if (setType == 0 || setType == 1 || setType == 2 || setType == 6 || setType == 7 || setType == 9) {
                ciiVH.getTv_content().setText(CheckNumberUtils.checkNumber(contactItemInfo.getContent(), false));
            } else {
                ciiVH.getTv_content().setText(contactItemInfo.getContent());
            }
            ciiVH.getTv_title().setText(contactItemInfo.getTitle());

            // Listeners are set on every bind, so a recycled row acts on its current item; iv_2
            // passes an empty string and the item's content to CommonUtil.sendSMS.
            ciiVH.getIv_2().setOnClickListener(v -> {
                CommonUtil.sendSMS(context, "", contactItemInfo.getContent());
            });
            ciiVH.getIv_0().setOnClickListener(v -> {
                Activity activity = (Activity) context;
            });
            // Non-department rows get a white background from the voip module's color resource.
            if (!contactItemInfo.isDepartName) {
                view.findViewById(R.id.item_contactiteminfo_layout)
                        .setBackgroundColor(UCSChatApplication.mContext.getResources().getColor(com.welrozo.voip.R.color.white));
            }
        }
        return view;

    }


    //构建单位信息条目
    public static View buildItem_myUnitInfoView(View view, ContacItemInfoAdapter.ContactItemInfo contactItemInfo, Context context) {
        ContacItemInfoAdapter.MyUnitInfoViewHolder holder = null;

        if (view == null) {
            view = View.inflate(context, R.layout.item_contactiteminfo_b, null);
            holder = new ContacItemInfoAdapter.MyUnitInfoViewHolder();
            holder.setItemNameTv((TextView) view.findViewById(R.id.item_contactiteminfo_tv_name));
            holder.setItemContentTv((TextView) view.findViewById(R.id.item_contactiteminfo_tv_content));
            holder.setItemArrowIv((ImageView) view.findViewById(R.id.item_contactiteminfo_iv_arrow));
            holder.setItemLayout((LinearLayout) view.findViewById(R.id.item_contactiteminfo_layout));
            view.setTag(holder);
        } else {
            holder = (ContacItemInfoAdapter.MyUnitInfoViewHolder) view.getTag();
        }

        // A null item leaves a recycled row showing whatever it was last bound to.
        if (contactItemInfo != null) {
            holder.getItemNameTv().setText(contactItemInfo.getTitle());
            holder.getItemContentTv().setText(contactItemInfo.getContent());
            if (contactItemInfo.isDepartName) {//部门名称条目才显示箭头
                holder.getItemArrowIv().setVisibility(View.VISIBLE);
            } else {
                holder.getItemArrowIv().setVisibility(View.GONE);
            }
        }

        return view;
    }


}
