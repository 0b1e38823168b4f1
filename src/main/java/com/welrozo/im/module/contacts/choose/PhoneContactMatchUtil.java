/*
 * Filters contacts against a typed query by matching the query's characters, in order, against
 * each contact's pinyin, its Chinese name and its phone numbers. The list form of isMatch builds
 * two patterns. The first is a pinyin pattern in which any Chinese query character is replaced by
 * its pinyin. The second holds only the Chinese characters. An item is kept if the pinyin pattern
 * matches its pinyin and, when the query has Chinese, the Chinese pattern also matches its name.
 * Otherwise it is kept if the pinyin pattern matches any of its numbers. Items without pinyin get
 * it computed and written back through setPinyin, so the call changes its input items.
 */
package com.welrozo.im.module.contacts.choose;

import com.github.promeg.pinyinhelper.Pinyin;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneContactMatchUtil {

    /**
     * Returns true when every character of the trimmed, upper-cased query appears in allCate in
     * order, each possibly repeated, with word characters allowed between them. For "zh" against
     * "ZHANG" the regex is [\w]*\QZ\E+[\w]*\QH\E+[\w]*, and it matches. allCate itself is not
     * upper-cased, so "zhang" fails against the same query, and a blank argument gives false.
     */
    public boolean isMatch(String allCate, String part) {
        if (SDTextUtil.isEmpty(allCate.trim()) || SDTextUtil.isEmpty(part.trim())) {
            return false;
        } else {
            part = part.trim().toUpperCase();
            // Outside the quoted query characters only [\w] may appear, which in Java's default
            // mode means ASCII letters, digits and underscore.
            StringBuilder regex = new StringBuilder("[\\w]*");
            for (int i = 0; i < part.length(); i++) {
                regex.append(Pattern.quote(String.valueOf(part.charAt(i)))).append("+")
                        .append("[\\w]*");
            }
            UCSLogUtils.d("TEST:regex=" + regex.toString());
            Pattern pattern = Pattern.compile(regex.toString());
            Matcher matcher = pattern.matcher(allCate);
            UCSLogUtils.d("TEST:matcher=" + String.valueOf(matcher.matches()));
            return matcher.matches();
        }

    }

    private boolean isContainChinese(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the input list itself when it or the query is empty. Otherwise it returns a new
     * list, in input order, holding each matching item at most once; null items are skipped.
     */
    public <T extends PhonePinyinLetter> List<T> isMatch(List<T> allCate, String part) {
        List<T> filterChoose = new ArrayList<>();
        if (SDTextUtil.isEmptyList(allCate) || SDTextUtil.isEmpty(part)) {
            return allCate;
        } else {
            StringBuilder chineseRegex = new StringBuilder();
            //  pinyinRegex 以开头  可以存在一个或者多个
            StringBuilder pinyinRegex = new StringBuilder(".*");
            StringBuilder another = null;
            // Each query character becomes a quoted literal followed by + and .*. A Chinese
            // character is also appended to chineseRegex, and for pinyinRegex it is replaced by
            // its pinyin. For query "a张" this gives pinyinRegex .*\Qa\E+.*\Q<pinyin of 张>\E+.* and
            // chineseRegex .*张+.*.
            for (int i = 0; i < part.length(); i++) {

                String temp = String.valueOf(part.charAt(i));
                if (isContainChinese(String.valueOf(part.charAt(i)))) {
                    if (chineseRegex.length() <= 0) {
                        chineseRegex.append(".*");
                    }
                    chineseRegex.append(part.charAt(i)).append("+").append(".*");
                    temp = Pinyin.toPinyin(String.valueOf(part.charAt(i)), "");
                }
                another = pinyinRegex.append(Pattern.quote(temp)).append("+").append(".*");
            }

            // Upper-casing the finished regex leaves the .* and \Q…\E markers intact but turns the
            // query letters upper-case. So "zs" matches any pinyin containing Z and later S, and
            // matching against pinyin and numbers is case-sensitive.
            Pattern pattern = Pattern.compile(another.toString().toUpperCase());

            // Stays empty when the query has no Chinese, and in that case it is never used to
            // match.
            Pattern chinesePattern = Pattern.compile(chineseRegex.toString());
            //所有正则随便一个匹配成功 ，则匹配成功
            for (T phoneLetter : allCate) {
                if (phoneLetter == null) {
                    continue;
                }
                String pinyin = phoneLetter.getPinyin();
                // Pinyin is derived from the name only when the item has none, and it is stored
                // back on the item just below, so later queries reuse it.
                if (SDTextUtil.isEmpty(pinyin)&&!SDTextUtil.isEmpty(phoneLetter.getChineseToPinyin())) {
                    pinyin = Pinyin.toPinyin(phoneLetter.getChineseToPinyin(), "");
                    UCSLogUtils.d("pinyin=" + pinyin);
                }
                if (!SDTextUtil.isEmpty(pinyin)) {
                    phoneLetter.setPinyin(pinyin);
                    if(pattern.matcher(pinyin.trim()).matches()){
                        // With Chinese in the query both patterns must match: the pinyin pattern
                        // against the pinyin, and the Chinese pattern against getChineseToPinyin.
                        // A pinyin-only match then falls through to the number check.
                        if(chineseRegex.length()<=0){
                            filterChoose.add(phoneLetter);
                            continue;
                        }else if (chinesePattern.matcher(phoneLetter.getChineseToPinyin()).matches()){
                            //  输入框包含中文
                            filterChoose.add(phoneLetter);
                            continue;
                        }
                    }
                }
                //拼音校验后再校验手机号
                if (!SDTextUtil.isEmpty(phoneLetter.getPhoneNumber())) {
                    String[] phoneNums ;
                    // Several numbers can share one string separated by ";", so "138;139" gives
                    // two candidates. A match on any one adds the item once and stops the loop.
                    if(phoneLetter.getPhoneNumber().contains(";")){
                        phoneNums = phoneLetter.getPhoneNumber().split(";");
                    }else{
                        phoneNums = new String[]{phoneLetter.getPhoneNumber()};
                    }
                    for (String eachNum : phoneNums) {
                        if (pattern.matcher(eachNum).matches()) {
                            filterChoose.add(phoneLetter);
                            break;
                        }
                    }


                }
            }
            return filterChoose;
        }
    }
}
