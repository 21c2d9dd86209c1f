/*
 * Holds a static list of task strings and a helper that hashes a key to a lowercase MD5 hex string
 * over its UTF-8 bytes.
 */
package com.normezo.kwatchmanager.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import okio.ByteString;

public class CombineBitmap {

    private static ArrayList<String> taskList=new ArrayList<>();


    private static String md5Hex(String key){
        try {
            MessageDigest  digest = MessageDigest.getInstance("MD5");
            byte[] bs=digest.digest(key.getBytes(Charset.forName("UTF-8")));
            // The 16-byte digest becomes 32 hex characters; if MD5 is unavailable, the key's
            // hashCode in decimal is returned instead.
            return ByteString.of(bs).hex();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return String.valueOf(key.hashCode());
        }
    }



}
