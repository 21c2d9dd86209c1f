/*
 * Obtains the session EiotKey. generateKey returns the key cached under cacheDir while it is still
 * fresh. Otherwise it runs the RSA exchange with the key server and writes the result back to the
 * cache file.
 */
package com.normezo.kwatchmanager.network.codec;

import android.util.Base64;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.network.socket.BinarySocketEngine;
import com.normezo.kwatchmanager.network.socket.SocketEngine;

import java.io.File;
import java.security.KeyPair;

import org.json.JSONObject;

import unnamed.TextHelpers;

/**
 *  密钥生成器
 */
public class KeyGenerator {

    private BinarySocketEngine binarySocketEngine;

    private String keyPath;

    public KeyGenerator(BinarySocketEngine client, String cacheDir) {
        binarySocketEngine = client;
        keyPath = TextHelpers.concat2(cacheDir, "/KEY");
    }

    /**
     * Sends a fresh RSA public key, then decrypts the server's RSA-encrypted secretkey with the
     * matching private key to get the raw DES key bytes. appid and expires are taken as sent.
     */
    private EiotKey keyFromServer() throws Exception {
        BinarySocketEngine client = new BinarySocketEngine(AppConstants.HOST_REL, 11345);
        client.connect();

        KeyPair kp = RSACoder.initKey();
        // Base64.DEFAULT output contains line breaks, and the text goes through Util.string2Json
        // before it is placed between the JSON quotes.
        String pubkey = Base64.encodeToString(kp.getPublic().getEncoded(), Base64.DEFAULT);
        final String json = TextHelpers
                .newStringBuilder("{\"cmd\":\"getkey\",\"pubkey\":\"")
                .append(Util.string2Json(pubkey))
                .append("\",\"os\":\"android\"}").toString();

        client.write(json.getBytes(SocketEngine.UTF_8));

        byte[] content = client.read();

        // The reply is decoded with the platform charset and must hold a result object with appid,
        // secretkey and expires; otherwise a JSONException ends the call.
        JSONObject result = new JSONObject(new String(content)).getJSONObject("result");

        String appid = result.getString("appid");
        String secretkey_str = result.getString("secretkey");
        long expires = result.getLong("expires");

        byte[] out = RSACoder.decryptByPrivateKey(Base64.decode(secretkey_str, Base64.DEFAULT), kp
                .getPrivate().getEncoded());
        return new EiotKey().setAppid(appid).setExpires(expires).setSecretKey(out)
                            .setFilePath(keyPath);
    }

    /**
     * Only a missing, unreadable or timed-out cached key triggers a server round trip.
     */
    public EiotKey generateKey() throws Exception {

        EiotKey key = EiotKey.deSerializeFromFile(new File(keyPath));

        if (key == null || key.isTimeout()) {
            key = keyFromServer();
            key.serializeToFile(new File(keyPath));
        }
        return key;
    }
}
