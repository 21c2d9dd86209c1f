/*
 * Lazily holds one EiotCoder and the EiotKey it was built from. When the key is missing or within
 * five minutes of expiry, it replaces both through KeyGenerator. getCoder runs that check before
 * every return.
 */
package com.normezo.kwatchmanager.network.codec;

import com.normezo.kwatchmanager.network.socket.BinarySocketEngine;

import java.io.IOException;

public class CoderFactory {

   private Coder coder;

    private EiotKey key;

    private final String cacheDir;

    public CoderFactory(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    private void checkSecretKey(BinarySocketEngine client) throws IOException {
        if (key == null || key.isTimeout()) {
            // Locks on the class, not the instance, so all factories share one lock. The second
            // check stops a thread that waited here from regenerating a key that another thread
            // just made.
            synchronized (CoderFactory.class) {
                if (key == null || key.isTimeout()) {
                    try {
                        EiotKey tmp = new KeyGenerator(client, cacheDir)
                                .generateKey();
                        coder = new EiotCoder(tmp);
                        key = tmp;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed generation leaves the previous coder and key in place and
                        // reports the cause as an IOException.
                        throw new IOException("Key generation failed", e);
                    }
                }
            }
        }
    }

    public Coder getCoder(BinarySocketEngine engine) throws IOException {
        checkSecretKey(engine);
        return coder;
    }
}
