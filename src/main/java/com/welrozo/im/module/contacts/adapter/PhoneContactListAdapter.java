/*
 * Binds phone contacts to rows with a first-letter header, a name and an avatar. The constructor
 * and setNewData build index, which maps each first letter to the first position holding it, and
 * convert shows the header only at that position. Nothing is sorted here, so the caller must pass
 * contacts already grouped by letter. getLetterIndex returns the live map, which later setNewData
 * calls rebuild.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.contacts.data.PhoneContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhoneContactListAdapter extends BaseQuickAdapter<PhoneContactBean, BaseViewHolder> {
    /**
     * First position of each first letter in the current data, e.g. [A, A, B] gives A→0 and B→2.
     */
    private HashMap<String, Integer> index = new HashMap<>();

    public PhoneContactListAdapter(@Nullable List<PhoneContactBean> data) {
        super(R.layout.holder_contacts, data);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!index.containsKey(data.get(i).getFirstLetter())) {
                    index.put(data.get(i).getFirstLetter(), i);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContactBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContactBean item, int position) {
        super.convert(helper, item, position);
        TextView tvFirstChar = helper.getView(R.id.tv_contacts_letter);
        // A header appears only on the first row of its letter group; later rows of the same
        // letter hide it.
        if (index.get(item.getFirstLetter()) == position) {
            tvFirstChar.setVisibility(View.VISIBLE);
        } else {
            tvFirstChar.setVisibility(View.GONE);
        }
        tvFirstChar.setText(item.getFirstLetter());
        helper.setText(R.id.tv_function_name, item.getContactName());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), item.getContactFace(), R.drawable.improve_info_default_avatar);
        helper.addOnClickListener(R.id.rl_contact);
    }

    @Override
    public void setNewData(@Nullable List<PhoneContactBean> data) {
        // Cleared before the null check so an empty list leaves no stale letter positions.
        index.clear();
        if(data== null){
            super.setNewData(new ArrayList<PhoneContactBean>());
            return;
        }
        for (int i =0;i<data.size();i++){
            if(!index.containsKey(data.get(i).getFirstLetter())){
                index.put(data.get(i).getFirstLetter(),i);
            }
        }
        super.setNewData(data);
    }

    public HashMap<String,Integer> getLetterIndex(){
        return index;
    }
}
