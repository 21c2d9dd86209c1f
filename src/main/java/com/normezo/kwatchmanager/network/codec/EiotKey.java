/*
 * Serializable holder for the DES secret, the length-prefixed appid, the expiry time and the cache
 * file path. It is persisted to that file and restored from it by Java serialization. isTimeout
 * treats the key as expired five minutes early, and delete forces expiry and removes the file.
 */
package com.normezo.kwatchmanager.network.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Key;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 *  密钥
 */
public class EiotKey implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] appid;

    private Key secretKey;
    private String path;

    private long expires;


    /**
     * Returns null when the file is absent or when reading or casting fails, so callers treat a
     * broken cache like a missing one.
     */
    public static EiotKey deSerializeFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        } else {
            EiotKey key = null;
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(file));
                key = (EiotKey) in.readObject();
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return key;
        }
    }

    /**
     * DESKeySpec takes the first eight bytes and throws if fewer are given.
     */
    private Key toKey(byte[] secretkey) throws Exception {

        DESKeySpec des = new DESKeySpec(secretkey);

        SecretKeyFactory key = SecretKeyFactory.getInstance("DES");

        return key.generateSecret(des);
    }

    /**
     * Needs setFilePath to have run, since new File(null) throws. Setting expires to now makes
     * every later isTimeout call true.
     */
    public void delete() {
        setExpires(System.currentTimeMillis());
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
    }

    public byte[] getAppid() {
        return appid;
    }

    public Key getSecretKey() {
        return secretKey;
    }

    public boolean isTimeout() {
        // Example: with expires four minutes ahead, 240000 < 300000 and the key counts as timed
        // out. expires is compared as epoch milliseconds.
        long now = System.currentTimeMillis();
        // 提前五分钟认为超时
        return expires - now < 5 * 60 * 1000;
    }

    public void serializeToFile(File file) {
        if (file == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(this);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EiotKey setAppid(String appid) {
        // Stores four length bytes from Util.wrapInt followed by the platform-charset bytes, so
        // "abc" becomes a seven-byte array.
        byte[] content = appid.getBytes();
        this.appid = new byte[content.length + 4];
        byte[] length = Util.wrapInt(content.length);
        System.arraycopy(length, 0, this.appid, 0, 4);
        System.arraycopy(content, 0, this.appid, 4, content.length);
        return this;
    }


    public EiotKey setExpires(long expires) {
        this.expires = expires;
        return this;
    }

    public EiotKey setFilePath(String path) {
        this.path = path;
        return this;
    }



    public EiotKey setSecretKey(byte[] secretkey) throws Exception {
        this.secretKey = toKey(secretkey);
        return this;
    }
}
