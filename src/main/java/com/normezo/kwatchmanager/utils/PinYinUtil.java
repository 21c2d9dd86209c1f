package com.normezo.kwatchmanager.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtil {
    //中文开始的序号
    private static final int CN_UNICODE_START_NUM = 128;

    //中文拼音操作
    public static String cn2Spell(String chinese) {
        try {
            StringBuffer pybf = new StringBuffer();
            // Characters above 128 are replaced by the first toneless pinyin reading the converter
            // returns; one it has no reading for, such as full-width punctuation, is copied
            // unchanged, as are ASCII letters and digits.
            char[] arr = chinese.toCharArray();
            HanyuPinyinOutputFormat listSettings = new HanyuPinyinOutputFormat();
            listSettings.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            listSettings.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = 0; i < arr.length; i++) {
                if (arr[i] > CN_UNICODE_START_NUM) {
                    try {
                        String[] spells = PinyinHelper.toHanyuPinyinStringArray(arr[i], listSettings);
                        pybf.append(spells != null && spells.length > 0 ? spells[0] : String.valueOf(arr[i]));
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        // A BadHanyuPinyinOutputFormatCombination drops only that character; the rest are still
                        // converted.
                        e.printStackTrace();
                    }
                } else {
                    pybf.append(arr[i]);
                }
            }
            return pybf.toString();
        } catch (Exception e) {
        }
        // Any other failure, including a null input, returns the input unchanged.
        return chinese;
    }
}
