/*
 * Checks the requested host name against the first peer certificate with HostnameChecker.check,
 * and accepts the session if no SSLException is thrown. Any SSLException is logged and rejects the
 * connection, including an unverified peer reported by getPeerCertificates.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String s, SSLSession sSLSession) {
        try {
            X509Certificate x509Certificate = (X509Certificate) sSLSession.getPeerCertificates()[0];
            x509Certificate.getSubjectDN().getName();
            HostnameChecker.check(s, x509Certificate, true);
            return true;
        } catch (SSLException e) {
            TimeUtils.log("", "SSLException : " + e.getMessage());
            return false;
        }
    }
}
