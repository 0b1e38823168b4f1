/*
 * Orders contacts alphabetically by pinyin. On first comparison it computes each item's pinyin and
 * uppercase index letter and caches both on the item, so sorting fills these fields as a side
 * effect.
 */
package com.welrozo.contacts.result;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.IPinyinLetter;

import java.util.Comparator;

/**
 * 两个联系人比较字母顺序
 * 
 *         继承Comparator类 ，根据拼音进行字符串比较大小
 */
public class PinyinComparator<T extends IPinyinLetter> implements Comparator<T> {

    @Override
    public int compare(T lhs, T rhs) {
        String pinyin1 ;
        String pinyin2 ;
        // A null on either side makes the pair compare as equal.
        if(lhs != null && rhs != null){
            if(SDTextUtil.isEmpty(lhs.getPinyin())){
                // The empty separator joins syllables with nothing between them. The first letter,
                // uppercased, becomes the index letter, or "#" when conversion yields nothing; for
                // example, "zhangsan" gives "Z".
                pinyin1 = Pinyin.toPinyin(lhs.getChineseToPinyin(), "");
                lhs.setPinyin(pinyin1);
                if(!SDTextUtil.isEmpty(pinyin1)){
                    lhs.setUpcaseLetter(pinyin1.substring(0,1).toUpperCase());
                }else{
                    lhs.setUpcaseLetter("#");
                }
            }else{
                pinyin1 = lhs.getPinyin();
            }
            if(SDTextUtil.isEmpty(rhs.getPinyin())){
                pinyin2 = Pinyin.toPinyin(rhs.getChineseToPinyin(), "");
                rhs.setPinyin(pinyin2);
                if(!SDTextUtil.isEmpty(pinyin2)){
                    rhs.setUpcaseLetter(pinyin2.substring(0,1).toUpperCase());
                }else{
                    rhs.setUpcaseLetter("#");
                }
            }else{
                pinyin2 = rhs.getPinyin();
            }
            // Plain String.compareTo, so the order is case-sensitive and goes by character code.
            return pinyin1.compareTo(pinyin2);
        }else {
            return 0;
        }
    }

}
