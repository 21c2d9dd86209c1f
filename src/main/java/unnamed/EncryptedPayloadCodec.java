/*
 * A BaseCodec stage that wraps encoded bytes in a JSON envelope. encode turns the input into a
 * string, decodes mPattern, formats it with mArgs, passes the result through the ChainedCipher,
 * and emits the bytes of {"pinfo":"<cipher output>","els":[<input>]}.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class EncryptedPayloadCodec extends BaseCodec {

    public Object[] mArgs;
    public ChainedCipher mChainedCipher;
    public String mPattern;

    public EncryptedPayloadCodec(Context context, BaseCodec baseCodec, ChainedCipher chainedCipher, String pattern, Object... args) {
        super(baseCodec);
        this.mPattern = pattern;
        this.mChainedCipher = chainedCipher;
        this.mArgs = args;
    }

    @Override
    public final byte[] encode(byte[] bArr) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        String encodeToString = CryptoUtils.encodeToString(bArr);
        // Input that encodes to an empty string gives null instead of an envelope, so callers must
        // handle null.
        if (TextUtils.isEmpty(encodeToString)) {
            return null;
        }
        String str = "";
        // If decoding or formatting fails, the error is printed and logged, and the envelope is
        // still built from the empty fallback string.
        try {
            str = String.format(CryptoUtils.decodeString(this.mPattern), this.mArgs);
        } catch (Throwable th) {
            th.printStackTrace();
            CrashLogger.logException(th, "ofm", "gpj");
        }
        String encodeToString2 = CryptoUtils.encodeToString(this.mChainedCipher.processChain(CryptoUtils.toBytes(str)));
        StringBuilder sb = new StringBuilder();
        sb.append("{\"pinfo\":\"");
        sb.append(encodeToString2);
        sb.append("\",\"els\":[");
        // The input text is inserted between brackets without change, so it must already be a
        // valid JSON array body for the result to parse.
        sb.append(encodeToString);
        sb.append("]}");
        return CryptoUtils.toBytes(sb.toString());
    }
}
