/*
 * Binds phone contacts to rows with an optional checkbox, a first-letter header, name, number and
 * avatar. The constructor and setNewData both build index, mapping each first letter to the first
 * position that holds it, and convert shows the header only at that position. The list is not
 * sorted here, so headers fall in the right places only when the caller passes contacts already
 * grouped by letter. getLetterIndex returns the live map that setNewData rebuilds.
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

public class JsPhoneContactListAdapter extends BaseQuickAdapter<ChoosePhoneContactBean, BaseViewHolder> {
    /**
     * In multi-choose mode each row shows a checkbox that mirrors getSelectedState; otherwise the
     * checkbox is hidden.
     */
    private boolean isMultiChoose = true;
    /**
     * Maps each first letter to the position of its first contact in the current data.
     */
    private HashMap<String, Integer> index = new HashMap<>();

    public JsPhoneContactListAdapter(@Nullable List<ChoosePhoneContactBean> data) {
        super(R.layout.holder_js_contacts, data);
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!index.containsKey(data.get(i).getFirstLetter())) {
                    index.put(data.get(i).getFirstLetter(), i);
                }
            }
        }
    }

    /**
     * Does not notify the adapter, so rows take the new mode only when they are next bound.
     */
    public void setMultiChoose(boolean isMultiChoose){
        this.isMultiChoose = isMultiChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePhoneContactBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, ChoosePhoneContactBean item, int position) {
        super.convert(helper, item, position);
        // The checkbox id comes from io.dcloud.R, not the app's own R class.
        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        if(isMultiChoose){
            checkBox.setVisibility(View.VISIBLE);
             if(item.getSelectedState()){
                 checkBox.setChecked(true);
             }else{
                 checkBox.setChecked(false);
             }
        }else{
            checkBox.setVisibility(View.GONE);
        }

        TextView tvFirstChar = helper.getView(R.id.tv_contacts_letter);
        // A header shows when this row's position equals the stored first position for its letter,
        // e.g. with {A→0, B→2} headers appear on rows 0 and 2.
        if (index.get(item.getFirstLetter()) == position) {
            tvFirstChar.setVisibility(View.VISIBLE);
        } else {
            tvFirstChar.setVisibility(View.GONE);
        }
        tvFirstChar.setText(item.getFirstLetter());
        helper.setText(R.id.tv_function_name, item.getContactName());
        helper.setText(R.id.tv_phone_num,item.getPhoneNumber());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), item.getContactFace(), R.drawable.improve_info_default_avatar);
        helper.addOnClickListener(R.id.rl_contact);
    }

    @Override
    public void setNewData(@Nullable List<ChoosePhoneContactBean> data) {
        // Cleared first so a null list leaves no letters from the previous data.
        index.clear();
        if(data== null){
            super.setNewData(new ArrayList<ChoosePhoneContactBean>());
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
