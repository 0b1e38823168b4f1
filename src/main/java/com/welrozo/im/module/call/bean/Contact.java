package com.welrozo.im.module.call.bean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本机通讯录中的一个联系人：名字（及其拼音，供搜索、按字母分组和拨号盘 T9 匹配）、号码、头像等。
 * 汉字取 pinyin4j 给出的第一个读音。
 */
public class Contact {
    private static final String[] T9 = {"2", "2", "2", "3", "3", "3", "4", "4", "4", "5", "5", "5", "6", "6", "6",
            "7", "7", "7", "7", "8", "8", "8", "9", "9", "9", "9"};

    private int contactId;
    private String name;
    private String lookupKey;
    private String photoUri;
    private boolean starred;
    private int userid;
    private final List<PhoneStruct> phones = new ArrayList<>();

    /**
     * 当前显示的号码；未设置时为第一个号码
     */
    public String number;
    public long photoId;
    /**
     * 系统通讯录给出的拼音首字母（phonebook_label）
     */
    public char localPinyin;
    public PinYinName pingYinName = new PinYinName();
    public MatchValue matchValue = new MatchValue();

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        pingYinName = new PinYinName(name);
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public int getUserid() {
        return userid;
    }

    public void addPhone(String phoneNumber, int type) {
        if (phoneNumber == null) return;
        phones.add(new PhoneStruct(phoneNumber, type));
    }

    public List<PhoneStruct> getPhones() {
        return phones;
    }

    public String getPhoneNum() {
        if (number == null && !phones.isEmpty()) {
            return phones.get(0).phoneNumber;
        }
        return number;
    }

    public void setPhoneNum(String phoneNum) {
        this.number = phoneNum;
    }

    /**
     * 联系人的一个号码
     */
    public static class PhoneStruct {
        public String phoneNumber;
        public int type;

        public PhoneStruct(String phoneNumber, int type) {
            this.phoneNumber = phoneNumber;
            this.type = type;
        }
    }

    /**
     * 匹配高亮的位置：第 listIndex 个字的第 strIndex 个字母
     */
    public static class PointPair {
        public int listIndex;
        public int strIndex;

        public PointPair(int listIndex, int strIndex) {
            this.listIndex = listIndex;
            this.strIndex = strIndex;
        }
    }

    /**
     * 拨号盘搜索的匹配结果；nameIndex 为 -1 表示未匹配
     */
    public static class MatchValue {
        public int nameIndex = -1;
        public int matchLevel;
        public int matchType;
        public int score;
        public String reg = "";
        public ArrayList<PointPair> pairs = new ArrayList<>();
    }

    /**
     * 名字的拼音：全拼（音节间以空格分隔）、每个音节对应的拨号键数字、首字母，以及分组用的大写首字母（非字母为 "#"）
     */
    public static class PinYinName {
        public List<String> fullNamesString = new ArrayList<>();
        public ArrayList<ArrayList<String>> fullNameNumber = new ArrayList<>();
        public List<String> firstLetters = new ArrayList<>();
        public String indexer = "#";

        PinYinName() {
        }

        PinYinName(String name) {
            if (name == null || name.isEmpty()) return;
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            StringBuilder full = new StringBuilder();
            StringBuilder first = new StringBuilder();
            ArrayList<String> numbers = new ArrayList<>();
            for (char c : name.toCharArray()) {
                String syllable = null;
                try {
                    String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                    if (readings != null && readings.length > 0) syllable = readings[0];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
                if (syllable == null) {
                    if (Character.isWhitespace(c)) continue;
                    syllable = String.valueOf(c).toLowerCase(Locale.ENGLISH);
                }
                if (full.length() > 0) full.append(' ');
                full.append(syllable);
                first.append(syllable.charAt(0));
                numbers.add(toT9(syllable));
            }
            fullNamesString.add(full.toString());
            firstLetters.add(first.toString());
            fullNameNumber.add(numbers);
            if (first.length() > 0) {
                char letter = Character.toUpperCase(first.charAt(0));
                if (letter >= 'A' && letter <= 'Z') indexer = String.valueOf(letter);
            }
        }

        private static String toT9(String syllable) {
            StringBuilder sb = new StringBuilder();
            for (char c : syllable.toCharArray()) {
                if (c >= 'a' && c <= 'z') sb.append(T9[c - 'a']);
                else sb.append(c);
            }
            return sb.toString();
        }
    }
}
