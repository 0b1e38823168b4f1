/*
 * Shows the contact list as function entries followed by alphabetically grouped contacts, with a
 * letter header on the first contact of each letter. setNewData sorts the contacts and prepends
 * each function entry marked to show in the raw XML config as a type-2 row. It then records in
 * letterIndex the first adapter position of each first letter, and convert uses that map to decide
 * which contact rows show their header. notifyDataChange rebuilds the map from an already arranged
 * list, without sorting or prepending.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.BaseApplication;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.utils.ContactsSortUtil;
import com.welrozo.contacts.utils.raw.ContactsPersonage;
import com.welrozo.contacts.utils.raw.bean.FunctionContactsBean;
import com.welrozo.im.module.contacts.data.ContactsListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsListAdapter extends BaseMultiItemQuickAdapter<ContactsListEntity,BaseViewHolder> {

    /**
     * Orders the contacts in setNewData before their header positions are recorded.
     */
    private ContactsSortUtil<ContactsListEntity> mContactsSortUtil = new ContactsSortUtil<>();
    /**
     * Maps a first letter to the adapter position of the first contact row with that letter. It is
     * cleared and refilled only by setNewData and notifyDataChange.
     */
    private HashMap<String,Integer> letterIndex = new HashMap<>();

    public ContactsListAdapter(List<ContactsListEntity> mData) {
        super(mData);
        // Both row types use holder_contacts: type 2 is a function entry and type 3 is a contact.
        addItemType(2, R.layout.holder_contacts);
        addItemType(3, R.layout.holder_contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsListEntity item, int position) {
        super.convert(helper, item, position);

        int type = item.getItemType();
        // Items of any other type bind nothing.
        switch (type){
            case 2:
                typeFunctionContactsItem(helper, item.getFunctionContacts());
                break;
            case 3:
                typeCommonContactsItem(helper, item, position);
                break;
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, ContactsListEntity item) {

    }

    private void typeFunctionContactsItem(BaseViewHolder helper, FunctionContactsBean data){
        helper.setText(R.id.tv_function_name, data.getTitle());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), data.getIconResId());
        helper.addOnClickListener(R.id.rl_contact);
    }

    private void typeCommonContactsItem(BaseViewHolder helper, ContactsListEntity item, int position){
        TextView tvLetter = helper.getView(R.id.tv_contacts_letter);
        // A letter header is shown only on the first row of its letter; a letter that was never
        // indexed shows none.
        Integer firstPosition = letterIndex.get(item.getFirstLetter());
        if (firstPosition != null && firstPosition == position){
            tvLetter.setVisibility(View.VISIBLE);
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        // The letter text is set even when the header is hidden.
        tvLetter.setText(item.getFirstLetter());
        String userName = item.getFriendAlias();
        if (SDTextUtil.isEmpty(userName)){
            userName = item.getNickName();
        }
        helper.setText(R.id.tv_function_name, userName);
        int defaultFace = 0;
        // Sex 2 selects the female placeholder, and any other value selects the male one.
        if (item.getSex() == 2){
            defaultFace = R.mipmap.face_famale;
        }else {
            defaultFace = R.mipmap.face_male;
        }
        String userFace = item.getAvatar();
        if (SDTextUtil.isEmpty(userFace)){
            userFace = userName;
        }
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon), userFace, defaultFace);
        helper.addOnClickListener(R.id.rl_contact);
    }

    @Override
    public void setNewData(@Nullable List<ContactsListEntity> data) {
        if (data != null){
            mContactsSortUtil.sortContacts(data);
        }else {
            data = new ArrayList<>();
        }

        letterIndex.clear();

        ContactsPersonage personage = new ContactsPersonage();
        personage.loadRawXML(BaseApplication.getContext());
        List<FunctionContactsBean> functionData = personage.getData();
        List<ContactsListEntity> functionList = new ArrayList<>();
        // With 3 visible function entries and sorted contacts A, A, B at positions 3 to 5, the
        // index becomes {A:3, B:5}.
        for (int i = 0; i < functionData.size(); i++) {
            if (functionData.get(i).isShow()){
                ContactsListEntity functionEntity = new ContactsListEntity(2);
                functionEntity.setFunctionContacts(functionData.get(i));
                functionList.add(functionEntity);
            }
        }
        // The function rows go to the front, which is why indexing starts at mcount and skips
        // them.
        data.addAll(0, functionList);
        int mcount = functionList.size();
        for (int x = mcount; x < data.size(); x++) {
            if (!letterIndex.containsKey(data.get(x).getFirstLetter())){
                letterIndex.put(data.get(x).getFirstLetter(), x);
            }
        }
        // The index is complete before the base adapter refreshes, so the first bind already sees
        // the correct headers.
        super.setNewData(data);
    }

    /**
     * Positions are counted in the list passed in, so headers line up only when it is arranged
     * exactly like the adapter's own data.
     */
    public void notifyDataChange(@Nullable List<ContactsListEntity> data) {
        if (data == null){
            return;
        }
        letterIndex.clear();
        for (int x = 0; x < data.size(); x++) {
            // Here function rows are skipped by type rather than by a leading offset.
            if (data.get(x).getItemType() != 2) {
                if (!letterIndex.containsKey(data.get(x).getFirstLetter())) {
                    letterIndex.put(data.get(x).getFirstLetter(), x);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(@NonNull ContactsListEntity newData) {
        super.addData(newData);
    }

    /**
     * Returns the live map, which later calls clear and refill in place.
     */
    public HashMap<String, Integer> getLetterIndex() {
        return letterIndex;
    }
}
