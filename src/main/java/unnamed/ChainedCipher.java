/*
 * Base for a singly linked chain of byte transforms. processChain first runs the whole chain
 * reached through next and then applies this link's own process to that output. The last link
 * therefore sees the raw input, and the head transforms last.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class ChainedCipher {
    /**
     * Null marks the end of the chain; the no-argument constructor leaves it null.
     */
    public ChainedCipher next;

    public abstract byte[] process(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;

    public ChainedCipher() {
    }

    public ChainedCipher(ChainedCipher chainedCipher) {
        this.next = chainedCipher;
    }

    public final byte[] processChain(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        ChainedCipher chainedCipher = this.next;
        // For the chain A -> B -> C, A.processChain(x) returns A.process(B.process(C.process(x))).
        return process(chainedCipher != null ? chainedCipher.processChain(data) : data);
    }
}
