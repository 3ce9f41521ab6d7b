/*
 * Converts Chinese text to pinyin with pinyin4j, one character at a time. toPinyin looks up a
 * single character and returns null for anything outside a CJK ideograph range or without a
 * reading. getPingYin joins the full readings and getFirstSpell joins their first letters. Both
 * trim the input and copy other characters unchanged.
 */
package com.rallanix.lib_base.view.side;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（小写、不带声调），非汉字原样保留
 */
public class PinyinUtils {

    /**
     * 全拼，如 "张三" -> "zhangsan"
     */
    public static String getPingYin(String inputString) {
        StringBuilder sb = new StringBuilder();
        // Characters without a reading pass through as they are, so "A张" becomes "Azhang".
        for (char c : inputString.trim().toCharArray()) {
            String pinyin = toPinyin(c);
            sb.append(pinyin != null ? pinyin : String.valueOf(c));
        }
        return sb.toString();
    }

    /**
     * 首字母，如 "张三" -> "zs"
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.trim().toCharArray()) {
            String pinyin = toPinyin(c);
            // Appends only the first letter of the reading, or the character itself when it has no
            // reading.
            sb.append(pinyin != null ? pinyin.charAt(0) : c);
        }
        return sb.toString();
    }

    /**
     * 单个汉字的第一个读音，不是汉字时返回 null
     */
    private static String toPinyin(char c) {
        // Only characters from U+4E00 to U+9FA5, a range of CJK Unified Ideographs, are looked up;
        // any other character returns null at once.
        if (c < '\u4E00' || c > '\u9FA5') {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // Lowercase, no tone marks, and ü written as v.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // A character with several readings gives the first one in the array; a null or empty
            // array gives null.
            return pinyins != null && pinyins.length > 0 ? pinyins[0] : null;
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
            return null;
        }
    }
}
