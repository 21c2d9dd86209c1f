/*
 * Converts strings to and from Base64 over their UTF-8 bytes; if encoding or decoding throws, the
 * input string is returned unchanged.
 */
package com.normezo.kwatchmanager.utils;

import android.util.Base64;

public class Base64Utils {
    private static final String CHAT_SET="utf-8";
    /*** 加密 */
    public static String setEncryption(String str){
        try {// 将字符串转化为字节数组
            byte[] bytes = str.getBytes(CHAT_SET);
            // 使用Base64进行加密
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
    /*** 解密 */
    public static String setDecrypt(String str){
        try {// 将字符串根据Base64进行解码操作为字节数组
            // Malformed Base64 makes decode throw, so the catch below returns the original string
            // rather than null.
            byte[] decode = Base64.decode(str, Base64.DEFAULT);
            // 将字节转化为字符串
            return new String(decode,CHAT_SET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
