/*
 * Prepares contact items for a pinyin-ordered list. Two or more items are sorted in place with a
 * PinyinComparator. A single item gets its pinyin and first letter set here instead, and an empty
 * list is left untouched.
 */
package com.welrozo.contacts.utils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.result.PinyinComparator;
import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;

import java.util.Collections;
import java.util.List;

public class ContactsSortUtil<T extends IPinyinLetter> {
    private PinyinComparator<T> pinyinComparator;

    public ContactsSortUtil() {
        pinyinComparator = new PinyinComparator<T>();
    }

    public void sortContacts(List<T> items) {
        if (items.size() > 1) {
            //根据a-z进行排序源数据
            Collections.sort(items, pinyinComparator);
        } else if (items.size() == 1) {
            // With only one item there is nothing to sort, so its pinyin and uppercase first
            // letter are filled in directly; for example, pinyin "zhang" gives the letter "Z", and
            // an empty pinyin gives "#".
            T item = items.get(0);
            //获取中文拼音
            String pinyin = Pinyin.toPinyin(item.getChineseToPinyin(), "");
            item.setPinyin(pinyin);
            //获取首字符
            if (!SDTextUtil.isEmpty(pinyin)) {
                String sortString = pinyin.substring(0, 1).toUpperCase();
                item.setUpcaseLetter(sortString);
            } else {
                item.setUpcaseLetter("#");
            }
        }
    }
}
