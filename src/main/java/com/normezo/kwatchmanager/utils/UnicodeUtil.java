package com.normezo.kwatchmanager.utils;

import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;

public class UnicodeUtil {

    /**
     * 字符串转换unicode
     */
    public static String string2Unicode(String string) {
        if (BlankCheckUtil.isEmpty(string)) {
            return "";
        }

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为unicode
            unicode.append(TextHelpers.newStringBuilder("\\u").append(String.format("%04x", (int) c)).toString());
        }

        return unicode.toString();
    }

    /**
     * unicode 转字符串
     */
    public static String unicode2String(String unicode) {
        if (BlankCheckUtil.isEmpty(unicode)) {
            return "";
        }
        StringBuilder string = new StringBuilder();

        int hex;

        int i = 0;
        while (true) {
            hex = unicode.indexOf("\\u", i);
            if (hex == -1) {
                break;
            }
            // Text between the previous escape and this marker is copied as-is.
            String substring = unicode.substring(i, hex);
            string.append(substring);
            if (hex + 5 < unicode.length()) {
                i = hex + 6;
                // 转换
                char c = (char) Integer.parseInt(unicode.substring(hex + 2, i), 16);

                string.append(c);
            } else {
                // 末尾不完整的转义原样保留
                i = hex;
                break;
            }
        }
        // Keeps trailing text, including an incomplete final escape.
        if (i < unicode.length()) {
            string.append(unicode.substring(i));
        }
        return string.toString();
    }

}
