/*
 * Produces lowercase hex digests of strings, MD5 through md5Password or any MessageDigest
 * algorithm named by the caller, taking input bytes in the platform default charset.
 */
package com.normezo.kwatchmanager.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * Each byte becomes two zero-padded hex digits, 0x0a giving "0a" and -1 giving "ff", for 32
     * characters in all; if MD5 is unavailable the result is empty.
     */
    public static String md5Password(String password) {
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] bs = md.digest(password.getBytes());
            for (byte b : bs) {
                String hex = Integer.toHexString((int) b & 0xff);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public static String eccrypt(String info, String srcAlgorithm) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance(srcAlgorithm);
        digest.update(info.getBytes());

        return hexString(digest.digest());
    }

    /**
     * Masking with 0xff turns negative bytes into 128 to 255 before formatting.
     */
    public static String hexString(byte[] digest) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            int c = (int) (digest[i] & 0xff);
            if (c < 16) {
                result.append("0");
            }
            result.append(Integer.toHexString(c));
        }

        return result.toString();
    }
}
