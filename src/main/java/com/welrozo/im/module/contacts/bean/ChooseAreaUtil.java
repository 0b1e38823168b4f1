/*
 * Turns a bit mask of contact sources into one boolean flag per source. The constructor splits the
 * mask into its power-of-two parts with getNumber and sets a flag for each part found; the getters
 * then expose those flags.
 */
package com.welrozo.im.module.contacts.bean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaUtil {
    public static final int CHOOSE_FROM_RECENT_FRIEND = 1;//最近好友
    public static final int CHOOSE_FROM_ENTER = 2;//进入入口
    public static final int CHOOSE_FROM_GROUP = 4;//我的群组
    public static final int CHOOSE_FROM_FIREND = 8;//我的好友
    public static final int CHOOSE_FROM_MOBIL_PHONE_CONTACT = 16;
    public static final int CHOOSE_FROM_RECENT_GROUP = 32;
    /**
     * 11 is 1 + 2 + 8: recent friends, the entry point and my friends.
     */
    public static final int DEFAULT_VALUE = 11;

    private int[] keys = {CHOOSE_FROM_RECENT_FRIEND, CHOOSE_FROM_ENTER, CHOOSE_FROM_GROUP, CHOOSE_FROM_FIREND, CHOOSE_FROM_MOBIL_PHONE_CONTACT, CHOOSE_FROM_RECENT_GROUP};

    private boolean loadRecentFriend;
    private boolean loadEnter;
    private boolean loadMyGroup;
    private boolean loadMyFriend;
    private boolean loadPhoneContact;
    private boolean loadRecentGroup;

    /**
     * A mask of 0 sets every flag, since getNumber returns all keys for it.
     */
    public ChooseAreaUtil(int chooseArea) {
        List<Integer> chooseTypeList = getNumber(chooseArea);
        for (Integer chooseType : chooseTypeList) {
            if (chooseType == CHOOSE_FROM_RECENT_FRIEND) {
                loadRecentFriend = true;
            } else if (chooseType == CHOOSE_FROM_ENTER) {
                loadEnter = true;
            } else if (chooseType == CHOOSE_FROM_GROUP) {
                loadMyGroup = true;
            } else if (chooseType == CHOOSE_FROM_FIREND) {
                loadMyFriend = true;
            } else if (chooseType == CHOOSE_FROM_MOBIL_PHONE_CONTACT) {
                loadPhoneContact = true;
            } else if (chooseType == CHOOSE_FROM_RECENT_GROUP) {
                loadRecentGroup = true;
            }
        }
    }

    /**
     * Tries each of the 64 subsets of keys, bit j of i choosing keys[j], and returns the first
     * whose sum equals number; as keys are distinct powers of two, at most one subset can match.
     * For 11, i = 11 picks keys 0, 1 and 3, that is 1, 2 and 8. If no subset matches, such as for
     * 64, the list built for i = 63, holding all six keys, is returned.
     */
    private List<Integer> getNumber(int number) {
        if (number == 0) {
            List<Integer> integers = new ArrayList<>();
            for (int k : keys) {
                integers.add(k);
            }
            return integers;
        }
        int temp = 0;
        int len = keys.length;
        int total = 1 << len;//所有可能组合的数量（每个key占一个bit位）
        List<Integer> ks = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            //遍历每种情况
            ks.clear();
            temp = 0;
            for (int j = 0; j < len; j++) {
                //0x1:第一次为1，第二次为10，第三次为100，第四次为1000...
                if ((i & (0x1 << j)) != 0) {
                    temp += keys[j]; //选择的情况情况下,毕竟keys[j]里面存了1，2，4，8..所以这是个数学游戏
                    ks.add(keys[j]);  //选择第j个数，记录状态
                }
            }
            if (temp == number) {  //如果等于总数则返回
                return ks;
            }
        }
        return ks;
    }

    public boolean isLoadRecentFriend() {
        return loadRecentFriend;
    }

    public boolean isLoadEnter() {
        return false;
    }

    public boolean isLoadMyGroup() {
        return loadMyGroup;
    }
    public boolean isLoadRecentGroup() {
        return loadRecentGroup;
    }
    public boolean isLoadMyFriend() {
        return loadMyFriend;
    }

    public boolean isLoadPhoneContact() {
        return loadPhoneContact;
    }



}
