/*
 * Binds the rows of a group permission list, choosing a layout by item type: an add-to-blacklist
 * row, blacklist and whitelist member rows, an add-to-whitelist row, and a switch that mutes all
 * members. Taps on the add rows and the remove buttons go through the adapter's child click
 * listener, while the switch reports to the AllForbiddenSwitchListener given to the constructor.
 * One flag, isAllForbidden, is set by that switch or by setAllForbidden, and whitelist member rows
 * read it when they are bound.
 */
package com.welrozo.im.module.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.SessionAuthorityBean;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

import java.util.List;

/**
  * @Description:   群设置里面的群权限的适配器
  */

public class SessionAuthorityAdapter extends BaseMultiItemQuickAdapter<SessionAuthorityBean, BaseViewHolder> {

    /**
     * Read only when a whitelist member row binds, so a change shows only on rows bound after it.
     */
    private boolean isAllForbidden=false;//是否是全员禁言
    private AllForbiddenSwitchListener mAllForbiddenSwitchListener;

    public SessionAuthorityAdapter(List<SessionAuthorityBean> data, AllForbiddenSwitchListener allForbiddenSwitchListener) {
        super(data);
        mAllForbiddenSwitchListener = allForbiddenSwitchListener;
        // Types 2 and 5 share one layout; memberItemList tells them apart by the dataType it is
        // passed and by the bean's own item type.
        addItemType(1, R.layout.adapter_item_add_black);
        addItemType(2, R.layout.adapter_item_black_list);
        addItemType(5, R.layout.adapter_item_black_list);
        addItemType(4, R.layout.adapter_item_add_white);
        addItemType(3, R.layout.adapter_item_forbid_switch);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SessionAuthorityBean bean) {
        switch (bean.getItemType()) {
            case 1:
                helper.addOnClickListener(R.id.ll_add_black);

                break;
            case 2:
                memberItemList(helper, bean, 1);
                break;
            case 5:
                memberItemList(helper, bean, 2);
                break;
            case 4:
                addWhiteItem(helper, bean);
                break;
            case 3:
                SwitchButton forbid = helper.getView(R.id.swb_checkbox_forbid);
                forbid.setCheckedNoAnimate(bean.getForbidTalk() == 1);
                // A new listener is set on every bind, replacing the one left on a recycled
                // holder, so each callback reads this holder's current position.
                forbid.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                        isAllForbidden=isChecked;
                        if (mAllForbiddenSwitchListener!=null){
                            // Subtracting the header count turns the adapter position into an
                            // index in the data list, e.g. layout position 3 with one header gives
                            // index 2.
                            mAllForbiddenSwitchListener.allForbiddenSwitch(isChecked,helper.getLayoutPosition()-getHeaderLayoutCount());
                        }
                    }
                });

                break;
        }
    }

    private void memberItemList(BaseViewHolder holder, SessionAuthorityBean bean, int dataType) {
        LinearLayout ll_item_view = holder.getView(R.id.ll_item_view);
        // Whitelist rows are hidden unless all members are muted; blacklist rows always show.
        if (dataType == 2) {//白名单
            if (isAllForbidden) {
                ll_item_view.setVisibility(View.VISIBLE);
            } else {
                ll_item_view.setVisibility(View.GONE);
            }
        } else {
            ll_item_view.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_member_name, bean.getMemberShowName());
        String avatar = "";
        // With no avatar, the display name is passed to the image loader instead, with face_male
        // as the placeholder.
        if (!SDTextUtil.isEmpty(bean.getAvatar())) {
            avatar = bean.getAvatar();
        } else {
            avatar = bean.getMemberShowName();
        }
        GlideUtils.loadCircleImage((ImageView) holder.getView(R.id.iv_member_face), avatar, R.drawable.face_male);

        // Only type 5 gets the remove-from-whitelist label; type 2 gets the remove-from-blacklist
        // one.
        if (bean.getItemType() == 5) {
            holder.setText(R.id.tv_item_remove, R.string.group_remove_white);
        } else {
            holder.setText(R.id.tv_item_remove, R.string.group_remove_black);
        }
        holder.addOnClickListener(R.id.tv_item_remove);
    }

    private void addWhiteItem(BaseViewHolder holder, SessionAuthorityBean bean) {
        LinearLayout addWhiteLayout = holder.getView(R.id.ll_add_white);
        // forbidTalk 0 hides the add-whitelist row and shows the closed tip; any other value shows
        // the row and the open tip.
        if (bean.getForbidTalk() == 0) {
            addWhiteLayout.setVisibility(View.GONE);
            holder.setText(R.id.tv_tips, R.string.group_perms_forbid_close_tips);
        } else {
            addWhiteLayout.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_tips, R.string.group_perms_forbid_open_tips);
        }
        holder.addOnClickListener(R.id.ll_add_white);
    }


    /**
     * Sets the flag without rebinding, so whitelist rows change only when they next bind.
     */
    public void setAllForbidden(boolean allForbidden) {
        isAllForbidden = allForbidden;
    }

    public interface AllForbiddenSwitchListener{
        void allForbiddenSwitch(boolean open,int position);
    }
}
