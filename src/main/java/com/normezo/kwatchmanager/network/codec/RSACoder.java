/*
 * Static RSA helpers used in the key exchange. initKey makes a 1024-bit pair, and
 * decryptByPrivateKey rebuilds the private half from PKCS#8 bytes. It also offers MD5 hex hashing
 * and SHA1withRSA signing, both returning text. Provider choice depends on the Android release.
 */
package com.normezo.kwatchmanager.network.codec;

import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

import okio.ByteString;

public class RSACoder {

    private static final String KEY_ALGORITHM = "RSA";

    private static final String PROVIDER = "BC";

    private static final String SIGNATURE_ALGORITHM = "SHA1WithRSA";

    /**
     * 私钥解密
     */
    public static byte[] decryptByPrivateKey(byte[] encode,
            byte[] encodedPrivateKey) throws Exception {
        // From Android P on, the platform picks the KeyFactory provider; older releases request BC
        // by name. The Cipher is requested from BC on every release.
        int sdk = Build.VERSION.SDK_INT;

        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
                encodedPrivateKey);
        KeyFactory keyFactory;
        if (sdk >= Build.VERSION_CODES.P) {
            keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        } else {
            keyFactory = KeyFactory.getInstance(KEY_ALGORITHM,PROVIDER);
        }
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        final Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm(),PROVIDER);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Takes raw ciphertext bytes, so callers Base64-decode first, as keyFromServer does.
        return cipher.doFinal(encode);
    }

    /**
     * BASE64加密
     */
    public static String encryptBASE64(byte[] origin) throws Exception {
        // Only Base64-encodes with Base64.DEFAULT, which adds line breaks; no encryption takes
        // place.
        return Base64.encodeToString(origin, Base64.DEFAULT);
    }

    /**
     * 初始化密钥
     */
    public static KeyPair initKey() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        KeyPairGenerator keyPairGen;
        // Same release split as decryptByPrivateKey, so on a given release the generator and the
        // later key factory come from matching providers.
        if (sdk >= Build.VERSION_CODES.P) {
            keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        } else {
            keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM, PROVIDER);
        }
        //初始化密钥长度
        keyPairGen.initialize(1024);
        return keyPairGen.generateKeyPair();
    }

    /**
     * md5 编码
     */
    public static String md5Hex(String source) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes and returns 32 lowercase hex characters. MD5 and UTF-8 are
            // required on every Java platform, so their checked exceptions are turned into
            // AssertionError.
            byte[] digestToBytes = md.digest(source.getBytes("UTF-8"));
            return ByteString.of(digestToBytes).hex();
        } catch (NoSuchAlgorithmException ignore) {
            throw new AssertionError(ignore);
        } catch (UnsupportedEncodingException ignore) {
            throw new AssertionError(ignore);
        }
    }

    /**
     * 签名
     */
    public static String sign(byte[] origin, byte[] encodedPrivateKey)
            throws Exception {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
                encodedPrivateKey);

        // Unlike decryptByPrivateKey, signing always uses the default providers, whatever the
        // release.
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);

        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateKey);
        signature.update(origin);
        // The signature is returned as Base64.DEFAULT text, line breaks included.
        return encryptBASE64(signature.sign());
    }
}
