/*
 * Codec step that transforms bytes through a ChainedCipher, with each codec creating its own
 * CipherWrapper; the wrapped codec given to the constructor goes to BaseCodec.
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

public final class ChainedCipherCodec extends BaseCodec {
    public ChainedCipher cipher = new CipherWrapper();

    public ChainedCipherCodec(BaseCodec baseCodec) {
        super(baseCodec);
    }

    @Override // unnamed.BaseCodec
    public final byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        ChainedCipher chainedCipher = this.cipher;
        // When the cipher has a next link, the data first runs through that link's chain and the
        // result goes to this cipher's process; with no next link, process gets the input
        // directly.
        return chainedCipher.process(chainedCipher.next != null ? chainedCipher.next.processChain(data) : data);
    }
}
