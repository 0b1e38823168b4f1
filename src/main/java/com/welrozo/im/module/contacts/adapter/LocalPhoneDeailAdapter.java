/*
 * Lists a contact's phone entries, each as a type label and a number, with call and message
 * buttons reported as item-child clicks. The int type codes are declared as constants here, and
 * getString maps each one to a label resource that convert passes to setText.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.Nullable;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.contacts.data.PhoneStruct;

import java.util.List;

public class LocalPhoneDeailAdapter extends BaseQuickAdapter<PhoneStruct, BaseViewHolder> {

    public static final int TYPE_EXT_UNIT = 2;//分机

    public static final int TYPE_EMAIL_UNIT = 3;//邮箱

    public static final int TYPE_UNITNAME_UNIT = 4;//单位

    public static final int TYPE_DUTY_UNIT = 5;//职务

    public static final int TYPE_MOBILE_PERSON = 6;//手机

    public static final int TYPE_PHONE_PERSON = 7;//电话

    public static final int TYPE_ADDRESS_PERSON = 8;//地址

    public static final int TYPE_FAX = 9;//传真

    public static final int TYPE_SIMBAID = 10;//思芭id

    public static final int TYPE_ENTER_MOBILE = 11;//企业手机号

    public static final int TYPE_OFFICE_PHONE = 12;//办公电话

    public LocalPhoneDeailAdapter(@Nullable List<PhoneStruct> data) {
        super(R.layout.adapter_local_phone, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneStruct item) {
        // getString returns a string resource id, so the resource overload of setText looks up the
        // label.
        helper.setText(R.id.tv_phone_type,getString(item.getPhoneType()));
        helper.setText(R.id.tv_phone_num, item.getPhoneNumber());
        helper.addOnClickListener(R.id.iv_call_phone);
        helper.addOnClickListener(R.id.iv_send_msg);
    }

    /**
     * Maps a type code to a label resource id. Codes 11, 6 and 2 all return the mobile label, and
     * so does any code not listed, e.g. 99 gives contaciteminfoadapter_settype_sj.
     */
    public int getString(int type){
        switch (type) {
            case TYPE_ENTER_MOBILE:
                return R.string.contaciteminfoadapter_settype_sj;
            case TYPE_MOBILE_PERSON:
                return R.string.contaciteminfoadapter_settype_sj;
            case TYPE_PHONE_PERSON:
                return R.string.contaciteminfoadapter_settype_dh;
            case TYPE_OFFICE_PHONE:
                return R.string.contaciteminfoadapter_settype_bgdh;
            case TYPE_EXT_UNIT:
                return R.string.contaciteminfoadapter_settype_sj;
            case TYPE_EMAIL_UNIT:
                return R.string.contaciteminfoadapter_settype_email;
            case TYPE_SIMBAID:
                return R.string.contaciteminfoadapter_settype_id;
            case TYPE_UNITNAME_UNIT:
                return R.string.contaciteminfoadapter_settype_zz;
            case TYPE_ADDRESS_PERSON:
                return R.string.contaciteminfoadapter_settype_dz;
            case TYPE_FAX:
                return R.string.contaciteminfoadapter_settype_cz;
            case TYPE_DUTY_UNIT:
                return R.string.contaciteminfoadapter_settype_zw;
        }
        return R.string.contaciteminfoadapter_settype_sj;
    }
}
