package unnamed;

import android.util.Base64;

import java.security.PublicKey;

import javax.crypto.Cipher;

/** Stand-in for the map SDK's RSA helper: encrypts with the given key and encodes as Base64. */
public class RsaEncryptor {
    public static byte[] encrypt(byte[] data, PublicKey key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static String encodeBase64(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
