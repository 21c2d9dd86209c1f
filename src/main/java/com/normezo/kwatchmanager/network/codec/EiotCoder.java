/*
 * Encrypts outgoing payloads with the key's DES secret and frames them as the six-byte PREFIX,
 * then the length-prefixed appid, then the ciphertext. decode recognises framed input by PREFIX
 * and decrypts what follows it. A reply too short to carry PREFIX deletes the key and throws
 * KeyTimeoutException, so the factory fetches a new key.
 */
package com.normezo.kwatchmanager.network.codec;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * 需要对发出去的消息进行加密，加密方式是：des加密后，加上appid和前缀
 */
public class EiotCoder implements Coder {

    private static final byte[] PREFIX = "SECRET"
            .getBytes();

    private final EiotKey key;

    public EiotCoder(EiotKey key) {
        this.key = key;
    }

    /**
     * 检查前6位是否符合真实数据
     */
    private boolean checkPrefix(byte[] encode) {
        // Reads only indexes 0 to 5, so the array must hold at least six bytes; decode always
        // passes a six-byte copy.
        return PREFIX[0] == encode[0] && PREFIX[1] == encode[1]
                && PREFIX[2] == encode[2] && PREFIX[3] == encode[3]
                && PREFIX[4] == encode[4] && PREFIX[5] == encode[5];
    }

    /**
     *  加密
     */
    private byte[] doEncrypt(byte[] origin, boolean base64) {
        try {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The IV is the key's own encoded bytes, eight for a DES key, which matches the CBC
            // block size. Mode 1 is Cipher.ENCRYPT_MODE.
            IvParameterSpec iv = new IvParameterSpec(key.getSecretKey()
                    .getEncoded());
            cipher.init(1, key.getSecretKey(), iv);
            return base64?Base64
                              .encode(cipher.doFinal(origin), 0):cipher
                              .doFinal(origin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any cipher failure falls through to here and returns the plaintext, which encode still
        // frames with PREFIX and appid.
        return origin;
    }


    /**
     *解密
     */
    @Override
    public byte[] decode(byte[] encode ,  boolean base64) {

        // Fewer than six bytes cannot carry PREFIX, so the key is marked expired and its cache
        // file removed before throwing.
        if (encode.length < PREFIX.length) {
            key.delete();
            throw new KeyTimeoutException("Key timeout!");
        }

        byte[] packedPrefix = new byte[6];
        System.arraycopy(encode, 0, packedPrefix, 0, packedPrefix.length);

        if (checkPrefix(packedPrefix)) {
            try {
                byte[] origin = new byte[encode.length - packedPrefix.length];
                System.arraycopy(encode, packedPrefix.length, origin, 0,
                        origin.length);

                Cipher cipher = Cipher.getInstance("DES");

                // Mode 2 is Cipher.DECRYPT_MODE; when base64 is set, the stripped body is
                // Base64-decoded before decryption.
                cipher.init(2, key.getSecretKey());
                return base64?cipher.doFinal((Base64.decode(origin,
                        0))):cipher.doFinal(origin);
            } catch (Exception e) {
                e.printStackTrace();
                return encode;
            }
        }
        // Input without PREFIX is returned as given, undecrypted.
        return encode;
    }

    @Override
    public byte[] encode(byte[] origin, boolean base64) {
        byte[] encryptd = doEncrypt(origin, base64);
        byte[] secret = key.getAppid();

        // Example: appid "abc" gives a seven-byte appid field, so 16 bytes of ciphertext produce 6
        // + 7 + 16 = 29 bytes.
        byte[] packed = new byte[secret.length + PREFIX.length
                + encryptd.length];
        System.arraycopy(PREFIX, 0, packed, 0, PREFIX.length);
        System.arraycopy(secret, 0, packed, PREFIX.length, secret.length);
        System.arraycopy(encryptd, 0, packed, PREFIX.length + secret.length,
                encryptd.length);
        return packed;
    }
}
