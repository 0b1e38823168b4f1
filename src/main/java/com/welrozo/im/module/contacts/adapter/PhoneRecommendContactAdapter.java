/*
 * Binds phone contacts as rows that show a first-letter header and, when showRecommend is on, an
 * action button whose label and state follow the contact's registration, friendship and request
 * status. A map from each letter to the position of its first row is built in the constructor and
 * rebuilt in setNewData. The position-aware convert reads that map to decide whether a row shows
 * its header. setShowRecommend only stores the flag, so rows already on screen keep their look
 * until they are bound again.
 */
package com.welrozo.im.module.contacts.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.data.PhoneContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 手机通讯录过滤内容
 */

public class PhoneRecommendContactAdapter extends BaseQuickAdapter<PhoneContactBean, BaseViewHolder> {

    /**
     * Keeps the position of the first row for each first letter; for letters [A, A, B] it holds
     * {A→0, B→2}. getLetterIndex returns this same map, so callers see every later rebuild.
     */
    private HashMap<String, Integer> index = new HashMap<>();
    private boolean showRecommend;
    @ColorInt
    private int color33,colorWhite;

    public PhoneRecommendContactAdapter(Context context, @Nullable List<PhoneContactBean> data) {
        super(R.layout.holder_phone_recommend_contacts, data);
        // A null list leaves the map empty. Only the first occurrence of a letter is stored, so a
        // later, separate run of the same letter gets no header.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (!index.containsKey(data.get(i).getFirstLetter())) {
                    index.put(data.get(i).getFirstLetter(), i);
                }
            }
        }
        // Both colours are resolved once, from the given context, and reused on every bind.
        color33 = context.getResources().getColor(R.color.color_333333);
        colorWhite = context.getResources().getColor(com.welrozo.voip.R.color.white);
    }

    /**
     * Rows are bound in the overload that also receives the position, so this one stays empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, PhoneContactBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContactBean item, int position) {
        super.convert(helper, item, position);
        TextView textView = helper.getView(R.id.tv_contacts_letter);
        // The map's Integer is unboxed for this comparison, so it must hold the letter of every
        // bound item. With {A→0, B→2}, B at position 2 shows its header and A at position 1 hides
        // it.
        if (index.get(item.getFirstLetter()) == position) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        textView.setText(item.getFirstLetter());
        helper.setText(R.id.tv_function_name,item.getContactName());
        helper.setText(R.id.tv_phone_number,item.getPhoneNumber());
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_function_icon),item.getContactFace(),R.drawable.improve_info_default_avatar);
        // Taps on the whole row are reported through the adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_contact);

        TextView tvOperation = helper.getView(R.id.tv_operation);
        if(showRecommend){
            tvOperation.setVisibility(View.VISIBLE);
            // Registered contacts get one of three states, checked in this order. A friend gets a
            // disabled "has added" label, even if a request was sent. A contact with a sent
            // request gets a selected "send again". Anyone else gets an "add" label in white.
            if(item.isHaRegister()){
                if(item.isMyFriend()){
                    tvOperation.setEnabled(false);
                    tvOperation.setSelected(false);
                    tvOperation.setTextColor(color33);
                    tvOperation.setText(R.string.has_added);
                } else if(item.isHaSend()){
                    tvOperation.setEnabled(true);
                    tvOperation.setSelected(true);
                    tvOperation.setTextColor(color33);
                    tvOperation.setText(R.string.send_again);
                } else {
                    tvOperation.setEnabled(true);
                    tvOperation.setSelected(false);
                    tvOperation.setTextColor(colorWhite);
                    tvOperation.setText(R.string.add);
                }
                // The nickname line is set only for registered contacts, and an empty nickname
                // clears it.
                if (SDTextUtil.isEmpty(item.getNickName())) {
                    helper.setText(R.id.tv_nick_name, "");
                } else {
                    helper.setText(R.id.tv_nick_name, mContext.getString(R.string.format_nickname_with, item.getNickName()));
                }
            } else {
                // Unregistered contacts get an invite label and an empty nickname line, so a
                // reused row does not keep an earlier nickname.
                tvOperation.setEnabled(true);
                tvOperation.setSelected(true);
                tvOperation.setTextColor(color33);
                tvOperation.setText(R.string.fragment_searchuser_invite);
                helper.setText(R.id.tv_nick_name, "");
            }
        } else {
            tvOperation.setVisibility(View.GONE);
        }
        // The operation click is registered even when the button is hidden.
        helper.addOnClickListener(R.id.tv_operation);
    }
    /**
     * The index is cleared and rebuilt before the base call refreshes the list, so rows bound by
     * that refresh see the new positions. A null list becomes an empty list.
     */
    @Override
    public void setNewData(@Nullable List<PhoneContactBean> data) {
        index.clear();
        if(data == null){
            super.setNewData(new ArrayList<>());
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!index.containsKey(data.get(i).getFirstLetter())) {
                index.put(data.get(i).getFirstLetter(), i);
            }
        }
        super.setNewData(data);
    }


    public boolean isShowRecommend() {
        return showRecommend;
    }

    /**
     * Stores the flag only, and the caller must refresh the list for it to show.
     */
    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public HashMap<String, Integer> getLetterIndex() {
        return index;
    }
}
