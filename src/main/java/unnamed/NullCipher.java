/*
 * CipherBase subclass whose process step passes the data straight to CipherUtil.process and
 * returns that result unchanged. It can be built on its own or around another CipherBase, which
 * goes to the superclass constructor. It declares the checked certificate, key, padding and I/O
 * exceptions that the delegate call may throw.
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

public final class NullCipher extends CipherBase {
  public NullCipher() {
    super();
  }

  public NullCipher(CipherBase baseCipher) {
    super(baseCipher);
  }

  @Override
  public final byte[] process(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
    return CipherUtil.process(data);
  }
}
