/*
 * Lazily created singleton holding device contact lists, with static lookups over them.
 * startLoadData asks for the READ_CONTACTS permission and, if it is granted, runs
 * ContactHelper.loadContacts on a new thread, then marks the load finished and posts a
 * ContactChangeEvent through EventBus. Because of the isLoadingData and isLoadFinish flags,
 * repeated calls do nothing until clearCache discards the instance. search filters a
 * caller-supplied list by number or by name and pinyin, while searchByNumber and
 * getContactIDByNumber scan the singleton's allContacts by exact phone number.
 */
package com.welrozo.im.module.newteleconference.manager;

import android.Manifest;
import android.app.Activity;

import cn.brameto.activity.R;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.bean.Contact;
import com.welrozo.im.module.call.event.ContactChangeEvent;
import com.welrozo.im.utils.ContactHelper;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.TextUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Summary:本地全部通讯录数据缓存
 */
public class LocalAllContactsCache {

    public static final String TAG = "LocalAllContactsCache";
    public ArrayList<Contact> allContacts = new ArrayList<>();
    public ArrayList<Contact> allContactSplits = new ArrayList<>();
    private static LocalAllContactsCache localAllContactsCache;
    /**
     * Set in the permission callback just before the background load starts, not when
     * startLoadData is entered.
     */
    public boolean isLoadingData = false; //是否正在加载数据
    public boolean isLoadFinish = false; //是否加载成功
    /**
     * Set only by clearCache on the instance being discarded; nothing in this class reads it.
     */
    public boolean isOver = false;

    public static synchronized LocalAllContactsCache getInstance() {
        if (localAllContactsCache == null)
            localAllContactsCache = new LocalAllContactsCache();
        return localAllContactsCache;
    }

    /**
     * Empties both lists on the old instance and then drops it, so the next getInstance builds a
     * fresh one whose loading flags are false. A background load still running keeps writing its
     * flags to the old instance, because the anonymous classes capture it.
     */
    public static void clearCache(){
        if (localAllContactsCache != null) {
            localAllContactsCache.isOver = true;
            localAllContactsCache.allContacts.clear();
            localAllContactsCache.allContactSplits.clear();
            localAllContactsCache.isLoadFinish = false;
            localAllContactsCache = null;
        }
    }

    public static boolean needReloadContact=false;
    public static boolean needReloadCallRecord=false;
    /**
     * Returns 0 when a load is running, has already finished, or the is_load_phone_contact
     * resource is false. Otherwise it returns 1 once the permission request is subscribed, before
     * the user answers, so 1 does not mean that contacts were loaded.
     */
    public  synchronized  int startLoadData(final Activity _activity){
        if (isLoadingData || isLoadFinish) {
            return 0;
        }

        boolean flag = UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_load_phone_contact);
        if(!flag){
            return 0;
        }

        RxPermissions rxPermissions = new RxPermissions(_activity);
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // should load contact list
                    isLoadingData = true;
                    // Loading runs off the calling thread. If loadContacts throws, the flags are
                    // not updated and no event is posted, so isLoadingData stays true and later
                    // startLoadData calls on this instance return 0.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ContactHelper.loadContacts();
                                isLoadingData = false;
                                isLoadFinish = true;
                                EventBus.getDefault().post(new ContactChangeEvent());
                            }catch (Exception e){
                                e.printStackTrace();
                            }catch (Error e){
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // permission denied,Dialog.
                    PermissionUtil.showDialog(_activity, PermissionUtil.getContentContactPermission(UCSChatApplication.mContext));
                }
            }
        });
        return 1;
    }


    /**
     * Text starting with a digit, '/' or '+' is a number query: dashes and whitespace are
     * stripped, so "138-0013 8000" becomes "13800138000". A contact matches if its name contains
     * the raw text or any of its phones contains the stripped number. Any other text is matched
     * case-insensitively against the name, each pinyin full name with spaces removed, or the first
     * letters. text must not be null.
     */
    public static List<Contact> search(List<Contact> allContacts, String text) {
        List<Contact> result = new ArrayList<>();
        if (text.matches("^([0-9]|[/+]).*")) {//匹配开头为+或数字
            String number = text.replaceAll("\\-|\\s", "");
            for (Contact contact : allContacts) {
                if((TextUtil.isContain(contact.getName(), text) && !result.contains(contact))){   //所选联系人姓名中存在输入的号码
                    result.add(contact);
                }else {
                    for (Contact.PhoneStruct phoneStruct : contact.getPhones()) {
                        if (TextUtil.isContain(phoneStruct.phoneNumber, number)) {//联系人号码包含搜索key则加入结果
                            // Writes the matching phone into the shared Contact, so the change
                            // outlives the search and alters what searchByNumber and
                            // getContactIDByNumber compare against.
                            contact.setPhoneNum(phoneStruct.phoneNumber);
                            result.add(contact);
                            break;
                        }
                    }
                }

            }
        } else {   //按文字搜索
            for (Contact contact : allContacts) {
                List<String> fullNamesString = contact.pingYinName.fullNamesString;
                List<String> firstLetters = contact.pingYinName.firstLetters;              //首字母
                if (fullNamesString != null && firstLetters != null) {
                    // Full names and first letters are paired by index, and the loop stops at the
                    // shorter list. A contact with either list null is skipped entirely, even when
                    // its plain name would match.
                    for (int i = 0; i < fullNamesString.size() && i < firstLetters.size(); i++) {
                        if (contact.getName().toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE)) ||
                                fullNamesString.get(i).toLowerCase(Locale.CHINESE).replace(" ", "").contains(text.toLowerCase(Locale.CHINESE))||
                                firstLetters.get(i).toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))) {
                            result.add(contact);
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }


    /**
     * Summary:To Search Name By The Named Number
     */
    public static  String searchByNumber(String _number){

        // Compares each contact's current phone number for exact string equality and returns the
        // first match's name, or an empty string when nothing matches.
        for (Contact contact : getInstance().allContacts) {

            if (contact.getPhoneNum().equals(_number)){
                return contact.getName();
            }
        }
        return "";
    }

    public static Contact getContactIDByNumber(String _number){
        // Same scan as searchByNumber, but it returns the Contact object itself, or null when no
        // phone number matches.
        for (Contact contact : getInstance().allContacts) {
            if (contact.getPhoneNum().equals(_number)){
                return contact;
            }
        }
        return null;
    }

}
