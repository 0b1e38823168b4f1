/*
 * Binds phone contacts to rows showing a name, a round avatar, a checkbox and an optional letter
 * header. setNewData() rebuilds a map from each first letter to the position where it first
 * appears, and then hands the list to the base adapter. convert() reads that map so only the first
 * row of each letter shows its header. getLetterIndex() exposes the same map for jumping to a
 * letter.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddMemberFromPhoneAdapter extends BaseQuickAdapter<ChoosePhoneContactBean, BaseViewHolder> {

    /**
     * Maps a first letter to the lowest position that has it; it is valid only for the list last
     * passed to setNewData().
     */
    private HashMap<String, Integer> index = new HashMap<>();

    public AddMemberFromPhoneAdapter(@Nullable List<ChoosePhoneContactBean> data) {
        super(R.layout.adapter_add_member_from_phone, data);
    }

    /**
     * Left empty because the three-argument overload below does the binding.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChoosePhoneContactBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePhoneContactBean item, int position) {
        super.convert(helper, item, position);

        TextView first = helper.getView(R.id.tv_contacts_letter);
        Integer integer = index.get(item.getFirstLetter());
        // For example, with letters A, A, B the map is {A=0, B=2}, so rows 0 and 2 show a header
        // and row 1 hides it.
        if (integer != null && integer == position) {
            first.setVisibility(View.VISIBLE);
        } else {
            first.setVisibility(View.GONE);
        }
        // The text is set even when the header is hidden, so a recycled row that becomes visible
        // later already shows the right letter.
        first.setText(item.getFirstLetter());

        helper.setText(R.id.tv_function_name, item.getContactName());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), item.getContactFace(), R.drawable.improve_info_default_avatar);
        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        checkBox.setChecked(item.getSelectedState());

        helper.addOnClickListener(R.id.ll_contact);
    }

    /**
     * A null list clears the map and shows an empty list instead of passing null to the base
     * adapter.
     */
    public void setNewData(@Nullable List<ChoosePhoneContactBean> data) {
        index.clear();
        if (data == null) {
            super.setNewData(new ArrayList<>());
            return;
        }
        // The map is filled before super.setNewData(), so the refresh that follows binds rows
        // against the new letters and not the previous list's.
        for (int i = 0; i < data.size(); i++) {
            if (!index.containsKey(data.get(i).getFirstLetter())) {
                index.put(data.get(i).getFirstLetter(), i);
            }
        }
        super.setNewData(data);
    }

    /**
     * Returns the live map rather than a copy; the next setNewData() clears and refills it.
     */
    public HashMap<String, Integer> getLetterIndex() {
        return index;
    }
}
